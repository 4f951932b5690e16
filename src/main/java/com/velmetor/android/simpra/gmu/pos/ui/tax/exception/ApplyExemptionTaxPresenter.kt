/*
 * Loads exemption taxes when a view attaches and hands them to the view, which then builds its
 * tabs. After a successful load it starts a collector in presenterViewCoroutineScope on
 * CheckEventReceiver.stateFlow. Whenever an event reports an applied exemption tax discount, the
 * collector asks the view to show the applied tab.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.exception

import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.GetExemptionTaxes
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ApplyExemptionTaxPresenter : BaseAbstractPresenter<ApplyExemptionTaxContract.View>(),
    ApplyExemptionTaxContract.Presenter {

    /**
     * Built on first use and then reused for every fetch.
     */
    private val getExemptionTaxes by lazy {
        GetExemptionTaxes()
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // Because the fetch starts here, each attachment of a view triggers a new fetch.
        getExemptionTaxes()
    }

    override fun getExemptionTaxes() {
        getExemptionTaxes.invoke(this) {
            onSuccess { exemptionTaxes ->
                view {
                    exemptionTaxesFetched(exemptionTaxes)
                }
                // Launched only on success, after exemptionTaxesFetched has built the pager, so
                // navigateToAppliedScreen has pages to move to. collectLatest drops work on an
                // older event once a newer one arrives.
                presenterViewCoroutineScope.launch {
                    // Switch to the applied tab once the check reports an applied exemption tax discount
                    CheckEventReceiver.stateFlow.collectLatest { event ->
                        if (event.hasAnyAppliedExemptionTaxDiscount()) {
                            view {
                                navigateToAppliedScreen()
                            }
                        }
                    }
                }
            }
        }
    }
}
