/*
 * Defines the calls between the withholding-tax screen and its presenter. The presenter fetches
 * taxes and tells the view when they arrive and when to show the applied page.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.withholding

import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition

interface ApplyWithholdingTaxContract {

    interface View : BaseView {

        fun withholdingTaxesFetched(withholdingTaxes: List<TaxCodeDefinition>)
        fun navigateToAppliedScreen()
    }

    interface Presenter : BasePresenter<View> {

        fun getWithholdingTaxes()
    }
}
