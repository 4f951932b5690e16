/*
 * Shows the discounts that can be applied, lets the user pick one and sends the pick to the
 * presenter. Tapping a row goes through the adapter listener: a dynamic discount not yet selected
 * first opens a value bottom sheet, and it is selected only once a value comes back. The adapter's
 * selection callback enables the apply button, which calls the presenter with false. If the
 * presenter reports an already applied discount, a confirm dialog repeats the call with true.
 * Success finishes the activity, and swipe-to-refresh reloads the list through the presenter.
 */
package com.velmetor.android.simpra.gmu.pos.ui.discount.available

import android.view.View
import androidx.core.view.isVisible
import com.velmetor.android.common.core.binding.view.viewBinding
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.FragmentAvailableDiscountListBinding
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpFragment
import com.velmetor.android.simpra.gmu.pos.ui.discount.DiscountValueInputBottomSheet
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialogBuilder
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.simpra.gmu.pos.utils.extensions.showDialog

internal class AvailableDiscountListFragment :
    BaseMvpFragment<AvailableDiscountListContract.View, AvailableDiscountListContract.Presenter>(),
    AvailableDiscountListContract.View {

    companion object {
        fun newInstance() = AvailableDiscountListFragment()
    }

    override val binding by viewBinding(FragmentAvailableDiscountListBinding::inflate)

    /**
     * Lazy so the listener object can refer back to this same adapter; it is first built when
     * initViews assigns it to the RecyclerView.
     */
    private val applyDiscountListRecyclerAdapter: ApplyDiscountListRecyclerAdapter by lazy {
        ApplyDiscountListRecyclerAdapter(
            object : ApplyDiscountListRecyclerListener {
                override fun onItemClick(discount: AdminDiscount) {
                    // With no current selection this is null, so any dynamic discount tapped then
                    // opens the value dialog.
                    val selectedId = applyDiscountListRecyclerAdapter.selectedDiscountOrNull?.id
                    // A newly picked dynamic discount needs a value entered before it is selected
                    if (discount.id != selectedId && discount.isDynamic) {
                        showEnterDynamicDiscountValueDialog(discount)
                    } else {
                        applyDiscountListRecyclerAdapter.notifySelectionChanged(discount)
                    }
                }

                override fun onDiscountSelectionChanged(isDiscountSelected: Boolean) {
                    // Keeps the apply button usable only while the adapter reports a selection, so
                    // the click handler below is not expected to run with nothing selected.
                    binding.buttonApplyDiscount.isEnabled = isDiscountSelected
                }
            }
        )
    }

    override fun providePresenter(): AvailableDiscountListPresenter {
        return AvailableDiscountListPresenter()
    }

    override fun initViews(view: View) {
        with(binding) {
            with(layoutEmptyView.textViewEmpty) {
                setText(R.string.simpra_gmu_pos_available_discounts_empty)
                setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ic_empty_discount,
                    0,
                    0
                )
            }

            swipeRefreshLayout.setOnRefreshListener { presenter.getAllAppliableDiscounts() }
            recyclerViewDiscounts.adapter = applyDiscountListRecyclerAdapter
            buttonApplyDiscount.setDelayedOnClickListener {
                // The second argument is false on this first attempt; only the positive button of
                // showDiscountAlreadyAppliedError passes true.
                presenter.applyDiscount(applyDiscountListRecyclerAdapter.selectedDiscount, false)
            }
        }
    }

    override fun setDiscounts(discounts: List<AdminDiscount>) {
        // The empty-state view is visible exactly when the list is empty, e.g. zero discounts
        // shows it and one or more hides it.
        binding.layoutEmptyView.root.isVisible = discounts.isEmpty()
        applyDiscountListRecyclerAdapter.setItems(discounts)
    }

    override fun showDiscountAlreadyAppliedError() {
        AlertDialogBuilder().apply {
            message = getString(R.string.simpra_gmu_pos_discount_remove_applied_discount_warning)
            iconId = R.drawable.ic_dialog_warning
            positiveButtonText = getString(R.string.simpra_gmu_pos_yes)
            // Repeats the same apply call for the currently selected discount, now with true.
            positiveButtonClick = {
                presenter.applyDiscount(applyDiscountListRecyclerAdapter.selectedDiscount, true)
            }
            negativeButtonText = getString(R.string.simpra_gmu_pos_cancel)
            build().show(parentFragmentManager, AlertDialog::class.java.simpleName)
        }
    }

    override fun discountApplied() {
        requireActivity().finish()
    }

    override fun hideLoading() {
        super.hideLoading()
        // Also stops the swipe spinner, which a pull-to-refresh started, besides the base class's
        // loading handling.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun showEnterDynamicDiscountValueDialog(discount: AdminDiscount) {
        showDialog(
            DiscountValueInputBottomSheet.newInstance(discount.type).setListener {
                // The entered value is written onto the discount object itself before it is
                // selected, so the adapter's selected item carries it into applyDiscount.
                discount.value = it
                applyDiscountListRecyclerAdapter.setSelectedDiscount(discount)
            }
        )
    }
}
