/*
 * Callback for discount lists: it receives the clicked AdminDiscount and, separately, whether any
 * discount is available.
 */
package com.velmetor.android.simpra.gmu.pos.ui.discount.available;

import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount;

public interface ApplyDiscountListRecyclerListener {
    void onItemClick(AdminDiscount discount);

    void onDiscountSelectionChanged(boolean isDiscountAvailable);
}
