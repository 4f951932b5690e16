/*
 * Carries a product to add to a check, its quantity (default one) and an optional price.
 */
package com.velmetor.android.simpra.gmu.pos.receivers.check

import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product

class AddProduct(
    var product: Product,
    var quantity: Double = 1.0,
    var price: Double? = null
)
