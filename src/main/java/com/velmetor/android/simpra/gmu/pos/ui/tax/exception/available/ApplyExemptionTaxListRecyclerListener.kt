/*
 * Receives row clicks and selection changes from the exemption tax adapter; both methods default
 * to doing nothing.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.exception.available

import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition

interface ApplyExemptionTaxListRecyclerListener {
    fun onItemClick(exemptionTax: TaxCodeDefinition) {}
    fun onExemptionTaxSelectionChanged(isSelected: Boolean) {}
}
