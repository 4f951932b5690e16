/*
 * A fragment that lists the applied discounts, reusing the adapter from the available-discount
 * screen. setDiscounts fills the list, toggles the empty view and preselects the first entry. The
 * remove button sends the adapter's selected discount to the presenter, and discountRemoved closes
 * the host activity.
 */
package com.velmetor.android.simpra.gmu.pos.ui.discount.applied

import androidx.core.view.isVisible
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.FragmentAppliedDiscountListBinding
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpFragment
import com.velmetor.android.simpra.gmu.pos.ui.discount.available.ApplyDiscountListRecyclerAdapter
import com.velmetor.android.simpra.gmu.pos.ui.discount.available.ApplyDiscountListRecyclerListener
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.common.core.binding.view.viewBinding

class AppliedDiscountListFragment :
    BaseMvpFragment<AppliedDiscountListContract.View, AppliedDiscountListContract.Presenter>(),
    AppliedDiscountListContract.View {

    override val binding by viewBinding(FragmentAppliedDiscountListBinding::inflate)

    /**
     * The adapter is created lazily on first use. Item clicks are ignored here, and only selection
     * changes matter, because they enable or disable the remove button.
     */
    private val applyDiscountListRecyclerAdapter by lazy {
        ApplyDiscountListRecyclerAdapter(object : ApplyDiscountListRecyclerListener {
            override fun onItemClick(discount: AdminDiscount) {}
            override fun onDiscountSelectionChanged(selected: Boolean) {
                binding.buttonRemoveDiscount.isEnabled = selected
            }
        })
    }

    override fun initViews(view: android.view.View) {
        with(binding.layoutEmptyView.textViewEmpty) {
            setText(R.string.simpra_gmu_pos_applied_discounts_empty)
            setCompoundDrawablesWithIntrinsicBounds(
                0, R.drawable.ic_empty_discount, 0, 0
            )
        }
        binding.recyclerViewDiscounts.adapter = applyDiscountListRecyclerAdapter
        binding.buttonRemoveDiscount.setDelayedOnClickListener {
            // The request goes out with whatever discount the adapter currently holds as selected.
            presenter.removeDiscount(applyDiscountListRecyclerAdapter.selectedDiscount)
        }
    }

    /**
     * Each call builds a fresh presenter instance.
     */
    override fun providePresenter(): AppliedDiscountListPresenter = AppliedDiscountListPresenter()

    override fun setDiscounts(discounts: List<AdminDiscount>) {
        // With an empty list, the empty view shows, the button is disabled and nothing is
        // preselected. With three discounts, the first one is preselected, so removal is available
        // at once.
        binding.layoutEmptyView.root.isVisible = discounts.isEmpty()
        binding.buttonRemoveDiscount.isEnabled = discounts.isNotEmpty()
        applyDiscountListRecyclerAdapter.setItems(discounts, discounts.firstOrNull())
    }

    override fun discountRemoved() {
        // This finishes the whole hosting activity rather than only this fragment.
        requireActivity().finish()
    }

    companion object {
        fun newInstance() = AppliedDiscountListFragment()
    }
}
