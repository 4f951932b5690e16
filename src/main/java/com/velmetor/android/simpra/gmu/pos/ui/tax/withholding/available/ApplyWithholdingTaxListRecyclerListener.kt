/*
 * Callbacks from the withholding tax list; both do nothing by default, so implementers override
 * only what they need.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.withholding.available

import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition

interface ApplyWithholdingTaxListRecyclerListener{
    fun onWithholdingTaxSelectionChanged(isSelected: Boolean) {}
    fun onItemClick(withholdingTax: TaxCodeDefinition) {}
}
