/*
 * Adds a hook delivering exemption tax code definitions, using the same TaxCodeDefinition type as
 * the withholding taxes callback.
 */
package com.velmetor.android.simpra.gmu.callback;

import androidx.annotation.Keep;

import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition;

import java.util.List;

@Keep
public interface GmuExemptionTaxesCallback extends BaseGmuCallback {
    @Keep
    void exemptionTaxesFetched(List<TaxCodeDefinition> taxCodeDefinitions);
}
