/*
 * Declares the same two product click hooks as ProductClickListener, but as a separate type.
 */
package com.velmetor.android.simpra.gmu.pos.callback;

import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product;

public interface ProductRecyclerCallback {
    void onProductClick(Product product);
    void onProductLongClick(Product product);
}
