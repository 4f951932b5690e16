/*
 * Fetches the tax code definitions of the withholding type through GmuApiClient and passes them to
 * the callback held in the field, as an empty list when the server sends none.
 */
package withholdingtaxes

import com.velmetor.android.simpra.gmu.callback.GmuWithholdingTaxesCallback
import com.velmetor.android.simpra.gmu.repository.base.GmuApiClient
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition

/** Withholding tax code definitions (type 1). */
class WithholdingTaxesManager {
    var gmuWithholdingTaxesCallback: GmuWithholdingTaxesCallback? = null

    fun getWithholdingTaxes() =
        GmuApiClient.request(gmuWithholdingTaxesCallback, { definitions(TaxCodeDefinition.TaxCode.WITHHOLDING.value) }) {
            this?.withholdingTaxesFetched(it.taxCodeDefinitions.orEmpty())
        }
}
