/*
 * Shows withholding tax definitions as a single-choice list, tracking the chosen one by id rather
 * than by position. A row click is only handed to the listener. The owner then calls
 * notifySelectionChanged, which updates the id, rebinds the affected rows and reports whether
 * anything is still selected.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.withholding.available

import android.view.ViewGroup
import com.velmetor.android.common.core.binding.view.inflater
import com.velmetor.android.common.ui.adapter.AdapterItemSetter
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemAvailableWithholdingTaxBinding
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition

class ApplyWithholdingTaxListRecyclerAdapter(
    private val callback: ApplyWithholdingTaxListRecyclerListener
) : AdapterItemSetter<TaxCodeDefinition>() {
    /**
     * Blank means nothing is selected. Each row compares its item's id against this value when it
     * is bound.
     */
    private var selectedWithholdingTaxId: String = ""

    fun setItems(items: Collection<TaxCodeDefinition>, selected: TaxCodeDefinition?) {
        // Set before the base setItems so that rows bound from the new items already see the
        // chosen id.
        selectedWithholdingTaxId = selected?.id ?: ""
        super.setItems(items, false)
    }

    /** Replaces the item with the same id by the given [TaxCodeDefinition] and toggles its selection. */
    fun setSelectedWithholdingTax(withholdingTax: TaxCodeDefinition) {
        val index = items.indexOfFirst { it.id == withholdingTax.id }
        // Storing the passed object in the list lets indexOf in notifySelectionChanged, which
        // matches by equals, find it there.
        items[index] = withholdingTax
        notifySelectionChanged(withholdingTax)
    }

    fun notifySelectionChanged(withholdingTax: TaxCodeDefinition) {
        // This must be read before the id is overwritten, or it would find the new item. Example:
        // A at 0 is selected and B at 2 is clicked, giving 0 and 2; both rows are rebound and the
        // callback gets true. Clicking B again gives 2 and 2, clears the id, rebinds one row and
        // the callback gets false.
        val previouslySelectedIndex = items.indexOf(getSelectedWithholdingTaxOrNull())
        val newSelectedIndex = items.indexOf(withholdingTax)
        // Selecting the already selected item clears the selection
        this.selectedWithholdingTaxId = withholdingTax.id.takeIf { it != selectedWithholdingTaxId } ?: ""
        notifyItemChanged(newSelectedIndex)
        if(previouslySelectedIndex != -1 && previouslySelectedIndex != newSelectedIndex) {
            notifyItemChanged(previouslySelectedIndex)
        }
        callback.onWithholdingTaxSelectionChanged(selectedWithholdingTaxId.isNotBlank())
    }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent)

    private fun getSelectedWithholdingTaxOrNull(): TaxCodeDefinition? = items.find { it.id == selectedWithholdingTaxId }

    /**
     * Throws when nothing is selected, so callers must make sure a selection exists first.
     */
    fun getSelectedWithholdingTax(): TaxCodeDefinition = getSelectedWithholdingTaxOrNull()!!

    inner class ViewHolder(parent: ViewGroup) :
        BaseBindingViewHolder<TaxCodeDefinition, RecyclerItemAvailableWithholdingTaxBinding>(RecyclerItemAvailableWithholdingTaxBinding.inflate(parent.inflater(), parent, false)) {
        override fun bindItem(item: TaxCodeDefinition) {
            itemBinding.apply {
                radioButtonProductGroup.isChecked = item.id == selectedWithholdingTaxId
                textViewRate.text = item.rate
                textViewTitle.text = item.code
                textViewDescription.text = item.name
            }
        }

        init {
            setItemClickListener {
                callback.onItemClick(getItem(it)!!)
            }
        }
    }
}
