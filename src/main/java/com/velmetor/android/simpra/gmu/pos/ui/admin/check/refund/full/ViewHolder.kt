/*
 * Binds one refunded check into a list row and forwards a tap on the row to the callback. The row
 * shows the order number, the amount with currency and the time of last activity, and rows
 * alternate their background colour.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.full

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.callback.CheckStatusItemCallback
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemCheckBinding
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckStatusInfo
import com.velmetor.android.simpra.gmu.pos.utils.DateUtils
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.common.core.binding.view.inflater
import com.velmetor.android.simpra.gmu.pos.utils.DateUtils.format

class ViewHolder(
    parent: ViewGroup,
    private val callback: CheckStatusItemCallback
) :
    BaseBindingViewHolder<CheckStatusInfo, RecyclerItemCheckBinding>(
        RecyclerItemCheckBinding.inflate(
            parent.inflater(),
            parent,
            false
        )
    ) {

    override fun bindItem(item: CheckStatusInfo) {
        // The order number is shown with a leading "#".
        itemBinding.textViewCheckNumber.text = "#${item.orderNumber}"
        itemBinding.textViewCheckAmount.text = DecimalUtils.withCurrency(item.totalAmount)

        // Converts the date with getLocaleTime and then formats the result with the same pattern;
        // if getLocaleTime returns null, the text is set to null and the row shows no time.
        itemBinding.textViewTransactionTime.text =
            DateUtils.getLocaleTime(item.lastActivityDate, "dd.MM.yyyy / HH:mm")?.let {
                it.format("dd.MM.yyyy / HH:mm")
            }

        // Even adapter positions get the first colour and odd ones the second, so rows alternate;
        // e.g. positions 0 and 2 share a colour and position 1 differs.
        itemBinding.containerCheckInfo.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (adapterPosition % 2 == 0) R.color.simpra_gmu_pos_color_bg_check_status_item_first else R.color.simpra_gmu_pos_color_bg_check_status_item_second
            )
        )

        // Each bind sets a new listener that captures the current item, so a recycled row reports
        // the check it now shows.
        itemView.setDelayedOnClickListener {
            callback.onItemClick(item)
        }
    }
}
