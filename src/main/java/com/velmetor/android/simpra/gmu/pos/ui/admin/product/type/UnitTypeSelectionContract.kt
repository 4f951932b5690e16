/*
 * Defines the link for the unit type screen. The presenter builds the list from a previously
 * selected key, and the view receives the list for display.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.type

import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductUnitType
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView

interface UnitTypeSelectionContract {

    interface View : BaseView {
        fun showUnitTypes(unitTypes: List<ProductUnitType>)
    }

    interface Presenter : BasePresenter<View> {
        fun getUnitTypes(selectedUnitTypeKey: String?)
    }
}
