/*
 * Shows appliable discounts as a single-choice list and keeps the selection as an id, so it still
 * matches after an item is replaced. Row clicks go to the callback. Selection changes go through
 * notifySelectionChanged, which toggles the id, redraws the old and new rows and reports whether
 * anything is now selected. setItems takes its starting selection from the discount already
 * applied.
 */
package com.velmetor.android.simpra.gmu.pos.ui.discount.available

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.AdapterItemSetter
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemAvailableDiscountBinding
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount
import com.velmetor.android.common.core.binding.view.inflater

class ApplyDiscountListRecyclerAdapter(val callback: ApplyDiscountListRecyclerListener) :
    AdapterItemSetter<AdminDiscount>() {

    /**
     * An empty string means nothing is selected.
     */
    private var selectedDiscountId: String = ""

    /**
     * Throws when nothing is selected or the selected id matches no item.
     */
    val selectedDiscount: AdminDiscount get() = selectedDiscountOrNull!!

    val selectedDiscountOrNull: AdminDiscount? get() = items.firstOrNull { it.id == selectedDiscountId }

    fun notifySelectionChanged(discount: AdminDiscount) {
        // The old index must be read before the id changes, because selectedDiscountOrNull looks
        // up by the current id. It is -1 when nothing was selected.
        val oldIndex = items.indexOf(selectedDiscountOrNull)
        val newIndex = items.indexOf(discount)

        // With A selected, passing A again clears the selection, while passing B selects B.
        selectedDiscountId = if (discount.id == selectedDiscountId) "" else discount.id

        notifyItemChanged(newIndex)
        // The second redraw is skipped when there was no old selection or the same row was
        // toggled.
        if (oldIndex != -1 && oldIndex != newIndex) {
            notifyItemChanged(oldIndex)
        }

        callback.onDiscountSelectionChanged(selectedDiscountId.isNotBlank())
    }

    fun setItems(appliableDiscounts: Collection<AdminDiscount>?, appliedDiscount: AdminDiscount?) {
        // If the applied discount is not among the items, no row shows as checked and
        // selectedDiscountOrNull is null.
        selectedDiscountId = appliedDiscount?.id ?: ""

        super.setItems(appliableDiscounts, false)
    }

    fun setSelectedDiscount(discount: AdminDiscount) {
        // The discount must already be in the list by id. Because notifySelectionChanged toggles,
        // passing the selected discount deselects it.
        val index = items.indexOfFirst { it.id == discount.id }

        items[index] = discount
        notifySelectionChanged(discount)
    }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    inner class ViewHolder(parent: ViewGroup) : BaseBindingViewHolder<AdminDiscount, RecyclerItemAvailableDiscountBinding>(
        parent.inflater().let { inflater ->
            RecyclerItemAvailableDiscountBinding.inflate(inflater, parent, false)
        }
    ) {
        init {
            setItemClickListener { position ->
                val discount = getItem(position)!!
                callback.onItemClick(discount)
            }
        }

        override fun bindItem(item: AdminDiscount) {
            with(itemBinding) {
                // The check mark follows the stored id, so the redraws from notifySelectionChanged
                // move it.
                val isSelected = item.id == selectedDiscountId
                radioButtonProductGroup.isChecked = isSelected

                textViewDiscountName.text = item.name
                // Dynamic percent and dynamic amount discounts get fixed labels. Every other
                // discount shows its discountValue through the format string.
                textViewDiscountDescription.text = when {
                    item.isDynamic && item.type == AdminDiscount.DiscountType.Percent -> {
                        itemView.context.getString(R.string.simpra_gmu_pos_dynamic_discount_percentage)
                    }
                    item.isDynamic && item.type == AdminDiscount.DiscountType.Amount -> {
                        itemView.context.getString(R.string.simpra_gmu_pos_dynamic_discount_amount)
                    }
                    else -> itemView.context.getString(R.string.simpra_gmu_pos_discount_description, item.discountValue)
                }
            }
        }
    }
}
