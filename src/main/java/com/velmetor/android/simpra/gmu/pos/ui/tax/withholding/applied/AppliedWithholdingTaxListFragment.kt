/*
 * Shows the check's applied withholding tax, if any, as the single preselected row of a selectable
 * list, and shows an empty view otherwise. The presenter pushes the tax in through
 * setAppliedWithholdingTax when the view attaches. Pressing remove opens a confirmation dialog.
 * Its positive button hands the adapter's selected tax to the presenter. After a successful
 * removal, the presenter calls withholdingTaxRemoved, which finishes the hosting activity.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.withholding.applied

import android.view.View
import androidx.core.view.isVisible
import com.velmetor.android.common.core.binding.view.viewBinding
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.FragmentAppliedWithholdingTaxListBinding
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpFragment
import com.velmetor.android.simpra.gmu.pos.ui.tax.withholding.available.ApplyWithholdingTaxListRecyclerAdapter
import com.velmetor.android.simpra.gmu.pos.ui.tax.withholding.available.ApplyWithholdingTaxListRecyclerListener
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialogBuilder
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition

class AppliedWithholdingTaxListFragment :
    BaseMvpFragment<AppliedWithholdingTaxListContract.View, AppliedWithholdingTaxListContract.Presenter>(),
    AppliedWithholdingTaxListContract.View {

    /**
     * The adapter reports selection changes through this listener, which copies them onto the
     * remove button's enabled state. It is lazy, so the binding is first touched when initViews
     * assigns the adapter.
     */
    private val applyWithholdingTaxListRecyclerAdapter by lazy {
        ApplyWithholdingTaxListRecyclerAdapter(object : ApplyWithholdingTaxListRecyclerListener {
            override fun onWithholdingTaxSelectionChanged(enable: Boolean) {
                binding.buttonRemoveWithholdingTax.isEnabled = enable
            }
        })
    }

    override val binding: FragmentAppliedWithholdingTaxListBinding by viewBinding(FragmentAppliedWithholdingTaxListBinding::inflate)

    override fun initViews(view: View) {
        binding.run {
            layoutEmptyView.run {
                textViewEmpty.run {
                    setText(R.string.simpra_gmu_pos_applied_discounts_empty)
                    setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_empty_discount, 0, 0)
                }
            }

            recyclerViewWithholdingTaxes.run {
                adapter = applyWithholdingTaxListRecyclerAdapter
            }

            // The click only opens the warning dialog; removal happens after the user confirms
            // there.
            buttonRemoveWithholdingTax.setDelayedOnClickListener {
                showRemoveWithholdingTaxWarning()
            }
        }
    }

    override fun setAppliedWithholdingTax(withholdingTax: TaxCodeDefinition?) {
        binding.run {
            // One null check drives both views: with no tax the empty view shows and the button is
            // disabled, and with a tax the reverse holds.
            layoutEmptyView.root.isVisible = withholdingTax == null
            buttonRemoveWithholdingTax.isEnabled = withholdingTax != null

            if (withholdingTax != null) {
                applyWithholdingTaxListRecyclerAdapter.run {
                    // The tax is inserted at position 0 and then marked selected, so the dialog's
                    // positive button has a selection to pass to the presenter.
                    addItem(withholdingTax, 0)
                    setSelectedWithholdingTax(withholdingTax)
                }
            }
        }
    }

    override fun showRemoveWithholdingTaxWarning() {
        AlertDialogBuilder().apply {
            setMessage(getString(R.string.simpra_gmu_pos_withholding_tax_remove_warning))
            setIconId(R.drawable.ic_dialog_warning)
            setPositiveButtonText(getString(R.string.simpra_gmu_pos_yes))
            setPositiveButtonClick {
                // The selection is read when Yes is pressed, not when the dialog was built.
                presenter.removeWithholdingTax(
                    applyWithholdingTaxListRecyclerAdapter.getSelectedWithholdingTax()
                )
            }
            setNegativeButtonText(getString(R.string.simpra_gmu_pos_cancel))

        }.build().show(parentFragmentManager, AlertDialog::class.java.simpleName)
    }

    override fun providePresenter(): AppliedWithholdingTaxListPresenter {
        return AppliedWithholdingTaxListPresenter()
    }

    override fun withholdingTaxRemoved() {
        // The presenter calls this only from its success callback, so the screen closes once the
        // check has been updated.
        requireActivity().finish()
    }

    companion object {

        fun newInstance() = AppliedWithholdingTaxListFragment()
    }
}
