/*
 * Binds one tax office to a radio-button row: the office name becomes the label, and the button is
 * checked only when the office's muhBirCode equals the selected code.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice.selection.taxoffice

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemTaxofficeSelectionBinding
import com.velmetor.android.simpra.gmu.repository.taxoffice.model.TaxOffice
import com.velmetor.android.common.core.binding.view.inflater

class ViewHolder(
    parent: ViewGroup,
    private val selectedTaxOfficeCode: String
) : BaseBindingViewHolder<TaxOffice, RecyclerItemTaxofficeSelectionBinding>(
    RecyclerItemTaxofficeSelectionBinding.inflate(parent.inflater(), parent, false)
) {

    override fun bindItem(item: TaxOffice) {
        itemBinding.radioButtonTaxOffice.text = item.name
        // The checked state is set on every bind, so a reused row that was checked for another
        // office is cleared.
        itemBinding.radioButtonTaxOffice.isChecked = item.muhBirCode == selectedTaxOfficeCode
    }
}
