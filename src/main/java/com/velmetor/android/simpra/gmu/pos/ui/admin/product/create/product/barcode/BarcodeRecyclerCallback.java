/*
 * Single-method callback that receives the list index whose delete button was clicked.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.create.product.barcode;

public interface BarcodeRecyclerCallback {
    void onDeleteButtonClick(int index);
}
