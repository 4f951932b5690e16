/*
 * Runs the GetLastOpenCheckId use case and passes a successful result to the manager's
 * receivedLastOpenCheckId.
 */
package com.velmetor.android.simpra.gmu.pos.ui.configs

import com.velmetor.android.simpra.gmu.pos.manager.base.BaseAbstractManagerPresenter
import com.velmetor.android.simpra.gmu.pos.repository.configs.usecase.GetLastOpenCheckId

class BranchConfigPresenter
    : BaseAbstractManagerPresenter<BranchConfigContract.Manager>(), BranchConfigContract.Presenter {

    private val getLastOpenCheckIdUseCase by lazy {
        GetLastOpenCheckId()
    }

    override fun getLastOpenCheckId() {
        // Only onSuccess is handled, so a failed lookup never calls back into the manager.
        getLastOpenCheckIdUseCase(this@BranchConfigPresenter) {
            onSuccess { lastOpenCheckId ->
                view { receivedLastOpenCheckId(lastOpenCheckId) }
            }
        }
    }
}
