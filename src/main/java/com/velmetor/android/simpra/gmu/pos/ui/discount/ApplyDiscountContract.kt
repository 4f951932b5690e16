/*
 * Defines the MVP pair for the discount screen, whose view exposes only a switch to the
 * applied-discounts page.
 */
package com.velmetor.android.simpra.gmu.pos.ui.discount

import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView

internal interface ApplyDiscountContract {

    interface View : BaseView {

        fun navigateToAppliedScreen()

    }

    interface Presenter : BasePresenter<View>

}
