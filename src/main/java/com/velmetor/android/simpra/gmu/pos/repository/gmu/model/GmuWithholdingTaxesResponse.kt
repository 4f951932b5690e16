/*
 * Wraps the list of withholding tax code definitions as one response value.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.model

import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition

data class GmuWithholdingTaxesResponse(
    val withholdingTaxes: List<TaxCodeDefinition>
)
