/*
 * Receives a click and a long click on a product, each passing the product.
 */
package com.velmetor.android.simpra.gmu.pos.callback;

import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product;

public interface ProductClickListener {
    void onProductClick(Product product);
    void onProductLongClick(Product product);
}
