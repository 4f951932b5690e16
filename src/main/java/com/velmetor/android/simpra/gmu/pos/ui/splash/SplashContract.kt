/*
 * Contract between the splash view and its presenter. The presenter starts from
 * authorizeGmuAndFetchFeatureFlags with the optional action, and getCheck pairs a check id with
 * that action. The view exposes only the two navigation targets.
 */
package com.velmetor.android.simpra.gmu.pos.ui.splash

import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.pos.ui.splash.SplashActivity.RequiredAction

interface SplashContract {

    interface View : BaseView {
        fun navigateToProductsActivity()
        fun navigateToCheckDetailActivity(check: Check, canCheckRefunded: Boolean)
    }

    interface Presenter : BasePresenter<SplashContract.View> {
        fun authorizeGmuAndFetchFeatureFlags(action: RequiredAction?)
        fun isGmuEnabled(): Boolean
        fun getCheck(id: String, action: RequiredAction?)
    }
}
