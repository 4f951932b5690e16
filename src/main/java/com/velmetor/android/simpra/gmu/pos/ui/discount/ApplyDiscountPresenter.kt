/*
 * Watches the shared check state while the view is attached. Whenever the latest state has any
 * applied discount, it tells the view to show the applied-discounts page. A state without applied
 * discounts leaves the current page unchanged.
 */
package com.velmetor.android.simpra.gmu.pos.ui.discount

import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class ApplyDiscountPresenter : BaseAbstractPresenter<ApplyDiscountContract.View>(),
    ApplyDiscountContract.Presenter {

    override fun onViewAttached() {
        super.onViewAttached()

        presenterViewCoroutineScope.launch {
            // collectLatest drops work on an older state once a newer one arrives.
            CheckEventReceiver.stateFlow.collectLatest { gmuPosCheckInputData ->
                if (gmuPosCheckInputData.hasAnyAppliedDiscounts()) {
                    view { navigateToAppliedScreen() }
                }
            }
        }
    }

}
