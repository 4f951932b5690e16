/*
 * A mutable holder for a currency code plus withholding and tax-exemption codes, where only
 * currencyCode must be passed.
 */
package com.velmetor.android.simpra.gmu.repository.invoice.model

import androidx.annotation.Keep

@Keep
data class PriceInformation(
    var currencyCode: String?,
    var withholdingIncomeTaxExists: Boolean = false,
    var withholdingTaxCode: String? = null,
    var taxExemptionReasonCode: String? = null,
) {

}
