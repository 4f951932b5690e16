/*
 * Pairs a view and presenter for a screen that shows one applied withholding tax and removes it
 * after a warning.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.withholding.applied

import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition

interface AppliedWithholdingTaxListContract {

    interface View : BaseView {

        /**
         * A null argument means the check has no withholding tax applied.
         */
        fun setAppliedWithholdingTax(withholdingTax: TaxCodeDefinition?)
        fun showRemoveWithholdingTaxWarning()
        fun withholdingTaxRemoved()
    }

    interface Presenter : BasePresenter<View> {

        fun removeWithholdingTax(withholdingTax: TaxCodeDefinition)
    }
}
