/*
 * Fetches the tax exemption code definitions through GmuApiClient and hands them to the callback
 * that is set.
 */
package exemptiontaxes

import com.velmetor.android.simpra.gmu.callback.GmuExemptionTaxesCallback
import com.velmetor.android.simpra.gmu.repository.base.GmuApiClient
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition

/** Tax exemption code definitions (type 2). */
class ExemptionTaxesManager {
    /**
     * Must be set before the call, because a null callback gets neither loading nor results.
     */
    var gmuExemptionTaxesCallback: GmuExemptionTaxesCallback? = null

    /**
     * A null definition list reaches the callback as an empty list.
     */
    fun getExemptionTaxes() =
        GmuApiClient.request(gmuExemptionTaxesCallback, { definitions(TaxCodeDefinition.TaxCode.EXEMPTION.value) }) {
            this?.exemptionTaxesFetched(it.taxCodeDefinitions.orEmpty())
        }
}
