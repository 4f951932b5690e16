/*
 * Abstract adapter for GmuWithholdingTaxesCallback with empty bodies; the fetched list is
 * nullable, so an overriding subclass must handle a null result.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.callback

import com.velmetor.android.simpra.gmu.callback.GmuWithholdingTaxesCallback
import com.velmetor.android.simpra.gmu.repository.base.model.GmuError
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition

abstract class DefaultGmuSdkWithholdingTaxesCallback : GmuWithholdingTaxesCallback {

    override fun withholdingTaxesFetched(taxCodeDefinitions: List<TaxCodeDefinition>?) {}

    override fun showLoading(){}

    override fun showError( gmuError: GmuError){}

    override fun hideLoading(){}
}
