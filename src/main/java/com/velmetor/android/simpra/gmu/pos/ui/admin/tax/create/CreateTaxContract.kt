/*
 * MVP contract for creating a tax: the presenter's createTax takes a name and a rate and reports
 * success through the view's createdTax, while gmuPropertiesUpdated only defers to BaseView's
 * default.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.tax.create

import com.velmetor.android.simpra.gmu.pos.repository.check.model.GmuProperties
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView

interface CreateTaxContract {

    interface Presenter : BasePresenter<View> {
        fun createTax(taxName: String, taxValue: Double)
    }

    interface View : BaseView {
        fun createdTax()

        override fun gmuPropertiesUpdated(gmuProperties: GmuProperties) {
            super.gmuPropertiesUpdated(gmuProperties)
        }
    }
}
