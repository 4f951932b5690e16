/*
 * Callback that delivers the entered product together with the input value and unit price, both as
 * doubles.
 */
package com.velmetor.android.simpra.gmu.pos.ui.products.entry;

import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product;

public interface ProductEntryListener {
    void onProductEnter(Product product, double inputValue, double unitPrice);
}
