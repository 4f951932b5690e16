/*
 * Presents the discounts that can be applied to the current check and applies or swaps the chosen
 * one. A collector started in the initializer copies each check event into the check id and the
 * first applied discount, and the other methods read those two fields. Attaching the view loads
 * the list without the applied discount. Applying a discount either applies it directly, shows an
 * error, or, when replacement is allowed, removes the old discount and applies the new one once
 * removal succeeds.
 */
package com.velmetor.android.simpra.gmu.pos.ui.discount.available

import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.ApplyDiscount
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.GetAllAppliableDiscounts
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.RemoveDiscount
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AvailableDiscountListPresenter : BaseAbstractPresenter<AvailableDiscountListContract.View>(),
    AvailableDiscountListContract.Presenter {

    override fun onViewAttached() {
        super.onViewAttached()
        getAllAppliableDiscounts()
    }

    private val getAllAppliableDiscountsUseCase by lazy { GetAllAppliableDiscounts() }
    private val removeDiscountUseCase by lazy { RemoveDiscount() }
    private val applyDiscountUseCase by lazy { ApplyDiscount() }

    private var currentAppliedDiscount: AdminDiscount? = null
    private var currentCheckId: String? = null

    init {
        // Keep track of the current check and the discount already applied to it
        presenterViewCoroutineScope.launch {
            CheckEventReceiver.stateFlow.collectLatest { checkEvent ->
                checkEvent.apply {
                    // Only the first discount of the check is tracked; a null check clears both
                    // fields.
                    currentAppliedDiscount = check?.discounts?.firstOrNull()
                    currentCheckId = check?.id
                }
            }
        }
    }

    override fun applyDiscount(discount: AdminDiscount, replace: Boolean) {
        currentAppliedDiscount?.run {
            if (replace.not()) view { showDiscountAlreadyAppliedError() }
            else {
                updateDiscount(discount)
            }
        } ?: run {
            applyDiscount(discount)
        }

    }

    private fun applyDiscount(discount: AdminDiscount) {
        applyDiscountUseCase(this) {
            // The updated check is published as a check event, which the collector above picks up,
            // and the open checks page is asked to refresh.
            onSuccess { check ->
                sendCheckEvent(check)
                sendRefreshPageEvents(RefreshPageType.OPEN_CHECKS)
                view { discountApplied() }
            }
            // currentCheckId is asserted non-null, so this throws if no check event has carried a
            // check yet; a discount without a value is sent as 0.0.
            params(
                ApplyDiscount.Params(
                    checkId = currentCheckId!!,
                    discountId = discount.id,
                    discountValue = discount.value ?: 0.0
                )
            )
        }
    }

    private fun updateDiscount(discount: AdminDiscount) {

        removeDiscountUseCase(this) {
            onSuccess { check ->
                sendCheckEvent(check)
                // Applying only after removal succeeds means a failed removal leaves the old
                // discount on the check and applies nothing.
                applyDiscount(discount)
            }
            params(
                RemoveDiscount.Params(
                    checkId = currentCheckId!!,
                    discountId = currentAppliedDiscount!!.id
                )
            )
        }

    }

    override fun getAllAppliableDiscounts() {
        getAllAppliableDiscountsUseCase(this) {
            onSuccess { response ->
                val availableDiscounts = ArrayList<AdminDiscount>().apply {
                    response.discounts.forEach {
                        // Skips the discount already on the check, compared by id against the
                        // value tracked when the response arrives.
                        if (it.id != currentAppliedDiscount?.id) {
                            add(it)
                        }
                    }
                }
                view {
                    setDiscounts(availableDiscounts)
                }
            }
        }
    }
}
