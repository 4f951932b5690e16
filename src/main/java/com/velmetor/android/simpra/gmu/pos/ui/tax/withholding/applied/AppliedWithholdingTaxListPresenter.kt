/*
 * Tracks the current check's id and withholding tax code from the check event state flow. On
 * attach, it feeds the matching cached tax to the view, and it removes the tax through a use case.
 * Collection starts undispatched in init, so any value the flow delivers at once is stored before
 * the view can attach.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.withholding.applied

import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.RemoveWithholdingTaxDiscount
import com.velmetor.android.simpra.gmu.pos.repository.gmu.TaxServiceCache
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class AppliedWithholdingTaxListPresenter :
    BaseAbstractPresenter<AppliedWithholdingTaxListContract.View>(),
    AppliedWithholdingTaxListContract.Presenter {

    private val removeWithholdingTaxDiscount by lazy { RemoveWithholdingTaxDiscount() }

    private var currentCheckId: String? = null
    private var appliedTaxDiscountCode: String? = null

    init {
        presenterViewCoroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            CheckEventReceiver.stateFlow.collect {
                currentCheckId = it.check?.id
                appliedTaxDiscountCode = it.check?.withholdingTaxCode
            }
        }
    }

    override fun onViewAttached() {
        super.onViewAttached()

        view {
            val withholdingTaxes = TaxServiceCache.withholdingTaxes
            val appliedTaxDiscount =
                withholdingTaxes.firstOrNull { it.code == appliedTaxDiscountCode }
            setAppliedWithholdingTax(appliedTaxDiscount)
        }
    }

    override fun removeWithholdingTax(withholdingTax: TaxCodeDefinition) {
        removeWithholdingTaxDiscount(this) {
            // On success, the updated check is broadcast and the open-checks page is refreshed
            // before the view is told to close.
            onSuccess { check ->
                sendCheckEvent(check)
                sendRefreshPageEvents(RefreshPageType.OPEN_CHECKS)

                view {
                    withholdingTaxRemoved()
                }
            }

            // The id comes from the latest flow value, and the !! throws if the last state carried
            // no check.
            params(RemoveWithholdingTaxDiscount.Params(currentCheckId!!))
        }
    }
}
