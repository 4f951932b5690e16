/*
 * Binds one check line: prices, the item name, quantity or weight, and row striping. The
 * pre-discount price is shown only when the item has a discount. It then wires the increase,
 * decrease and long-click actions to the CheckItemCallback. Long clicks are forwarded only for
 * products that pass the bulk-entry check.
 */
package com.velmetor.android.simpra.gmu.pos.ui.check

import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.velmetor.android.common.core.binding.view.inflater
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.simpra.gmu.pos.callback.CheckItemCallback
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemCheckItemBinding
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckItem
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.ui.products.entry.ProductInfoEntryBottomSheet
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener

class ViewHolder(
    parent: ViewGroup,
    private val callback: CheckItemCallback,
) : BaseBindingViewHolder<CheckItem, RecyclerItemCheckItemBinding>(
    parent.inflater().let { RecyclerItemCheckItemBinding.inflate(it, parent, false) }
) {
    // Read once when the holder is created, so holders that were already built do not see a later
    // change to the preference.
    private val isBulkProductEntryEnabled: Boolean = Prefs.enableBulkProductEntry

    override fun bindItem(item: CheckItem) {
        itemBinding.layoutPriceBeforeDiscount.isVisible = item.discountAmount > 0
        itemBinding.textViewPriceBeforeDiscount.text = DecimalUtils.withCurrency(item.subAmount)

        // Even positions (0, 2, 4, ...) are activated and odd ones are not, which alternates the
        // row state.
        itemBinding.relativeLayoutCheckItem.isActivated = adapterPosition % 2 == Int.ZERO
        itemBinding.textViewCheckItemName.text = item.title
        itemBinding.textViewCheckItemPrice.text = DecimalUtils.withCurrency(item.totalAmount)

        // Weight items hide the increase/decrease actions and show the weight, formatted with its
        // unit type, instead.
        val isWeightItem = item.unitType.isWeightItem()
        itemBinding.linearLayoutCheckItemActions.isGone = isWeightItem
        itemBinding.textViewCheckItemWeight.isVisible = isWeightItem
        // toInt truncates, so a quantity of 2.0 and a quantity of 2.5 both show as 2.
        itemBinding.textViewCheckItemQuantity.text = item.quantity.toInt().toString()
        itemBinding.textViewCheckItemWeight.text = DecimalUtils.withUnitType(item.quantity, item.unitType)

        // adapterPosition is read when the view is clicked, not when it is bound, so the callback
        // gets the row's current position after the list changes.
        itemBinding.textViewCheckItemIncrease.setDelayedOnClickListener {
            callback.onItemIncrease(item, adapterPosition)
        }
        itemBinding.textViewCheckItemDecrease.setDelayedOnClickListener {
            callback.onItemDecrease(item, adapterPosition)
        }

        itemBinding.textViewCheckItemIncrease.setOnLongClickListener { handleLongClick(item) }
        itemBinding.textViewCheckItemDecrease.setOnLongClickListener { handleLongClick(item) }
        itemBinding.relativeLayoutCheckItem.setOnLongClickListener { handleLongClick(item) }
    }

    // Returns true when bulk product entry is off or the product's required info is not item
    // based. The long click is allowed only when both conditions are false.
    private fun getIsItemNotLongClickable(product: Product): Boolean {
        val requiredInfoIsItemBased = ProductInfoEntryBottomSheet.RequiredInfo.getRequiredInfoIsItemBased(product)
        return !isBulkProductEntryEnabled || !requiredInfoIsItemBased
    }

    // Returning false leaves the long click unconsumed. Returning true after calling the callback
    // consumes it.
    private fun handleLongClick(item: CheckItem): Boolean {
        val product = item.mapToProduct()
        if (getIsItemNotLongClickable(product)) return false

        callback.onItemLongClick(product, item.quantity)
        return true
    }
}
