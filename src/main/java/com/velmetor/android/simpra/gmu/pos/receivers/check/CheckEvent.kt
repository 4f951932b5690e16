/*
 * Snapshot of check state shared with observers: the current check, a pending product addition,
 * gmuProperties, an outdated flag and the reason the check was cleared. The helper methods only
 * read the check's discounts and tax codes.
 */
package com.velmetor.android.simpra.gmu.pos.receivers.check

import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.GmuProperties
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import extensions.isNotNullOrEmpty

data class CheckEvent(
    var check: Check?,
    var addProduct: AddProduct?,
    var gmuProperties: GmuProperties?,
    var isCheckOutdated: Boolean = false,
    var clearCheckEventType: ClearCheckEventType? = null
) {

    companion object {
        fun create(
            check: Check? = null,
            gmuProduct: Product? = null,
            quantity: Double = 1.0,
            price: Double? = null,
            gmuProperties: GmuProperties? = null,
            isCheckOutdated: Boolean = false
        ): CheckEvent {
            // An AddProduct is built only when a product is given, so create() with no arguments
            // yields an event with no check and no product.
            return CheckEvent(
                check = check,
                addProduct = gmuProduct?.let { AddProduct(gmuProduct, quantity, price) },
                gmuProperties = gmuProperties,
                isCheckOutdated = isCheckOutdated,
                clearCheckEventType = null
            )
        }
    }

    /**
     * A missing check gives a null list, which is handed to isNotNullOrEmpty.
     */
    fun hasAnyAppliedDiscounts() =
        check?.discounts.isNotNullOrEmpty()

    /**
     * True only when a check exists and has an exemption tax code.
     */
    fun hasAnyAppliedExemptionTaxDiscount() =
        check?.exemptionTaxCode != null

    fun hasAnyAppliedWithholdingTaxDiscount() =
        check?.withholdingTaxCode != null
}
