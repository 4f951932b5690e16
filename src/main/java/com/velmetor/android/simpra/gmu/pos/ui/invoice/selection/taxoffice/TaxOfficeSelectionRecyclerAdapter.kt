/*
 * Creates the row holders for the tax office list and hands each one the code of the currently
 * selected office, so the matching row can show as checked.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice.selection.taxoffice

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.AdapterItemSetter
import com.velmetor.android.common.ui.adapter.BaseViewHolder
import com.velmetor.android.simpra.gmu.repository.taxoffice.model.TaxOffice

class TaxOfficeSelectionRecyclerAdapter(private val selectedTaxOfficeCode: String) : AdapterItemSetter<TaxOffice>() {

    override fun createNewViewHolder(view: ViewGroup, viewType: Int): BaseViewHolder<TaxOffice> {
        return ViewHolder(
            parent = view,
            selectedTaxOfficeCode = selectedTaxOfficeCode
        )
    }
}
