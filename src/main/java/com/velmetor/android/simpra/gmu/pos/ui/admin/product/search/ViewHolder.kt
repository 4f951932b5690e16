/*
 * Binds one Product to an admin product row showing its name, group label, net price with
 * currency, unit symbol and a status tag. Open-price items show the open-price label instead of
 * the price.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.search

import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.common.core.binding.view.inflater
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemAdminProductBinding
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product

internal class ViewHolder(
        parent: ViewGroup
) : BaseBindingViewHolder<Product, RecyclerItemAdminProductBinding>(
        RecyclerItemAdminProductBinding.inflate(parent.inflater(), parent, false)
) {

    /**
     * Every visibility, text and image is set on each bind, because recycled rows would otherwise
     * keep values from an earlier product.
     */
    override fun bindItem(item: Product) {
        with(getItemBinding()) {
            val openPriceItem = item.isOpenPriceItem

            textViewProductName.text = item.name
            textViewProductGroupName.text = itemView.context.getString(R.string.simpra_gmu_pos_product_item_group, item.adminProductGroup?.name)
            textViewProductPrice.text = item.netPriceWithCurrency()

            // The fixed price and the open-price label are mutually exclusive, so exactly one of
            // the two is visible.
            textViewProductPrice.visibility = if (!openPriceItem) VISIBLE else GONE
            textViewProductOpenPrice.visibility = if (openPriceItem) VISIBLE else GONE

            // A null unit symbol falls back to resource 0, which leaves the image view without a
            // drawable.
            getItemBinding().imageViewProductWeight.setImageResource(item.unitTypeSymbolResource?.toInt() ?: 0)

            // Enabled hides the tag and GroupPassive shows the passive-group text. Every other
            // status shows the passive-product text.
            when (item.status) {
                Product.Status.Enabled -> textViewProductType.visibility = GONE
                Product.Status.GroupPassive -> {
                    textViewProductType.visibility = VISIBLE
                    textViewProductType.text = itemView.context.getString(R.string.simpra_gmu_pos_passive_group)
                }
                else -> {
                    textViewProductType.visibility = VISIBLE
                    textViewProductType.text = itemView.context.getString(R.string.simpra_gmu_pos_passive_product)
                }
            }
        }
    }

}
