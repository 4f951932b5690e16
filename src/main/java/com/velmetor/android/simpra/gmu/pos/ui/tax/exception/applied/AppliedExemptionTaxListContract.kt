/*
 * Declares the view and presenter roles for a screen that shows the exemption tax applied to the
 * current check and lets the user remove it.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.exception.applied

import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition

interface AppliedExemptionTaxListContract {

    interface View : BaseView {

        /**
         * A null argument means the check has no matching exemption tax.
         */
        fun setAppliedExemptionTax(appliedExemptionTax: TaxCodeDefinition?)

        fun exemptionTaxRemoved()

        fun showRemoveExemptionTaxWarning()
    }

    interface Presenter : BasePresenter<View> {

        fun removeExemptionTax(exemptionTax: TaxCodeDefinition)
    }
}
