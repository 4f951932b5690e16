/*
 * Fills one row of a check list from a CheckStatusInfo: the order number after a "#", the total
 * amount with currency, the last activity time, a background that alternates by row, and a click
 * that hands the item to the callback. The row layout is inflated into the parent without being
 * attached to it.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.search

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

class ViewHolder(parent: ViewGroup, private val callback: CheckStatusItemCallback) :
    BaseBindingViewHolder<CheckStatusInfo, RecyclerItemCheckBinding>(
        RecyclerItemCheckBinding.inflate(parent.inflater(), parent, false)
    ) {

    /**
     * Binds the check status item
     */
    override fun bindItem(item: CheckStatusInfo) {
        itemBinding.textViewCheckNumber.text = "#${item.orderNumber}"
        itemBinding.textViewCheckAmount.text =
            DecimalUtils.withCurrency(item.totalAmount)
        // The time is read and written with the same pattern; when getLocaleTime returns null the
        // let is skipped and the text view is set to null.
        itemBinding.textViewTransactionTime.text = DateUtils.getLocaleTime(
            item.lastActivityDate,
            currentFormat = "dd.MM.yyyy / HH:mm"
        )
            ?.let {
                it.format("dd.MM.yyyy / HH:mm")
            }

        // Alternating row colors
        itemBinding.containerCheckInfo.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (adapterPosition.mod(2) == 0) {
                    // Positions 0, 2 and 4 get the first color and 1, 3 and 5 the second, taken
                    // from adapterPosition at bind time.
                    R.color.simpra_gmu_pos_color_bg_check_status_item_first
                } else {
                    R.color.simpra_gmu_pos_color_bg_check_status_item_second
                }
            )
        )

        // The listener is set again on each bind, so a recycled row reports the item it now shows.
        itemView.setDelayedOnClickListener {
            callback.onItemClick(item)
        }
    }
}
