/*
 * Keeps the applied-discount list in step with the current check. Once the view attaches, each
 * check state from the receiver's flow stores the check id and sends the view at most one
 * discount. Removing a discount depends on that stored id, so a state carrying a check must have
 * been collected first.
 */
package com.velmetor.android.simpra.gmu.pos.ui.discount.applied

import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.RemoveDiscount
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AppliedDiscountListPresenter : BaseAbstractPresenter<AppliedDiscountListContract.View>(),
    AppliedDiscountListContract.Presenter {

    internal var currentCheckId: String? = null

    private val removeDiscount: RemoveDiscount by lazy { RemoveDiscount() }

    override fun onViewAttached() {
        super.onViewAttached()

        presenterViewCoroutineScope.launch {
            // With collectLatest, a newer state cancels handling of the previous one, so the view
            // ends up with the latest check's discount.
            CheckEventReceiver.stateFlow.collectLatest { state ->
                currentCheckId = state.check?.id

                // Only the first discount on the check is listed; no check or no discount yields an
                // empty list.
                val discounts = listOfNotNull(state.check?.discounts?.firstOrNull())
                view { setDiscounts(discounts) }
            }
        }
    }

    override fun removeDiscount(discount: AdminDiscount) {
        removeDiscount(this) {
            // On success the view finishes the removal, forwards the result as a check event and
            // asks the open-checks page to refresh.
            onSuccess {
                view {
                    discountRemoved()
                    sendCheckEvent(it)
                    sendRefreshPageEvents(RefreshPageType.OPEN_CHECKS)
                }
            }
            // The !! throws if no state has arrived yet or the latest state had no check.
            params(RemoveDiscount.Params(checkId = currentCheckId!!, discountId = discount.id))
        }
    }
}
