/*
 * Loads withholding taxes when the view attaches and hands them to the view. After a successful
 * load it keeps watching the check state. Whenever the check holds an applied withholding tax
 * discount, it sends the view to the applied page.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.withholding

import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.GetWithholdingTaxes
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ApplyWithholdingTaxPresenter : BaseAbstractPresenter<ApplyWithholdingTaxContract.View>(),
    ApplyWithholdingTaxContract.Presenter {

    private val withholdingTaxesUseCase: GetWithholdingTaxes by lazy { GetWithholdingTaxes() }
    override fun onViewAttached() {
        super.onViewAttached()
        getWithholdingTaxes()
    }

    override fun getWithholdingTaxes() {
        withholdingTaxesUseCase.invoke(this) {
            onSuccess { withholdingTaxes ->
                view { withholdingTaxesFetched(withholdingTaxes = withholdingTaxes) }

                // Switch to the applied tab once the check has a withholding tax discount
                presenterViewCoroutineScope.launch {
                    // collectLatest drops the handling of a state once a newer one arrives. The
                    // collector is bound to presenterViewCoroutineScope, and each successful load
                    // launches another one.
                    CheckEventReceiver.stateFlow.collectLatest {
                        if (it.hasAnyAppliedWithholdingTaxDiscount())
                            view { navigateToAppliedScreen() }
                    }
                }
            }
        }
    }

}
