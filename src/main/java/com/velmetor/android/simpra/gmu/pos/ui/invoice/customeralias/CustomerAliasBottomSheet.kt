/*
 * Shows a bottom sheet listing invoice aliases from which the user picks one and confirms with an
 * OK button. The alias list arrives in the fragment arguments through newInstance, and the lazy
 * adapter is built from it when initViews first attaches it to the recycler view. Each row click
 * toggles the adapter's selection, writes the clicked alias back into the arguments and enables OK
 * only while something is selected. OK hands the stored alias to the listener set by setListener,
 * then dismisses.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice.customeralias

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.BottomSheetCustomerAliasBinding
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseBottomSheet
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceAlias
import com.velmetor.android.common.core.binding.view.viewBinding

class CustomerAliasBottomSheet(
) : BaseBottomSheet() {
    override val binding by viewBinding(BottomSheetCustomerAliasBinding::inflate)

    /**
     * Lazy, so the arguments are read once, on first access; in this class that is the OK click,
     * which comes after row clicks have stored a choice.
     */
    private val selectedAlias by lazy {
        requireArguments().getSerializable(EXTRA_SELECTED_ALIAS) as InvoiceAlias?
    }

    private var customerAliasListener: ((InvoiceAlias) -> Unit)? = null

    internal val customerAliasRecyclerAdapter: CustomerAliasRecyclerAdapter by lazy {
        // The list was stored by newInstance as an ArrayList, which is serializable, so the cast
        // back to a list holds.
        val invoiceAlias = requireArguments().getSerializable(EXTRA_INVOICE_ALIAS) as List<InvoiceAlias>
        val adapter = CustomerAliasRecyclerAdapter(object : CustomerAliasCallback {
            override fun onItemClick(invoiceAlias: InvoiceAlias) {
                customerAliasRecyclerAdapter.notifySelectionChanged(invoiceAlias)
                // Storing the pick in the arguments is what lets the lazy selectedAlias see it.
                // The selection is kept beside the alias list, so both remain in the arguments
                // when the sheet is recreated.
                requireArguments().putSerializable(EXTRA_SELECTED_ALIAS, invoiceAlias)
                // Read after the toggle: clicking the selected alias again clears the adapter's
                // selection and disables OK, but the arguments still hold that alias.
                binding.buttonOk.isEnabled = customerAliasRecyclerAdapter.selectedAlias != null
            }

        })
        adapter.setItems(invoiceAlias)
        return@lazy adapter
    }

    override fun initViews(view: View) {
        binding.recyclerViewCustomerAlias.apply {
            adapter = customerAliasRecyclerAdapter

            // Vertical divider between rows, drawn in the secondary colour.
            val dividerItemDecoration = DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
            dividerItemDecoration.setDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.simpra_gmu_pos_color_secondary
                    )
                )
            )
            addItemDecoration(dividerItemDecoration)
        }

        binding.buttonOk.setDelayedOnClickListener {
            // The `!!` relies on at least one row having been clicked, which stored an alias under
            // EXTRA_SELECTED_ALIAS; with no listener set, the sheet still dismisses.
            customerAliasListener?.let { it -> it(selectedAlias!!) }
            dismiss()
        }
    }

    /**
     * Returns this so it can be chained after newInstance; being a plain field, the listener is
     * not kept in the arguments like the alias data.
     */
    fun setListener(customerAliasListener: (item: InvoiceAlias) -> Unit): CustomerAliasBottomSheet {
        this.customerAliasListener = customerAliasListener
        return this
    }


    companion object {

        fun newInstance(
            invoiceAlias: ArrayList<InvoiceAlias>
        ): CustomerAliasBottomSheet {
            return CustomerAliasBottomSheet()
                .apply {
                    arguments = Bundle().apply {
                        putSerializable(EXTRA_INVOICE_ALIAS, invoiceAlias)
                    }
                }
        }

        private const val EXTRA_INVOICE_ALIAS = "EXTRA_INVOICE_ALIAS"
        private const val EXTRA_SELECTED_ALIAS = "EXTRA_SELECTED_ALIAS"
    }
}
