/*
 * Backs the payment list of a check detail screen: AdapterItemSetter holds the Payment entries,
 * and each row gets a new CheckPaymentViewHolder built on its parent.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.detail

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.AdapterItemSetter
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Payment

internal class AdminCheckPaymentRecyclerAdapter : AdapterItemSetter<Payment>() {

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): CheckPaymentViewHolder {
        return CheckPaymentViewHolder(parent)
    }

}
