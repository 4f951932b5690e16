/*
 * Receives check item events: increase, decrease and remove each pass the item with a total item
 * count, and a long click passes the product with its Gmu price.
 */
package com.velmetor.android.simpra.gmu.pos.callback;

import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckItem;
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product;

public interface CheckItemCallback {
    void onItemIncrease(CheckItem checkItem, int totalItems);
    void onItemDecrease(CheckItem checkItem, int totalItems);
    void onItemLongClick(Product product, double gmuProductPrice);
    void onItemRemove(CheckItem checkItem, int totalItems);
}
