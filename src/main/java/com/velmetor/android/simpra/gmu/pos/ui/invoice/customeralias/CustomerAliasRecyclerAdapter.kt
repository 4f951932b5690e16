/*
 * Adapter that shows invoice aliases as radio-button rows and keeps a single optional selection. A
 * row click goes to the callback, which is expected to call notifySelectionChanged; that toggles
 * selectedAlias and rebinds every row, and bindItem derives each radio button's checked state from
 * that field.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice.customeralias

import android.annotation.SuppressLint
import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.AdapterItemSetter
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.common.ui.adapter.BaseViewHolder
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemCustomerAliasBinding
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceAlias
import com.velmetor.android.common.core.binding.view.inflater

class CustomerAliasRecyclerAdapter(
    private val customerAliasCallback: CustomerAliasCallback
) :AdapterItemSetter<InvoiceAlias>() {

    /**
     * Null means no row is selected; only one alias can be selected at a time.
     */
    var selectedAlias: InvoiceAlias? = null

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<InvoiceAlias> {
        return ViewHolder(parent)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifySelectionChanged(item: InvoiceAlias) {
        // Compared with equals: selecting A then A again clears it; selecting A then B moves the
        // selection to B.
        selectedAlias = if (item == selectedAlias) null else item
        // Rebinds all rows so the previously checked radio button is unchecked too.
        notifyDataSetChanged()
    }

    inner class ViewHolder(parent: ViewGroup) :
        BaseBindingViewHolder<InvoiceAlias, RecyclerItemCustomerAliasBinding>(
            RecyclerItemCustomerAliasBinding.inflate(
                parent.inflater(),
                parent,
                false
            )
        ) {

        init {
            // The click position is mapped back to its alias; the `!!` assumes an item exists at
            // that position.
            setItemClickListener {position->
                customerAliasCallback.onItemClick(getItem(position)!!)
            }
        }

        override fun bindItem(item: InvoiceAlias) {
            itemBinding.radioButtonCustomerAlias.apply {
                text = item.name
                // Checked state is recomputed on every bind, so recycled rows never keep a stale
                // check.
                isChecked = item == selectedAlias
            }
        }
    }
}
