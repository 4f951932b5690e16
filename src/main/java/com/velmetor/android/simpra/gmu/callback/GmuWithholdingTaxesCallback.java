/*
 * Adds a hook delivering withholding tax code definitions, using the same TaxCodeDefinition type
 * as the exemption taxes callback.
 */
package com.velmetor.android.simpra.gmu.callback;

import androidx.annotation.Keep;

import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition;

import java.util.List;

@Keep
public interface GmuWithholdingTaxesCallback extends BaseGmuCallback {
    @Keep
    void withholdingTaxesFetched(List<TaxCodeDefinition> taxCodeDefinitions);
}
