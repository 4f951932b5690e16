/*
 * Pairs a product with a mutable selection flag that starts unselected.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.list.model

import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product

data class SelectableProduct(
    var product: Product,
    var isSelected: Boolean = false
)
