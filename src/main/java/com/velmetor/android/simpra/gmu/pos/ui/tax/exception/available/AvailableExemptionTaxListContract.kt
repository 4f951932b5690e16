/*
 * Pairs a presenter that loads applicable exemption taxes and applies a chosen one with a view
 * that lists them, warns when one is already applied and reacts to a successful apply.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.exception.available

import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition

interface AvailableExemptionTaxListContract {
    interface Presenter : BasePresenter<View> {
        fun getAllAppliableExceptionTaxes()
        fun applyExceptionTax(taxCodeDefinition: TaxCodeDefinition, removeExisting: Boolean)
    }

    interface View : BaseView {
        fun setExceptionTaxes(exceptionTaxes: List<TaxCodeDefinition>)
        fun showTaxDiscountAlreadyAppliedError(isExemptionTax: Boolean)
        fun exceptionTaxApplied()
    }
}
