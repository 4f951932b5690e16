/*
 * Lists payment buttons in a RecyclerView. ViewHolder here resolves to the one in this package,
 * which shows each button's title, not to the check item holder.
 */
package com.velmetor.android.simpra.gmu.pos.ui.check.payment

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.AdapterItemSetter
import com.velmetor.android.common.ui.adapter.BaseViewHolder
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentButtonResponse

class OtherPaymentsRecyclerAdapter : AdapterItemSetter<PaymentButtonResponse>() {
    override fun createNewViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<PaymentButtonResponse> {
        return ViewHolder(parent)
    }
}
