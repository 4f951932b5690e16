/*
 * Holds a list of TaxCodeDefinition items; it has no SerializedName and is not Serializable.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.model

import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition

data class GmuExemptionTaxesResponse(
    val exemptionTaxes: List<TaxCodeDefinition>,
)
