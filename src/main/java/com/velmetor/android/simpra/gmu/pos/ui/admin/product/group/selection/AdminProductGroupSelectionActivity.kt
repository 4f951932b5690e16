/*
 * Shows a paged list of assigned product groups for the user to pick one, and returns the picked
 * group to the caller as an activity result. The presenter loads pages into showProductGroups,
 * which replaces the list on page zero and appends later pages. Scrolling asks for the next page,
 * and creating a group in the bottom sheet reloads from page zero. The id given to newIntent
 * decides which group appears checked.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.selection

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.velmetor.android.common.ui.recycler.LoadMoreScrollListener
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityProductGroupSelectionBinding
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.create.group.CreateOrUpdateProductGroupBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO
import com.velmetor.android.simpra.gmu.pos.utils.extensions.showDialog

import com.velmetor.android.common.core.binding.view.viewBinding

class AdminProductGroupSelectionActivity :
    BaseMvpActivity<AdminProductGroupSelectionContract.View, AdminProductGroupSelectionContract.Presenter>(),
    AdminProductGroupSelectionContract.View {

    companion object {
        const val EXTRA_SELECTED_PRODUCT_GROUP = "EXTRA_SELECTED_PRODUCT_GROUP"
        private const val EXTRA_SELECTED_PRODUCT_GROUP_ID = "EXTRA_SELECTED_PRODUCT_GROUP_ID"

        fun newIntent(context: Context, selectedProductGroupId: String?): Intent =
            Intent(context, AdminProductGroupSelectionActivity::class.java).apply {
                // The extra is left out for a null id, so getStringExtra later returns null and no
                // group gets marked.
                selectedProductGroupId?.let { putExtra(EXTRA_SELECTED_PRODUCT_GROUP_ID, it) }
            }
    }

    override val binding: ActivityProductGroupSelectionBinding by viewBinding(ActivityProductGroupSelectionBinding::inflate)

    internal val adminProductGroupSelectionRecyclerAdapter by lazy {
        AdminProductGroupSelectionRecyclerAdapter()
    }

    private val linearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    private val loadMoreScrollListener by lazy {
        // The lambda runs when the listener asks for more items; a count that is not a whole
        // multiple of the page size is taken as a last, partial page, so nothing more is
        // requested.
        LoadMoreScrollListener(linearLayoutManager) {
            // Only request another page when the loaded items fill whole pages of 20
            if (adminProductGroupSelectionRecyclerAdapter.getItemCount() % Constants.PAGINATION_PAGE_SIZE == Int.ZERO) {
                // The count is a whole multiple here, so ceil adds nothing: with n full pages
                // loaded it asks for page n + 1, e.g. two full pages give page 3.
                presenter.getActiveProductGroups(
                    Math.ceil(adminProductGroupSelectionRecyclerAdapter.getItemCount().toDouble() / Constants.PAGINATION_PAGE_SIZE)
                        .toInt() + 1
                )
            }
        }
    }

    override fun initViews() {
        binding.recyclerProductGroups.apply {
            layoutManager = linearLayoutManager
            adapter = adminProductGroupSelectionRecyclerAdapter
            addOnScrollListener(loadMoreScrollListener)
        }

        binding.layoutEmptyView.textViewEmpty.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_empty_product_group,
            0,
            0
        )

        binding.layoutEmptyView.root.text = getString(R.string.simpra_gmu_pos_product_group_selection_empty)

        adminProductGroupSelectionRecyclerAdapter.apply {
            // Clicking a row ends the picker: the group goes into the result under
            // EXTRA_SELECTED_PRODUCT_GROUP with RESULT_OK, then the activity finishes.
            setItemClickListener {
                val intent = Intent().apply {
                    putExtra(EXTRA_SELECTED_PRODUCT_GROUP, it)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        binding.buttonAddNewProductGroup.setOnClickListener {
            showDialog(
                CreateOrUpdateProductGroupBottomSheet.newInstance().setOnGroupCreatedListener {
                    // Reloads with the default page zero, so the list is replaced and paging
                    // reset, which shows the new group.
                    presenter.getActiveProductGroups()
                }
            )
        }
    }

    override fun showProductGroups(adminProductGroups: List<AdminProductGroup>, isFirstPage: Boolean) {

        // Page zero replaces all items and resets the scroll listener so its paging starts over;
        // any other page is appended.
        when {
            isFirstPage -> {
                adminProductGroupSelectionRecyclerAdapter.setItems(adminProductGroups, true)
                loadMoreScrollListener.reset()
            }

            !isFirstPage -> {
                adminProductGroupSelectionRecyclerAdapter.addItems(adminProductGroups)
            }
        }

        // Only the groups of this page are searched; ViewHolder reads isSelected at bind time to
        // check that row's radio button.
        val selectedProductGroupId = intent.getStringExtra(EXTRA_SELECTED_PRODUCT_GROUP_ID)
        adminProductGroups.find { it.id == selectedProductGroupId }?.apply {
            isSelected = true
        }

        // Checks everything the adapter holds, so an empty later page leaves the empty view hidden
        // when earlier items exist.
        binding.layoutEmptyView.root.isVisible = adminProductGroupSelectionRecyclerAdapter.isEmpty()
    }

    override fun providePresenter(): AdminProductGroupSelectionContract.Presenter =
        AdminProductGroupSelectionPresenter()

    override fun onPresenterAttached() {
        // Loads page zero as soon as the presenter is attached.
        presenter.getActiveProductGroups()
    }
}
