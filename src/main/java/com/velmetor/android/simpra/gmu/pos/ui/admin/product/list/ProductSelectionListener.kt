/*
 * Lets the product list report row clicks and whether any product is selected; both methods do
 * nothing by default.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.list

import com.velmetor.android.simpra.gmu.pos.ui.admin.product.list.model.SelectableProduct

interface ProductSelectionListener {

    fun onItemClick(product: SelectableProduct) {}

    fun onProductSelectionChanged(hasSelection: Boolean) {}
}
