/*
 * Shows the admin's discounts in a list and reloads them through the presenter at three points:
 * when the presenter attaches, on a pull, and on a DISCOUNT page refresh. A tapped row or the add
 * button opens the create-or-update screen. Swiping a row reveals one remove button, whose clicks
 * go to the adapter. The adapter was built with this activity as its DiscountDeleteSwipeCallback,
 * so onSwipeButtonClick asks the presenter to delete that discount by id. Both showDiscounts and
 * hideLoading stop the pull spinner, so it stops on success and on failure.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.discount.list

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.callback.SwipeHelperCallback
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityDiscountListBinding
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount
import com.velmetor.android.simpra.gmu.pos.ui.admin.discount.create.CreateOrUpdateDiscountActivity
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.common.core.binding.view.viewBinding

class AdminDiscountListActivity :
    BaseMvpActivity<AdminDiscountListContract.View, AdminDiscountListContract.Presenter>(),
    AdminDiscountListContract.View, DiscountDeleteSwipeCallback {

    override val binding: ActivityDiscountListBinding by viewBinding(ActivityDiscountListBinding::inflate)

    /**
     * One lazily built adapter serves two roles: it is the list's adapter and the swipe button's
     * click listener. Row positions and swipe clicks therefore resolve against the same items, and
     * the adapter reports deletes back through this activity.
     */
    private val adminDiscountListRecyclerAdapter by lazy { AdminDiscountListRecyclerAdapter(this) }

    override fun initViews() {
        with(binding) {
            recyclerViewDiscounts.adapter = adminDiscountListRecyclerAdapter

            // The callback gets the list and the remove button's width in pixels, and
            // createSwipeButton supplies the single button it draws under a swiped row.
            val swipeCallback = object : SwipeHelperCallback(
                recyclerViewDiscounts,
                resources.getDimensionPixelSize(R.dimen.simpra_gmu_pos_swipe_button_remove_width)
            ) {
                override fun createSwipeButton(): List<SwipeButton> = listOf(
                    SwipeButton(
                        text = getString(R.string.simpra_gmu_pos_remove),
                        textColor = -1,
                        textSize = resources.getDimensionPixelSize(R.dimen.simpra_gmu_pos_swipe_button_text_size),
                        backgroundColor = ContextCompat.getColor(
                            this@AdminDiscountListActivity,
                            R.color.simpra_gmu_pos_color_bg_negative_swipe_button
                        ),
                        swipeButtonClickListener = adminDiscountListRecyclerAdapter
                    )
                )
            }
            // The touch listener and the ItemTouchHelper both come from the same callback object,
            // so they act on one shared swipe state.
            recyclerViewDiscounts.setOnTouchListener(swipeCallback.onTouchListener)
            ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerViewDiscounts)

            // A row tap passes the discount's id, which opens the form for that discount; the add
            // button below passes no id.
            adminDiscountListRecyclerAdapter.setItemClickListener { discount ->
                startActivity(CreateOrUpdateDiscountActivity.newIntent(this@AdminDiscountListActivity, discount.id))
            }

            // A pull only asks for a reload; the spinner is turned off later by showDiscounts or
            // hideLoading.
            swipeRefreshLayout.setOnRefreshListener { presenter.getDiscounts() }

            layoutEmptyView.textViewEmpty.setCompoundDrawablesWithIntrinsicBounds(
                0, R.drawable.ic_empty_discount, 0, 0
            )

            buttonAddNewDiscount.setDelayedOnClickListener {
                startActivity(CreateOrUpdateDiscountActivity.newIntent(this@AdminDiscountListActivity))
            }
        }
    }

    /**
     * The first load waits until the presenter is attached, rather than running in initViews.
     */
    override fun onPresenterAttached() {
        presenter.getDiscounts()
    }

    override fun providePresenter(): AdminDiscountListContract.Presenter =
        AdminDiscountListPresenter()

    /**
     * Every page type reaches super, but only DISCOUNT reloads this list.
     */
    override fun refreshPage(refreshPageType: RefreshPageType) {
        super.refreshPage(refreshPageType)
        if (refreshPageType == RefreshPageType.DISCOUNT) {
            presenter.getDiscounts()
        }
    }

    override fun showDiscounts(discounts: List<AdminDiscount>) {
        binding.swipeRefreshLayout.isRefreshing = false
        // An empty result, for example after the last discount is deleted, shows the empty view
        // and still hands the empty list to the adapter, so stale rows are cleared.
        binding.layoutEmptyView.root.isVisible = discounts.isEmpty()
        adminDiscountListRecyclerAdapter.setItems(discounts)
    }

    override fun hideLoading() {
        super.hideLoading()
        // Stops the pull-to-refresh spinner however the load ended, a failed one included.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Only the id goes to the presenter; the row stays until a later showDiscounts call replaces
     * the items.
     */
    override fun onSwipeButtonClick(adminDiscount: AdminDiscount) {
        presenter.deleteDiscount(adminDiscount.id)
    }

    companion object {
        fun newIntent(activity: Activity): Intent {
            return Intent(activity, AdminDiscountListActivity::class.java)
        }
    }
}
