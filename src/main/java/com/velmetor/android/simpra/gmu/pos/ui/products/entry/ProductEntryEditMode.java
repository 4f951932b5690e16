/*
 * Two modes for a product entry's quantity: update it, or override it.
 */
package com.velmetor.android.simpra.gmu.pos.ui.products.entry;

public enum ProductEntryEditMode {
    UPDATE_QUANTITY,
    OVERRIDE_QUANTITY
}
