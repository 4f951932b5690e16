/*
 * Pairs a presenter that loads the appliable withholding taxes and applies one, optionally
 * removing exemptions, with a view that shows the list, hears of a successful apply and shows a
 * warning when a tax is already applied.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.withholding.available

import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition

interface AvailableWithholdingTaxListContract {
    interface Presenter : BasePresenter<View> {
        fun getAllAppliableWithholdingTaxes()
        fun applyWithholdingTax(withholdingTax: TaxCodeDefinition, removeExemptions: Boolean)
    }

    interface View : BaseView {
        fun setWithholdingTaxes(withholdingTaxes: List<TaxCodeDefinition>)
        fun withholdingTaxApplied()
        fun showTaxDiscountAlreadyAppliedError(isAppliedWithholding: Boolean)
    }
}
