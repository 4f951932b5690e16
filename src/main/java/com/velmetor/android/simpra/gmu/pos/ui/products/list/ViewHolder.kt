/*
 * Shows one Product as a row in a recycler list and sends taps to a ProductRecyclerCallback.
 * bindItem fills in the name, the net price with currency, the open-price label and the unit icon,
 * then replaces both listeners, because the holder is reused for other products. A tap, debounced
 * by ClickInterval.SHORT, adds a heart icon, tells the callback, and posts a cleanup to the shared
 * handler 3000 ms later. A long press is consumed only when bulk product entry is enabled and the
 * product's required info is item based.
 */
package com.velmetor.android.simpra.gmu.pos.ui.products.list

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.callback.ProductRecyclerCallback
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemProductBinding
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.ui.products.entry.ProductInfoEntryBottomSheet
import com.velmetor.android.simpra.gmu.pos.utils.ClickInterval
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.common.core.binding.view.inflater

class ViewHolder(
    parent: ViewGroup,
    private val callback: ProductRecyclerCallback,
    private val handler: Handler
) : BaseBindingViewHolder<Product, RecyclerItemProductBinding>(
    RecyclerItemProductBinding.inflate(parent.inflater(), parent, false)
) {

    /**
     * Read once when the holder is created, so a later change to the preference only affects
     * holders created after it.
     */
    private val isBulkProductEntryEnabled: Boolean = Prefs.enableBulkProductEntry

    override fun bindItem(product: Product) {
        // clear view utilizers
        itemBinding.heartLayout.clearAnimation()

        // bind info
        itemBinding.textViewProductName.setText(product.name)
        itemBinding.textViewProductPrice.setText(product.netPriceWithCurrency())

        // bind open price label
        itemBinding.textViewProductOpenPrice.visibility =
            if (product.isOpenPriceItem()) View.VISIBLE else View.GONE

        // bind weight icon
        itemBinding.imageViewProductWeight.setImageResource(product.unitTypeSymbolResource ?: 0)

        // item click listener
        itemView.setDelayedOnClickListener(ClickInterval.SHORT) {
            itemBinding.heartLayout.addHeart(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.simpra_gmu_pos_color_tint_circular_plus
                ),
                R.drawable.ic_add_product,
                R.drawable.ic_add_product
            )

            callback.onProductClick(product)

            // The delayed cleanup captures this holder's binding, so it acts on whatever product
            // the row shows after 3000 ms.
            handler.postDelayed({
                itemBinding.heartLayout.cleanFirstHeartIcon()
            }, 3000)
        }

        itemView.setOnLongClickListener {
            val isItemBasedRequiredInfo =
                ProductInfoEntryBottomSheet.RequiredInfo.getRequiredInfoIsItemBased(product)

            // Returning true consumes the long press; returning false leaves it unhandled, so the
            // view can still treat it as a normal click.
            if (isBulkProductEntryEnabled && isItemBasedRequiredInfo) {
                callback.onProductLongClick(product)
                true
            } else false
        }
    }
}
