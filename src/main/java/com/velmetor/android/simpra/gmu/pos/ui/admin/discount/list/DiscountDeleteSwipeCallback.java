/*
 * Callback fired by a swipe-revealed button, passing the AdminDiscount of that row.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.discount.list;

import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount;

public interface DiscountDeleteSwipeCallback {
    void onSwipeButtonClick(AdminDiscount adminDiscount);
}
