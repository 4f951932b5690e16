/*
 * Binds one open-check row: the order number with a hash prefix, the total amount with currency,
 * and the last activity time. It also alternates the background colour by adapter position and
 * forwards clicks on the row to the shared callback.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.list.open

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

import com.velmetor.android.simpra.gmu.pos.utils.DateUtils.format
import com.velmetor.android.common.core.binding.view.inflater

class ViewHolder(parent: ViewGroup, private val callback: CheckStatusItemCallback) :
    BaseBindingViewHolder<CheckStatusInfo, RecyclerItemCheckBinding>(
        RecyclerItemCheckBinding.inflate(parent.inflater(), parent, false)
    ) {

    /**
     * Colour follows adapterPosition at bind time, so positions 0, 2 and 4 get the first colour
     * and 1 and 3 get the second.
     */
    override fun bindItem(item: CheckStatusInfo) {
        // For example, orderNumber 42 is shown as "#42".
        itemBinding.textViewCheckNumber.text = "#${item.orderNumber}"
        itemBinding.textViewCheckAmount.text = DecimalUtils.withCurrency(item.totalAmount)
        // The same pattern is passed to getLocaleTime and to format; if getLocaleTime returns
        // null, the safe call sets the text to null.
        itemBinding.textViewTransactionTime.text = DateUtils.getLocaleTime(item.lastActivityDate, "dd.MM.yyyy / HH:mm")?.format("dd.MM.yyyy / HH:mm")
        // Alternate row background colors
        itemBinding.containerCheckInfo.setBackgroundColor(
            ContextCompat.getColor(context, if (adapterPosition % 2 == 0) R.color.simpra_gmu_pos_color_bg_check_status_item_first
            else R.color.simpra_gmu_pos_color_bg_check_status_item_second
        ))
        // The listener is set again on every bind so a recycled row reports the item it currently
        // shows.
        itemView.setDelayedOnClickListener { callback.onItemClick(item) }
    }
}
