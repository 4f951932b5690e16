/*
 * Lets the user pick one exemption tax from a list and apply it. Row clicks from the adapter come
 * back here and go to notifySelectionChanged, whose result enables or disables the apply button,
 * so the button can only be pressed while a choice exists. Applying first asks the presenter
 * without removing existing taxes; if the view is then told one is already applied, a dialog
 * offers to retry with removal, and a successful apply finishes the host activity.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.exception.available

import android.view.View
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.FragmentAvailableExceptionTaxListBinding
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpFragment
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialogBuilder
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition
import com.velmetor.android.common.core.binding.view.viewBinding

class AvailableExemptionTaxListFragment() :
    BaseMvpFragment<AvailableExemptionTaxListContract.View, AvailableExemptionTaxListContract.Presenter>(),
    AvailableExemptionTaxListContract.View {
    override val binding: FragmentAvailableExceptionTaxListBinding by viewBinding(
        FragmentAvailableExceptionTaxListBinding::inflate
    )

    /**
     * Lazy so that the listener can refer back to the adapter it is handed to; that reference is
     * only read on a click, after construction.
     */
    private val applyExemptionTaxRecyclerAdapter: ApplyExemptionTaxListRecyclerAdapter by lazy {
        ApplyExemptionTaxListRecyclerAdapter(
            object : ApplyExemptionTaxListRecyclerListener {
                override fun onItemClick(exemptionTax: TaxCodeDefinition) {
                    applyExemptionTaxRecyclerAdapter.notifySelectionChanged(exemptionTax)
                }

                override fun onExemptionTaxSelectionChanged(isSelected: Boolean) {
                    binding.buttonApplyTax.isEnabled = isSelected
                }
            }
        )
    }

    override fun initViews(view: View) {
        binding.layoutEmptyView.textViewEmpty.apply {
            setText(R.string.simpra_gmu_pos_available_exemption_taxes_empty)
            setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_empty_discount, 0, 0)
        }
        binding.recyclerViewExceptionTaxes.adapter = applyExemptionTaxRecyclerAdapter
        binding.buttonApplyTax.setDelayedOnClickListener {
            // selectedExemptionTax throws when nothing is chosen, so this relies on the button
            // being enabled only after a selection callback reported true.
            presenter.applyExceptionTax(applyExemptionTaxRecyclerAdapter.selectedExemptionTax, false)
        }
    }

    override fun refreshPage(refreshPageType: RefreshPageType) {
        when (refreshPageType) {
            // Only this refresh type reloads the list; every type still reaches the base handling
            // below.
            RefreshPageType.AVAILABLE_EXCEPTION_TAXES -> {
                presenter.getAllAppliableExceptionTaxes()
            }
            else -> {}
        }
        super.refreshPage(refreshPageType)
    }

    override fun setExceptionTaxes(exceptionTaxes: List<TaxCodeDefinition>) {

        val notEmptyResult = exceptionTaxes.isNotEmpty()
        binding.layoutEmptyView.root.visibility = if (notEmptyResult) View.GONE else View.VISIBLE

        // This one-argument setItems comes from the base class, so the adapter's chosen id is not
        // reset here.
        applyExemptionTaxRecyclerAdapter.setItems(exceptionTaxes)
    }

    override fun showTaxDiscountAlreadyAppliedError(isExemptionTax: Boolean) {
        val dialog = AlertDialogBuilder().apply {
            message = if (isExemptionTax) {
                getString(R.string.simpra_gmu_pos_exemption_tax_remove_applied_exemption_tax_warning)
            } else {
                getString(R.string.simpra_gmu_pos_withholding_tax_remove_applied_withholding_tax_warning)
            }
            iconId = R.drawable.ic_dialog_warning
            positiveButtonText = getString(R.string.simpra_gmu_pos_yes)
            // Confirming repeats the apply with removeExisting set to true, using whichever row is
            // still chosen when the button is pressed.
            positiveButtonClick = {
                presenter.applyExceptionTax(applyExemptionTaxRecyclerAdapter.selectedExemptionTax, true)
            }
            negativeButtonText = getString(R.string.simpra_gmu_pos_cancel)
        }.build()

        dialog.show(parentFragmentManager, AlertDialog::class.java.simpleName)
    }

    companion object {
        fun newInstance() = AvailableExemptionTaxListFragment()
    }

    override fun providePresenter() = AvailableExemptionTaxListPresenter()

    override fun exceptionTaxApplied() {
        // Success closes the whole host activity, not just this fragment.
        requireActivity().finish()
    }
}
