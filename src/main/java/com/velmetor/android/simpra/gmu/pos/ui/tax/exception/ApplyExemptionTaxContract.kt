/*
 * Pairs a presenter that loads exemption taxes with a view that shows them in tabs and can jump to
 * the applied tab.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.exception

import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition

interface ApplyExemptionTaxContract {
    interface Presenter : BasePresenter<View> {
        fun getExemptionTaxes()
    }

    interface View : BaseView {
        fun exemptionTaxesFetched(exemptionTaxes: List<TaxCodeDefinition>)
        fun navigateToAppliedScreen()
    }
}
