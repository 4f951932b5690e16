/*
 * Pairs the tax list screen with its presenter: the view calls getTaxes to request data, and the
 * presenter answers through showTaxes.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.tax.list

import com.velmetor.android.simpra.gmu.pos.repository.admin.tax.model.AdminTax
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView

interface AdminTaxListContract {
    interface Presenter : BasePresenter<View> {
        fun getTaxes()
    }

    interface View : BaseView {
        fun showTaxes(taxes: List<AdminTax>)
    }
}
