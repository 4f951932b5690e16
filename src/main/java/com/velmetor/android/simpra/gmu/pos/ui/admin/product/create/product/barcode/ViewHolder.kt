/*
 * Row for one barcode string: inflates the item layout into the parent without attaching it, puts
 * the text in the barcode field and reports delete taps to the callback by position.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.create.product.barcode

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemBarcodeBinding
import com.velmetor.android.common.core.binding.view.inflater

class ViewHolder(
    parent: ViewGroup,
    private val callback: BarcodeRecyclerCallback?
) : BaseBindingViewHolder<String, RecyclerItemBarcodeBinding>(
    RecyclerItemBarcodeBinding.inflate(
        parent.inflater(),
        parent,
        false
    )
) {

    override fun bindItem(item: String) {
        with(itemBinding) {
            barcodeNumber.setText(item)
            deleteBarcodeButton.setOnClickListener {
                // adapterPosition is read when the tap happens, not at bind time, so the index
                // follows later moves; during a removal it can be RecyclerView.NO_POSITION.
                callback?.onDeleteButtonClick(adapterPosition)
            }
        }
    }
}
