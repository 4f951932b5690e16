/*
 * Shows tax code definitions as a single-choice list, keeping the choice as an id string in which
 * empty means nothing is chosen. Row clicks go out through the listener, which is expected to call
 * notifySelectionChanged back. That method toggles the id, redraws the affected rows and reports
 * whether a choice remains.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.exception.available

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.AdapterItemSetter
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemAvailableExemptionTaxBinding
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition
import com.velmetor.android.common.core.binding.view.inflater

class ApplyExemptionTaxListRecyclerAdapter(
    private val callback: ApplyExemptionTaxListRecyclerListener
) : AdapterItemSetter<TaxCodeDefinition>() {

    private var selectedExemptionTaxId: String = ""

    fun notifySelectionChanged(exemptionTax: TaxCodeDefinition) {
        // Both indexes are taken before the id changes, because finding the old item reads the
        // current id; with no choice that lookup yields null and indexOf gives -1.
        val oldIndex = items.indexOf(selectedExemptionTaxOrNull)
        val itemIndex = items.indexOf(exemptionTax)

        // Selecting the already selected item clears the selection
        selectedExemptionTaxId = if (exemptionTax.id == selectedExemptionTaxId) "" else exemptionTax.id.orEmpty()

        notifyItemChanged(itemIndex)

        // For example, with A chosen, clicking B redraws B and then A; clicking A again clears the
        // id, redraws only A and reports false.
        if (oldIndex != -1 && oldIndex != itemIndex) {
            notifyItemChanged(oldIndex)
        }

        callback.onExemptionTaxSelectionChanged(selectedExemptionTaxId.isNotBlank())
    }

    fun setItems(items: Collection<TaxCodeDefinition?>?, selectedExemptionTax: TaxCodeDefinition?) {
        this.selectedExemptionTaxId = selectedExemptionTax?.id.orEmpty()
        super.setItems(items, false)
    }

    fun setSelectedExemptionTax(exemptionTax: TaxCodeDefinition) {
        val index = items.indexOfFirst { it.id == exemptionTax.id }
        // Expects an item with the same id in the list, and swaps in the new object so the index
        // lookup in notifySelectionChanged finds it; if that id was already chosen, the call
        // clears the choice.
        items[index] = exemptionTax
        notifySelectionChanged(exemptionTax)
    }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    private val selectedExemptionTaxOrNull: TaxCodeDefinition?
        get() = items.firstOrNull { it.id == selectedExemptionTaxId }

    // Only valid while an item is selected
    val selectedExemptionTax: TaxCodeDefinition
        get() = selectedExemptionTaxOrNull!!

    inner class ViewHolder(
        parent: ViewGroup
    ) : BaseBindingViewHolder<TaxCodeDefinition, RecyclerItemAvailableExemptionTaxBinding>(
        RecyclerItemAvailableExemptionTaxBinding.inflate(parent.inflater(), parent, false)
    ) {
        init {
            setItemClickListener { callback.onItemClick(getItem(it)!!) }
        }

        override fun bindItem(item: TaxCodeDefinition) {
            itemBinding.apply {
                // Each bind compares against the adapter's shared id, so redrawing a row is enough
                // to update its radio button.
                radioButtonProductGroup.isChecked = item.id == selectedExemptionTaxId
                textViewTaxCode.text = item.code
                textViewTitle.text = item.name
            }
        }
    }
}
