/*
 * Shows admin products in a list where each row displays the name, group, net price or an
 * open-price label, the unit symbol and, in multiple-selection mode, a checkbox. Each ViewHolder
 * row reads the adapter's isMultipleSelectionActive flag when it binds, so
 * updateMultipleSelectionStatus changes the flag and then rebinds every row. A checkbox click
 * writes isSelected back into the SelectableProduct and tells the ProductSelectionListener whether
 * anything is still selected. getSelectedItemIds turns the selected items into request entries. A
 * swipe-button press at a position is mapped to that row's Product and passed to
 * ProductSwipeCallback.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.list

import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.velmetor.android.common.ui.adapter.BaseRecyclerAdapter
import com.velmetor.android.common.ui.adapter.BaseViewHolder
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.callback.SwipeHelperCallback
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemAdminProductBinding
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.ProductStatus
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.UpdateMultipleProductStatusesRequest
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.list.model.SelectableProduct
import com.velmetor.android.common.core.binding.view.inflater

class AdminProductsRecyclerAdapter(
    private val productStatus: ProductStatus,
    private val productSwipeCallback: ProductSwipeCallback,
    private val productSelectionCallback: ProductSelectionListener,
    var isMultipleSelectionActive: Boolean = false,
) : BaseRecyclerAdapter(), SwipeHelperCallback.SwipeButtonClickListener {

    /**
     * Every item is a SelectableProduct, so the typed ViewHolder is cast to the Any-typed holder
     * that the base adapter expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return ViewHolder(parent, productStatus) as BaseViewHolder<Any>
    }

    override fun onSwipeButtonClick(position: Int) {
        // The !! throws if the position holds no item, and the SelectableProduct is unwrapped so
        // the callback receives the Product itself.
        productSwipeCallback.onSwipeButtonClick((getItem(position)!! as SelectableProduct).product)
    }

    /**
     * Collects the ids of items whose isSelected is true, in adapter order; for example, two
     * checked rows out of five give two entries, and no selection gives an empty list.
     */
    fun getSelectedItemIds(): List<UpdateMultipleProductStatusesRequest.Product> {
        val selectedProductIds = mutableListOf<UpdateMultipleProductStatusesRequest.Product>()
        getItems { product -> (product as SelectableProduct).isSelected }.forEach {
            selectedProductIds.add(UpdateMultipleProductStatusesRequest.Product((it as SelectableProduct).product.id))
        }
        return selectedProductIds
    }

    fun updateMultipleSelectionStatus(updatedStatus: Boolean) {
        isMultipleSelectionActive = updatedStatus
        repeat(itemCount) {
            // Leaving selection mode clears every item's flag, so checkboxes start unticked when
            // the mode is turned on again; turning the mode on keeps existing selections.
            if (!updatedStatus) (getItem(it) as SelectableProduct).isSelected = false
            // Every row is rebound because bindItem reads isMultipleSelectionActive to show or
            // hide the checkbox.
            notifyItemChanged(it)
        }
    }

    inner class ViewHolder(parent: ViewGroup, private val productStatus: ProductStatus) :
        BaseBindingViewHolder<SelectableProduct, RecyclerItemAdminProductBinding>(
            RecyclerItemAdminProductBinding.inflate(parent.inflater(), parent, false)
        ) {
        override fun bindItem(item: SelectableProduct) {
            itemBinding.run {
                val openPriceItem = item.product.isOpenPriceItem
                textViewProductName.text = item.product.name
                textViewProductGroupName.text = itemView.context.getString(
                    R.string.simpra_gmu_pos_product_item_group,
                    item.product.adminProductGroup?.name,
                )
                textViewProductPrice.text = item.product.netPriceWithCurrency()
                // Open-price items hide the net price and show the open-price label instead; the
                // two views are always set opposite each other.
                textViewProductPrice.isGone = openPriceItem
                textViewProductOpenPrice.isVisible = openPriceItem
                // Resource 0 is passed when the product has no unit symbol.
                imageViewProductWeight.setImageResource(item.product.unitTypeSymbolResource ?: 0)
                checkboxSelectProduct.isVisible = isMultipleSelectionActive
                checkboxSelectProduct.isChecked = item.isSelected
                // onItemClick runs before isSelected is updated, although the checkbox has already
                // toggled; the flag is then copied from the checkbox, and the selection check
                // scans all items.
                checkboxSelectProduct.setOnClickListener {
                    productSelectionCallback.onItemClick(item)
                    item.isSelected = checkboxSelectProduct.isChecked
                    productSelectionCallback.onProductSelectionChanged(getSelectedItemIds().isNotEmpty())
                }
                // Only the unavailable tab sets the type label: products whose group is unassigned
                // get the passive-group text and all others get the passive-product text.
                if (productStatus == ProductStatus.Unavailable) {
                    if (item.product.status == Product.Status.ProductGroupUnassigned) {
                        textViewProductType.isVisible = true
                        textViewProductType.text = itemView.context.getString(R.string.simpra_gmu_pos_passive_group)
                    } else {
                        textViewProductType.isVisible = true
                        textViewProductType.text = itemView.context.getString(R.string.simpra_gmu_pos_passive_product)
                    }
                }
            }
        }
    }
}
