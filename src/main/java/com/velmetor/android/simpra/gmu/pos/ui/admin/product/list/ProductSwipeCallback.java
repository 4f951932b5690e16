/*
 * Callback fired by a swipe-revealed button, passing the Product of that row.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.list;

import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product;

public interface ProductSwipeCallback {
    void onSwipeButtonClick(Product product);
}
