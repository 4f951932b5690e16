/*
 * Tracks the check currently in focus, loads the withholding taxes the view can offer, and applies
 * a chosen one to that check. The init collector keeps three cached fields (applied withholding
 * code, applied exemption code, check id) up to date from check events, and both public actions
 * read them. Attaching the view loads the list. A successful apply broadcasts the updated check,
 * requests refreshes of the open-checks and available-withholding-taxes pages, and notifies the
 * view.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.withholding.available

import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.ApplyWithholdingTaxDiscount
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.GetWithholdingTaxes
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AvailableWithholdingTaxListPresenter : BaseAbstractPresenter<AvailableWithholdingTaxListContract.View>(), AvailableWithholdingTaxListContract.Presenter {

    init {
        presenterViewCoroutineScope.launch {
            // collectLatest cancels the previous handler when a new event arrives; an event
            // without a check resets all three fields to null.
            CheckEventReceiver.stateFlow.collectLatest { checkEvent ->
                currentAppliedWithholdingTaxCode = checkEvent.check?.withholdingTaxCode
                currentAppliedExemptionTaxCode = checkEvent.check?.exemptionTaxCode
                currentCheckId = checkEvent.check?.id
            }
        }
    }

    /**
     * Both use cases are created on first use, not when the presenter is built.
     */
    private val getWithholdingTaxes: GetWithholdingTaxes by lazy { GetWithholdingTaxes() }
    private val applyWithholdingTax: ApplyWithholdingTaxDiscount by lazy { ApplyWithholdingTaxDiscount() }

    private var currentAppliedWithholdingTaxCode: String? = null
    private var currentAppliedExemptionTaxCode: String? = null
    private var currentCheckId: String? = null

    /**
     * The request goes through if the check has neither a withholding nor an exemption tax, or if
     * replace is true.
     */
    override fun applyWithholdingTax(withholdingTax: TaxCodeDefinition, replace: Boolean) {

        // Neither a withholding nor an exemption tax is applied to the check yet
        val noTaxApplied = currentAppliedExemptionTaxCode == null && currentAppliedWithholdingTaxCode == null

        // For example, with withholding "W1" applied and replace false, the view gets the error
        // with true; with only an exemption applied, it gets false.
        when {
            noTaxApplied || replace -> {
                if (currentAppliedWithholdingTaxCode != null && replace)
                    applyWithholdingTax(withholdingTax)
                else
                    applyWithholdingTax(withholdingTax)
            }
            else -> view { showTaxDiscountAlreadyAppliedError(!currentAppliedWithholdingTaxCode.isNullOrEmpty()) }
        }
    }

    override fun onViewAttached() {
        super.onViewAttached()
        getAllAppliableWithholdingTaxes()
    }

    private fun applyWithholdingTax(definition: TaxCodeDefinition) {

        // The presenter is passed as the owner. The check id and tax code are read from the cached
        // fields when the params are built.
        applyWithholdingTax(this) {
            // The updated check is broadcast first, then both pages are asked to refresh, and only
            // then is the view told.
            onSuccess { check ->
                sendCheckEvent(check)
                sendRefreshPageEvents(RefreshPageType.OPEN_CHECKS)
                sendRefreshPageEvents(RefreshPageType.AVAILABLE_WITHHOLDING_TAXES)
                view { withholdingTaxApplied() }
            }
            params(
                    ApplyWithholdingTaxDiscount.Params(
                            checkId = currentCheckId!!,
                            taxCode = definition.code!!
                    )
            )
        }
    }

    override fun getAllAppliableWithholdingTaxes() {
        getWithholdingTaxes(this) {
            onSuccess { taxes ->
                view {
                    // The already applied code is dropped from the list. With W1 applied, [W1, W2]
                    // shows only W2. When nothing is applied, taxes with a null code are dropped
                    // instead. A null result gives an empty list.
                    setWithholdingTaxes(taxes?.filter { it.code != currentAppliedWithholdingTaxCode } ?: emptyList())
                }
            }
        }
    }
}
