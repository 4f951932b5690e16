/*
 * Screen listing the withholding taxes that can be applied, driven by the presenter from
 * providePresenter. A refresh of type AVAILABLE_WITHHOLDING_TAXES loads the list, which fills the
 * adapter and shows or hides the empty view. Row clicks go back into the adapter to toggle
 * selection, and its callback enables the apply button; pressing that button applies the selected
 * tax without removing exemptions. If the presenter reports an already applied tax, a dialog asks
 * before retrying with removeExemptions set, and a successful apply finishes the activity.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.withholding.available

import android.view.View
import com.velmetor.android.common.core.binding.view.viewBinding
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.FragmentAvailableWithholdingTaxListBinding
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpFragment
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialogBuilder
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition

class AvailableWithholdingTaxListFragment : BaseMvpFragment<AvailableWithholdingTaxListContract.View, AvailableWithholdingTaxListContract.Presenter>(), AvailableWithholdingTaxListContract.View {
    override val binding: FragmentAvailableWithholdingTaxListBinding by viewBinding(FragmentAvailableWithholdingTaxListBinding::inflate)
    /**
     * The listener refers back to this same adapter, which works because the listener is only
     * called after the lazy value has been built.
     */
    private val applyWithholdingTaxListRecyclerAdapter: ApplyWithholdingTaxListRecyclerAdapter by lazy {
        ApplyWithholdingTaxListRecyclerAdapter(object : ApplyWithholdingTaxListRecyclerListener {
            override fun onWithholdingTaxSelectionChanged(isSelected: Boolean) {
                binding.buttonApplyTax.isEnabled = isSelected
            }
            override fun onItemClick(withholdingTax: TaxCodeDefinition) {
                applyWithholdingTaxListRecyclerAdapter.notifySelectionChanged(withholdingTax)
            }
        })
    }

    override fun initViews(view: View) = binding.run {
        layoutEmptyView.textViewEmpty.apply {
            setText(R.string.simpra_gmu_pos_available_withholding_taxes_empty)
            setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_empty_discount, 0, 0)
        }
        recyclerViewWithholdingTaxes.adapter = applyWithholdingTaxListRecyclerAdapter
        buttonApplyTax.setDelayedOnClickListener {
            // getSelectedWithholdingTax throws with no selection, so this relies on the button's
            // enabled state, which the selection callback keeps in step.
            presenter.applyWithholdingTax(applyWithholdingTaxListRecyclerAdapter.getSelectedWithholdingTax(), false)
        }
    }

    override fun refreshPage(refreshPageType: RefreshPageType) {
        if (refreshPageType == RefreshPageType.AVAILABLE_WITHHOLDING_TAXES) {
            presenter.getAllAppliableWithholdingTaxes()
        }
        // The base class still receives every refresh type, this one included.
        super.refreshPage(refreshPageType)
    }

    override fun setWithholdingTaxes(withholdingTaxes: List<TaxCodeDefinition>) {
        binding.layoutEmptyView.root.visibility = if (withholdingTaxes.isEmpty()) View.VISIBLE else View.GONE
        // The base class's one-argument setItems is used here, so the adapter's stored selected id
        // is not reset.
        applyWithholdingTaxListRecyclerAdapter.setItems(withholdingTaxes)
    }

    override fun showTaxDiscountAlreadyAppliedError(isAppliedWithholding: Boolean) {
        val fragmentManager = getParentFragmentManager()
        val dialogBuilder = AlertDialogBuilder()
        // The flag picks the message: true warns about an applied withholding tax, false about an
        // applied exemption.
        dialogBuilder.setMessage(getString(if(isAppliedWithholding) R.string.simpra_gmu_pos_withholding_tax_remove_applied_withholding_tax_warning else R.string.simpra_gmu_pos_exemption_tax_remove_applied_exemption_tax_warning))
        dialogBuilder.setIconId(R.drawable.ic_dialog_warning)
        dialogBuilder.setPositiveButtonText(getString(R.string.simpra_gmu_pos_yes))
        // The selection is read when Yes is pressed, not when the dialog opens.
        dialogBuilder.setPositiveButtonClick { presenter.applyWithholdingTax(applyWithholdingTaxListRecyclerAdapter.getSelectedWithholdingTax(), removeExemptions = true) }
        dialogBuilder.setNegativeButtonText(getString(R.string.simpra_gmu_pos_cancel));
        dialogBuilder.build().show(fragmentManager, AlertDialog::class.java.simpleName)
    }

    override fun providePresenter(): AvailableWithholdingTaxListPresenter = AvailableWithholdingTaxListPresenter()
    override fun withholdingTaxApplied() {
        // Applying ends the whole hosting activity, not only this fragment.
        requireActivity().finish()
    }

    companion object {
        fun newInstance(): AvailableWithholdingTaxListFragment = AvailableWithholdingTaxListFragment()
    }
}
