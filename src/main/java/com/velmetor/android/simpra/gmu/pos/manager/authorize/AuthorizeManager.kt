/*
 * Starts login and configuration fetches through the presenter, and relays the presenter's
 * loading, error and completion signals to an optional external callback after the base class has
 * handled them.
 */
package com.velmetor.android.simpra.gmu.pos.manager.authorize

import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosAuthorizeCallback
import com.velmetor.android.simpra.gmu.pos.manager.base.BaseMvpManager

class AuthorizeManager : BaseMvpManager<AuthorizeContract.Manager, AuthorizeContract.Presenter>(), AuthorizeContract.Manager {

    /**
     * Optional listener; with none set, base handling still runs but the auth result is dropped.
     */
    var simpraGmuPosAuthCallback: SimpraGmuPosAuthorizeCallback? = null

    fun authorizeGmuPos(userName: String, password: String) {
        presenter.authorizeGmuPos(userName, password)
    }

    override fun hideLoading() {
        super.hideLoading()
        simpraGmuPosAuthCallback?.hideLoading()
    }

    override fun showError(error: Throwable) {
        super.showError(error)
        simpraGmuPosAuthCallback?.showError(error)
    }

    override fun showLoading() {
        super.showLoading()
        simpraGmuPosAuthCallback?.showLoading()
    }

    override fun providePresenter(): AuthorizePresenter {
        return AuthorizePresenter()
    }

    fun getConfigurations() {
        presenter.getConfigurations()
    }

    /**
     * No base-class step here, so the result only reaches the listener.
     */
    override fun gmuPosAuthDone(isUserManagerActive: Boolean) {
        simpraGmuPosAuthCallback?.authDone(isUserManagerActive)
    }

}
