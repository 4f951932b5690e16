package com.velmetor.android.simpra.gmu.pos.repository.gmu

import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition

/**
 * In-memory cache of exemption and withholding tax definitions.
 */
object TaxServiceCache {
    /**
     * Both lists start empty, so readers see an empty list until something assigns them.
     */
    var exemptionTaxes: List<TaxCodeDefinition> = emptyList()
    var withholdingTaxes: List<TaxCodeDefinition> = emptyList()
}
