/*
 * Tracks the current check's id and exemption tax code from the check state flow. It resolves that
 * code against the cached exemption taxes when the view attaches. On removal, it runs the removal
 * use case for the tracked check. On success, it broadcasts the new check, asks the open-checks
 * page to refresh and tells the view to close.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.exception.applied

import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.RemoveExemptionTaxDiscount
import com.velmetor.android.simpra.gmu.pos.repository.gmu.TaxServiceCache
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class AppliedExemptionTaxListPresenter :
    BaseAbstractPresenter<AppliedExemptionTaxListContract.View>(),
    AppliedExemptionTaxListContract.Presenter {

    private var currentCheckId: String? = null
    private var appliedTaxDiscountCode: String? = null
    private val removeExemptionTaxDiscount by lazy { RemoveExemptionTaxDiscount() }

    init {
        // UNDISPATCHED runs the collector at once, up to its first suspension. Any value delivered
        // before that point is stored before construction ends.
        presenterViewCoroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            CheckEventReceiver.stateFlow.collect {
                currentCheckId = it.check?.id
                appliedTaxDiscountCode = it.check?.exemptionTaxCode
            }
        }
    }

    override fun onViewAttached() {
        super.onViewAttached()
        view {
            // Gives null when there is no check, no code, or no cached tax with that code.
            setAppliedExemptionTax(TaxServiceCache.exemptionTaxes.find { tax -> tax.code == appliedTaxDiscountCode })
        }
    }

    override fun removeExemptionTax(exemptionTax: TaxCodeDefinition) {
        // The three success steps run in order. The view closes only after the event and refresh
        // requests are sent.
        removeExemptionTaxDiscount(this) {
            onSuccess {
                sendCheckEvent(it)
                sendRefreshPageEvents(RefreshPageType.OPEN_CHECKS)
                view { exemptionTaxRemoved() }
            }
            params(RemoveExemptionTaxDiscount.Params(currentCheckId!!))
        }
    }
}
