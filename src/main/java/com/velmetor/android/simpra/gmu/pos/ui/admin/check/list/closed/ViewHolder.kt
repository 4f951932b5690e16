/*
 * Binds one check to a list row: the order number with a hash prefix, the total with currency, the
 * last-activity time and a partial-refund marker. The row background alternates with the row's
 * position. Tapping the row passes the bound check to the shared callback.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.list.closed

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.simpra.gmu.pos.callback.CheckStatusItemCallback
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemCheckBinding
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckStatusInfo
import com.velmetor.android.simpra.gmu.pos.utils.DateUtils
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.utils.DateUtils.format
import com.velmetor.android.common.core.binding.view.inflater

class ViewHolder(parent: ViewGroup, private val callback: CheckStatusItemCallback) :
    BaseBindingViewHolder<CheckStatusInfo, RecyclerItemCheckBinding>(
        RecyclerItemCheckBinding.inflate(parent.inflater(), parent, false)
    ) {

    override fun bindItem(item: CheckStatusInfo) {
        itemBinding.apply {

            textViewCheckNumber.text = "#${item.orderNumber}"

            textViewCheckAmount.text = DecimalUtils.withCurrency(item.totalAmount)

            // The same pattern is passed to getLocaleTime and to format. If getLocaleTime returns
            // null, the safe call assigns null and the time field shows no text.
            textViewTransactionTime.text =
                DateUtils.getLocaleTime(item.lastActivityDate, "dd.MM.yyyy / HH:mm")
                    ?.format("dd.MM.yyyy / HH:mm")

            imageViewPartialRefund.isVisible = item.isPartialRefund

            // Alternate row backgrounds by adapter position
            containerCheckInfo.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (adapterPosition % 2 == 0) {
                        // Positions 0, 2 and 4 get this first color, and positions 1, 3 and 5 get
                        // the second. The position is read when the row is bound.
                        R.color.simpra_gmu_pos_color_bg_check_status_item_first
                    } else {
                        R.color.simpra_gmu_pos_color_bg_check_status_item_second
                    }
                )
            )

        }

        // The listener is registered again on every bind, so it captures the item bound at that
        // moment.
        itemView.setDelayedOnClickListener {
            callback.onItemClick(item)
        }
    }
}
