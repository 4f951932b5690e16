/*
 * Lists the exemption taxes that can be applied to the current check and applies the one chosen.
 * An init coroutine copies the latest check state from CheckEventReceiver into three fields, which
 * the list filter and the apply guard both read. Attaching the view loads the list. Applying
 * either shows an error or runs the apply use case and then broadcasts the updated check and
 * refresh events.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.exception.available

import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.ApplyExemptionTaxDiscount
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.GetExemptionTaxes
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AvailableExemptionTaxListPresenter :
    BaseAbstractPresenter<AvailableExemptionTaxListContract.View>(),
    AvailableExemptionTaxListContract.Presenter {

    /**
     * All three fields stay null until the state flow emits a check, and they are reset to null
     * when the emitted check is null.
     */
    var currentAppliedExemptionTaxCode: String? = null
    var currentAppliedWithholdingTaxCode: String? = null
    var currentCheckId: String? = null

    init {
        // Keep the tax codes and id of the current check up to date
        presenterViewCoroutineScope.launch {
            CheckEventReceiver.stateFlow.collectLatest {
                currentAppliedExemptionTaxCode = it.check?.exemptionTaxCode
                currentAppliedWithholdingTaxCode = it.check?.withholdingTaxCode
                currentCheckId = it.check?.id
            }
        }
    }

    private val getExemptionTaxes: GetExemptionTaxes by lazy {
        GetExemptionTaxes()
    }

    private val applyExceptionTax: ApplyExemptionTaxDiscount by lazy {
        ApplyExemptionTaxDiscount()
    }

    override fun applyExceptionTax(exceptionTax: TaxCodeDefinition, replaceExisting: Boolean) {
        // Blocks the apply when either tax code is set and replacement was not requested. For
        // example, with exemption null, withholding "W1" and replaceExisting false, the error is
        // shown with false.
        if ((currentAppliedExemptionTaxCode != null || currentAppliedWithholdingTaxCode != null) && !replaceExisting)
            // The flag tells the view whether the blocking tax is an exemption (true) or only a
            // withholding tax (false).
            view { showTaxDiscountAlreadyAppliedError(!currentAppliedExemptionTaxCode.isNullOrEmpty()) }
        else {
            if (currentAppliedExemptionTaxCode != null && replaceExisting) {
                applyExceptionTax(exceptionTax)
            } else applyExceptionTax(exceptionTax)
        }
    }

    override fun onViewAttached() {
        super.onViewAttached()
        getAllAppliableExceptionTaxes()
    }

    private fun applyExceptionTax(definition: TaxCodeDefinition) {
        applyExceptionTax(this) {
            onSuccess {
                sendCheckEvent(it)
                sendRefreshPageEvents(RefreshPageType.OPEN_CHECKS)
                sendRefreshPageEvents(RefreshPageType.AVAILABLE_EXCEPTION_TAXES)
                view { exceptionTaxApplied() }
            }

            // Requires a known check id and a non-null definition code, or the !! throws before
            // the use case runs.
            params(
                ApplyExemptionTaxDiscount.Params(
                    currentCheckId!!,
                    definition.code!!
                )
            )
        }
    }

    override fun getAllAppliableExceptionTaxes() {
        getExemptionTaxes(this) {
            onSuccess { taxes ->
                view {
                    // Drops the tax that is already applied, and a null result becomes an empty
                    // list.
                    setExceptionTaxes(taxes?.filter { tax -> tax.code != currentAppliedExemptionTaxCode } ?: emptyList())
                }
            }
        }
    }

}
