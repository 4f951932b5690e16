/*
 * Shows the current check's exemption tax in a one-row list and removes it once the user confirms
 * a warning dialog. The presenter pushes the tax through setAppliedExemptionTax after the view
 * attaches. The adapter reports selection changes, which enable or disable the remove button.
 * Confirming the dialog sends the adapter's selected tax to the presenter. The presenter then
 * calls exemptionTaxRemoved, and the hosting activity closes.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.exception.applied

import android.view.View
import androidx.core.view.isVisible
import com.velmetor.android.common.core.binding.view.viewBinding
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.FragmentAppliedExceptionTaxListBinding
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpFragment
import com.velmetor.android.simpra.gmu.pos.ui.tax.exception.available.ApplyExemptionTaxListRecyclerAdapter
import com.velmetor.android.simpra.gmu.pos.ui.tax.exception.available.ApplyExemptionTaxListRecyclerListener
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialogBuilder
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition

class AppliedExemptionTaxListFragment :
    BaseMvpFragment<AppliedExemptionTaxListContract.View, AppliedExemptionTaxListContract.Presenter>(),
    AppliedExemptionTaxListContract.View {

    override val binding by viewBinding(FragmentAppliedExceptionTaxListBinding::inflate)

    companion object {
        fun newInstance() = AppliedExemptionTaxListFragment()
    }

    /**
     * Built on first use so that the listener can reach the binding. The remove button stays
     * usable only while a row is selected.
     */
    private val applyExemptionTaxListRecyclerAdapter by lazy {
        ApplyExemptionTaxListRecyclerAdapter(object : ApplyExemptionTaxListRecyclerListener {
            override fun onExemptionTaxSelectionChanged(isSelected: Boolean) {
                binding.buttonRemoveExceptionTax.isEnabled = isSelected
            }
        })
    }

    override fun initViews(view: View) {
        binding.layoutEmptyView.textViewEmpty.apply {
            setText(R.string.simpra_gmu_pos_applied_discounts_empty)
            setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_empty_discount, 0, 0)
        }
        binding.recyclerViewExceptionTaxes.adapter = applyExemptionTaxListRecyclerAdapter
        // The button only opens the confirmation dialog. Nothing is removed until the user picks
        // the positive button.
        binding.buttonRemoveExceptionTax.setDelayedOnClickListener {
            showRemoveExemptionTaxWarning()
        }
    }

    /**
     * Removing the tax closes the whole hosting activity, not just this fragment.
     */
    override fun exemptionTaxRemoved() {
        requireActivity().finish()
    }

    /**
     * With null, the empty view shows and the button is disabled. With a tax, the empty view hides
     * and the button is enabled.
     */
    override fun setAppliedExemptionTax(appliedExemptionTax: TaxCodeDefinition?) {
        binding.layoutEmptyView.root.isVisible = appliedExemptionTax == null
        binding.buttonRemoveExceptionTax.isEnabled = appliedExemptionTax != null
        if (appliedExemptionTax != null) {
            // The tax goes in at position 0 and is then marked as selected, so the remove button
            // acts on it without a tap.
            applyExemptionTaxListRecyclerAdapter.addItem(appliedExemptionTax, 0)
            applyExemptionTaxListRecyclerAdapter.setSelectedExemptionTax(appliedExemptionTax)
        }
    }

    override fun showRemoveExemptionTaxWarning() {
        AlertDialogBuilder().apply {
            message = getString(R.string.simpra_gmu_pos_exemption_tax_remove_warning)
            iconId = R.drawable.ic_dialog_warning
            positiveButtonText = getString(R.string.simpra_gmu_pos_yes)
            // The tax passed on is whatever the adapter holds as selected when the user confirms.
            positiveButtonClick = {
                presenter.removeExemptionTax(applyExemptionTaxListRecyclerAdapter.selectedExemptionTax)
            }
            negativeButtonText = getString(R.string.simpra_gmu_pos_cancel)
        }.build().show(parentFragmentManager, AlertDialog::class.java.simpleName)
    }

    /**
     * Called by the MVP base fragment to create this screen's presenter.
     */
    override fun providePresenter() = AppliedExemptionTaxListPresenter()
}
