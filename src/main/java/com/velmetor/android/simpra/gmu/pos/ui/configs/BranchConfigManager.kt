/*
 * Asks the presenter for the last open check id and forwards it to the registered callback. It
 * forwards only when the id is non-empty and GmuPosFeatureManager.shouldLastOpenOrderContinue is
 * true.
 */
package com.velmetor.android.simpra.gmu.pos.ui.configs

import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosLastOpenCheckCallback
import com.velmetor.android.simpra.gmu.pos.manager.base.BaseMvpManager
import com.velmetor.android.simpra.gmu.pos.utils.GmuPosFeatureManager

class BranchConfigManager
    : BaseMvpManager<BranchConfigContract.Manager, BranchConfigContract.Presenter>(), BranchConfigContract.Manager {

    // Assign this before calling getLastOpenCheckId; while it is null a received id is dropped.
    var simpraGmuPosLastOpenCheckCallback: SimpraGmuPosLastOpenCheckCallback? = null

    override fun providePresenter(): BranchConfigPresenter {
        return BranchConfigPresenter()
    }

    fun getLastOpenCheckId() {
        presenter.getLastOpenCheckId()
    }

    override fun receivedLastOpenCheckId(lastOpenCheckId: String?) {
        if (lastOpenCheckId.isNullOrEmpty().not() && GmuPosFeatureManager.shouldLastOpenOrderContinue) {
            // The non-null assertion is covered by the isNullOrEmpty check above.
            simpraGmuPosLastOpenCheckCallback?.onLastOpenCheckIdReceived(lastOpenCheckId!!)
        }
    }
}
