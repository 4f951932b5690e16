/*
 * Pairs the tax selection screen's view and presenter: the presenter's getTaxes fetches the list,
 * and the view receives it through showTaxes.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.tax

import com.velmetor.android.simpra.gmu.pos.repository.admin.tax.model.AdminTax
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView

interface AdminTaxSelectionContract {

    interface View : BaseView {
        fun showTaxes(taxes: List<AdminTax>)
    }

    interface Presenter : BasePresenter<View> {
        fun getTaxes()
    }

}
