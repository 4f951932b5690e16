/*
 * Wraps the list under the "codeDefs" JSON key, which stays null when that key is absent.
 */
package com.velmetor.android.simpra.gmu.repository.definition.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetTaxCodeDefinitionsResponse(@SerializedName("codeDefs") val taxCodeDefinitions: List<TaxCodeDefinition>?)
