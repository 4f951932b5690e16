/*
 * Binds one OptionItem into a row with an optional leading icon, the title, and a tag label that
 * shows only when the tag has text.
 */
package com.velmetor.android.simpra.gmu.pos.ui.common.options

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemOptionBinding
import com.velmetor.android.simpra.gmu.pos.repository.check.model.OptionItem
import com.velmetor.android.common.core.binding.view.inflater

class ViewHolder(
    parent: ViewGroup
) : BaseBindingViewHolder<OptionItem, RecyclerItemOptionBinding>(
    RecyclerItemOptionBinding.inflate(parent.inflater(), parent, false)
) {

    override fun bindItem(item: OptionItem) {
        with(itemBinding) {
            // The icon is set only when resourceId is non-null, and it is placed at the start
            // position with its intrinsic bounds.
            item.resourceId?.let {
                textViewTitle.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0)
            }
            textViewTitle.text = item.title
            textViewTag.text = item.tag
            // Hides the tag for both null and empty values, because comparing with true turns null
            // into false.
            textViewTag.isVisible = item.tag?.isNotEmpty() == true
        }
    }
}
