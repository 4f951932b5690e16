/*
 * Shows the product groups of one status, Assigned or Unassigned as passed in the arguments, in a
 * paged list with pull-to-refresh, swipe buttons that flip a group's status and, on the Assigned
 * tab only, drag sorting switched by the host activity's UI mode. Pages are requested through
 * presenter.getProductGroupsByStatus and arrive in showProductGroups, which appends or replaces
 * the adapter list and advances loadedItemCount, the count that decides whether another page is
 * asked for. Confirmed status changes come back through updatedProductGroupStatus, which drops
 * that row locally. While sorting, paging and item clicks are blocked and the add button instead
 * sends the current order to resortGroups.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.list

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velmetor.android.common.core.binding.view.viewBinding
import com.velmetor.android.common.ui.recycler.LoadMoreScrollListener
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.callback.SwipeHelperCallback
import com.velmetor.android.simpra.gmu.pos.databinding.FragmentProductGroupListBinding
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.create.group.CreateOrUpdateProductGroupBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.detail.AdminProductGroupDetailActivity
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.list.adapter.AdminProductGroupsRecyclerAdapter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpFragment
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.simpra.gmu.pos.utils.recyclerview.SortItemsCallback
import kotlin.math.ceil

class AdminProductGroupListFragment :
    BaseMvpFragment<AdminProductGroupListContract.View, AdminProductGroupListContract.Presenter>(),
    AdminProductGroupListContract.View {

    override val binding by viewBinding(FragmentProductGroupListBinding::inflate)

    private val linearLayoutManager by lazy { LinearLayoutManager(context) }

    private lateinit var sortingTouchHelper: ItemTouchHelper

    // Rows received from the pages loaded so far, not lowered when a row is removed locally.
    private var loadedItemCount = Int.ZERO

    private val loadMoreScrollListener by lazy {
        LoadMoreScrollListener(linearLayoutManager) {
            onLoadMoreItems()
        }
    }

    /**
     * Called by the scroll listener near the list end. A worked case with a page size of 20: 40
     * rows loaded gives 40 % 20 == 0, so nextPage is ceil(2.0) + 1 = 3, while 35 rows gives a
     * remainder and nothing is requested.
     */
    private fun onLoadMoreItems() {
        // A completely filled last page means more items may follow
        val shouldLoadMoreOnList = loadedItemCount % Constants.PAGINATION_PAGE_SIZE == Int.ZERO
        when {
            // While rows are being reordered no page is fetched; the listener is reset rather than
            // left to load.
            isInSortingMode() -> {
                loadMoreScrollListener.reset()
            }
            shouldLoadMoreOnList -> {
                val nextPage =
                    (ceil(loadedItemCount.toDouble() / Constants.PAGINATION_PAGE_SIZE).toInt()) + 1
                presenter.getProductGroupsByStatus(adminProductGroupStatus, nextPage)
            }
        }
    }

    /**
     * Matches the argument string against the enum names; the !! throws if the argument is missing
     * or matches no constant, and requireArguments throws if no arguments were set.
     */
    private val adminProductGroupStatus by lazy {
        AdminProductGroup.Status.values().firstOrNull {
            it.name == requireArguments().getString(EXTRA_PRODUCT_GROUP_STATUS)
        }!!
    }

    private val adapterCallback = object : AdminProductGroupsRecyclerAdapter.Callbacks {
        // sortingTouchHelper is lateinit and assigned in initViews, so a drag must not start
        // before the views are set up.
        override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
            sortingTouchHelper.startDrag(viewHolder)
        }

        override fun onClickItem(adminProductGroup: AdminProductGroup) {
            // Taps are ignored in sorting mode so a drag gesture doesn't open the detail screen.
            if (isInSortingMode()) return

            startActivity(
                AdminProductGroupDetailActivity.newIntent(
                    requireContext(),
                    adminProductGroup
                )
            )
        }

        // Requests the opposite status: the Assigned tab asks for Unassigned, any other tab for
        // Assigned. The row stays until the presenter confirms through updatedProductGroupStatus.
        override fun onSwipeButtonClick(adminProductGroup: AdminProductGroup) {
            presenter.updateProductGroupStatus(
                id = adminProductGroup.id,
                status = if (adminProductGroupStatus == AdminProductGroup.Status.Assigned) {
                    AdminProductGroup.Status.Unassigned
                } else {
                    AdminProductGroup.Status.Assigned
                }
            )
        }
    }

    private val adminProductGroupAdapter: AdminProductGroupsRecyclerAdapter by lazy { AdminProductGroupsRecyclerAdapter(adapterCallback) }

    /**
     * Registered only for the Assigned tab in onAttach; only the
     * ACTIVE_PRODUCT_GROUPS_IN_SORTING_MODE state turns sorting on, and any other state turns it
     * off.
     */
    private val onUiModeChangedListener = { mode: AdminProductGroupListActivity.UiStateMode ->
        adminProductGroupAdapter.isInSortingMode = (
            mode == AdminProductGroupListActivity.UiStateMode.ACTIVE_PRODUCT_GROUPS_IN_SORTING_MODE
        )

        binding.swipeRefreshLayout.isEnabled = !isInSortingMode()

        if (!isInSortingMode()) {
            adminProductGroupAdapter.submitList(adminProductGroupAdapter.currentList)
        }

        binding.buttonAddNewProductGroup.text = if (isInSortingMode()) {
            getString(R.string.simpra_gmu_pos_ok)
        } else {
            getString(R.string.simpra_gmu_pos_add_new_product_group)
        }
    }

    /**
     * Clearing the list first makes showLoading show the spinner, since it only does so for an
     * empty list; page zero is then requested as on the first load, and the reply replaces the
     * list.
     */
    private fun refreshProductGroupList() {
        loadMoreScrollListener.reset()
        adminProductGroupAdapter.submitList(null)
        presenter.getProductGroupsByStatus(adminProductGroupStatus, Int.ZERO)
    }

    override fun initViews(view: View) {
        binding.run {
            // Assigned before any drag callback can reach onStartDrag.
            sortingTouchHelper = ItemTouchHelper(SortItemsCallback(adminProductGroupAdapter))
            sortingTouchHelper.attachToRecyclerView(recyclerViewProductGroups)

            recyclerViewProductGroups.run {
                adapter = adminProductGroupAdapter
                layoutManager = linearLayoutManager
                // Drives onLoadMoreItems as the user scrolls.
                addOnScrollListener(loadMoreScrollListener)
                addItemDecoration(
                    DividerItemDecoration(
                        requireContext(),
                        linearLayoutManager.orientation
                    ).also {
                        it.setDrawable(
                            ColorDrawable(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.simpra_gmu_pos_color_secondary
                                )
                            )
                        )
                    }
                )

                val swipeButtonWidth =
                    resources.getDimensionPixelSize(R.dimen.simpra_gmu_pos_swipe_button_product_status_width)

                val swipeHelperCallback = object : SwipeHelperCallback(
                    this,
                    swipeButtonWidth
                ) {
                    // One button whose label and background depend on the tab, so it reads as
                    // making the group passive on Assigned and active otherwise.
                    override fun createSwipeButton(): List<SwipeButton> {
                        return listOf(
                            SwipeButton(
                                text = getString(
                                    if (adminProductGroupStatus == AdminProductGroup.Status.Assigned) {
                                        R.string.simpra_gmu_pos_make_passive
                                    } else {
                                        R.string.simpra_gmu_pos_make_active
                                    }
                                ),
                                textColor = -1,
                                textSize = resources.getDimensionPixelSize(R.dimen.simpra_gmu_pos_swipe_button_text_size),
                                backgroundColor = ContextCompat.getColor(
                                    requireContext(),
                                    if (adminProductGroupStatus == AdminProductGroup.Status.Assigned) {
                                        R.color.simpra_gmu_pos_color_bg_product_group_swipe_passive_button
                                    } else {
                                        R.color.simpra_gmu_pos_color_bg_product_group_swipe_active_button
                                    }
                                ),
                                swipeButtonClickListener = adminProductGroupAdapter
                            )
                        )
                    }
                }

                // The swipe callback needs both raw touches from this listener and its own
                // ItemTouchHelper; with sortingTouchHelper, two ItemTouchHelpers now share this
                // RecyclerView.
                setOnTouchListener(swipeHelperCallback.onTouchListener)

                ItemTouchHelper(swipeHelperCallback)
                    .attachToRecyclerView(this)
            }

            layoutEmptyView.run {
                textViewEmpty.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ic_empty_product_group,
                    0,
                    0
                )
                // The empty text names the tab's status so each tab explains its own empty state.
                root.text = getString(
                    if (adminProductGroupStatus == AdminProductGroup.Status.Assigned) {
                        R.string.simpra_gmu_pos_product_group_active_empty
                    } else {
                        R.string.simpra_gmu_pos_product_group_passive_empty
                    }
                )
            }

            swipeRefreshLayout.setOnRefreshListener {
                refreshProductGroupList()
            }

            // New groups can only be created from the Assigned tab.
            buttonAddNewProductGroup.isVisible =
                adminProductGroupStatus == AdminProductGroup.Status.Assigned

            // In sorting mode the adapter's current order, as rearranged by dragging, is what gets
            // sent for resorting.
            buttonAddNewProductGroup.setDelayedOnClickListener {
                if (isInSortingMode()) {
                    presenter.resortGroups(adminProductGroupAdapter.currentList)
                } else {
                    CreateOrUpdateProductGroupBottomSheet.newInstance()
                        .show(
                            childFragmentManager,
                            CreateOrUpdateProductGroupBottomSheet::class.java.simpleName
                        )
                }
            }
        }
    }

    /**
     * Reading adminProductGroupStatus here resolves it from the arguments for the first time.
     * Hosts other than AdminProductGroupListActivity, and the Unassigned tab, never get the UI
     * mode listener, so sorting stays off for them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (
            context is AdminProductGroupListActivity
            && adminProductGroupStatus == AdminProductGroup.Status.Assigned
        ) {
            context.setOnUiStateChangedCallback(onUiModeChangedListener)
        }
    }

    /**
     * The first load uses page zero, like a refresh.
     */
    override fun onPresenterAttached() {
        presenter.getProductGroupsByStatus(adminProductGroupStatus, Int.ZERO)
    }

    /**
     * Only refresh types that match this tab's status reload the list; every other type is handled
     * by super alone.
     */
    override fun refreshPage(refreshPageType: RefreshPageType) {
        super.refreshPage(refreshPageType)

        when {
            adminProductGroupStatus == AdminProductGroup.Status.Assigned && refreshPageType == RefreshPageType.PRODUCT_GROUP_ACTIVE -> {
                refreshProductGroupList()
            }
            adminProductGroupStatus == AdminProductGroup.Status.Unassigned && refreshPageType == RefreshPageType.PRODUCT_GROUP_PASSIVE -> {
                refreshProductGroupList()
            }
        }
    }

    override fun hideLoading() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * The pull spinner shows only when the list is empty, so loading later pages doesn't cover
     * rows already shown.
     */
    override fun showLoading() {
        binding.swipeRefreshLayout.isRefreshing = adminProductGroupAdapter.currentList.isEmpty()
    }

    /**
     * Setting the host back to ACTIVE_PRODUCT_GROUPS reaches onUiModeChangedListener, which turns
     * sorting off; nothing happens if the host is another activity.
     */
    override fun revokeSortingMode() {
        (context as? AdminProductGroupListActivity)
            ?.updateCurrentUiStateMode(AdminProductGroupListActivity.UiStateMode.ACTIVE_PRODUCT_GROUPS)
    }

    /**
     * A non-reset page is appended to the rows already shown, while a reset replaces them and
     * restarts the count. Example: 20 rows shown and a non-reset page of 20 yields 40 rows and
     * loadedItemCount 40.
     */
    override fun showProductGroups(
        adminProductGroups: List<AdminProductGroup>,
        isReset: Boolean
    ) {
        val newList = mutableListOf<AdminProductGroup>()

        if (!isReset) {
            newList.addAll(adminProductGroupAdapter.currentList)
        } else {
            loadedItemCount = Int.ZERO
        }

        newList.addAll(adminProductGroups)
        loadedItemCount += adminProductGroups.size

        // The immutable copy is what the adapter gets and what the empty check looks at.
        val finalList = newList.toList()
        adminProductGroupAdapter.submitList(finalList)

        binding.run {
            layoutEmptyView.root.isVisible = finalList.isEmpty()
        }
    }

    /**
     * Removes the row whose status was changed, since it now belongs to the other tab; an id not
     * in the list changes nothing.
     */
    override fun updatedProductGroupStatus(productGroupId: String) {
        val adminProductGroups = adminProductGroupAdapter.currentList.toMutableList()
        adminProductGroups.find { it.id == productGroupId }?.let {
            adminProductGroups.remove(it)
            adminProductGroupAdapter.submitList(adminProductGroups)
        }
    }

    override fun providePresenter() =
        AdminProductGroupListPresenter()

    companion object {
        const val TAG = "AdminProductGroup"
        private const val EXTRA_PRODUCT_GROUP_STATUS = "EXTRA_PRODUCT_GROUP_STATUS"

        // The status string has to equal an enum constant's name exactly, or resolving
        // adminProductGroupStatus throws.
        fun newInstance(productGroupStatus: String) = AdminProductGroupListFragment().apply {
            arguments = Bundle().also {
                it.putString(EXTRA_PRODUCT_GROUP_STATUS, productGroupStatus)
            }
        }
    }

    /**
     * The adapter's flag, set by onUiModeChangedListener, is the only record of sorting mode that
     * paging, clicks, refresh and the button read.
     */
    private fun isInSortingMode() = adminProductGroupAdapter.isInSortingMode
}
