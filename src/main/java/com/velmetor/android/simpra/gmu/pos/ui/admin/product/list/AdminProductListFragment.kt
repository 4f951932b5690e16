/*
 * Shows a paged list of products that all have one status, optionally limited to one product
 * group, and lets the user flip products to the opposite status. A product can be flipped with a
 * swipe button, or several can be flipped at once in multi-selection mode. The status and group
 * are read from the arguments; they drive every presenter call, the empty text and which buttons
 * appear. The presenter answers through showLoading, showProducts and hideLoading. The
 * swipe-refresh enabled flag tells a pull-to-refresh apart from a next-page load, and successful
 * status updates remove the matching rows locally.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.list

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmetor.android.common.ui.recycler.LoadMoreScrollListener
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.callback.SwipeHelperCallback
import com.velmetor.android.simpra.gmu.pos.databinding.FragmentAdminProductListBinding
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.ProductStatus
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.ProductStatus.Available
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.ProductStatus.Unavailable
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.UpdateMultipleProductStatusesRequest
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.create.product.CreateOrUpdateProductActivity
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.list.model.SelectableProduct
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpFragment
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.common.core.binding.view.viewBinding

class AdminProductListFragment : BaseMvpFragment<AdminProductListContract.View, AdminProductListContract.Presenter>(),
    AdminProductListContract.View, ProductSwipeCallback {

    override val binding by viewBinding(FragmentAdminProductListBinding::inflate)

    companion object {
        // The status is stored by its enum name and the group as a Serializable; a null group
        // means the presenter gets no group filter.
        fun newInstance(productStatus: ProductStatus, adminProductGroup: AdminProductGroup? = null): AdminProductListFragment {
            return AdminProductListFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_PRODUCT_STATUS, productStatus.name)
                    putSerializable(EXTRA_PRODUCT_GROUP, adminProductGroup)
                }
            }
        }

        private const val EXTRA_PRODUCT_STATUS = "EXTRA_PRODUCT_STATUS"
        private const val EXTRA_PRODUCT_GROUP = "EXTRA_PRODUCT_GROUP"
    }

    /**
     * The stored name is matched against the enum values, and the !! throws if the arguments hold
     * no valid name, so the fragment must be built through newInstance.
     */
    private val productStatus by lazy {
        ProductStatus.values().firstOrNull { it.name == requireArguments().getString(EXTRA_PRODUCT_STATUS) }!!
    }

    /**
     * The safe cast yields null when no group was stored.
     */
    private val adminProductGroup by lazy {
        requireArguments().getSerializable(EXTRA_PRODUCT_GROUP) as? AdminProductGroup
    }

    /**
     * The selection callback keeps the batch status button enabled only while at least one product
     * is checked.
     */
    private val adminProductsRecyclerAdapter by lazy {
        AdminProductsRecyclerAdapter(
            productStatus = productStatus,
            productSwipeCallback = this,
            productSelectionCallback = object : ProductSelectionListener {
                override fun onProductSelectionChanged(hasCheckedProducts: Boolean) {
                    binding.buttonUpdateProductStatus.isEnabled = hasCheckedProducts
                }
            }
        )
    }

    private val linearLayoutManager by lazy { LinearLayoutManager(context) }
    private val loadMoreScrollListener by lazy {
        LoadMoreScrollListener(linearLayoutManager) {
            // Request the next page of 20 only while every loaded page is full
            if (adminProductsRecyclerAdapter.itemCount % Constants.PAGINATION_PAGE_SIZE == Int.ZERO) {
                // Turning swipe refresh off marks this load as a page load, which showLoading
                // reads to show the adapter's load-more row instead of the refresh spinner.
                binding.swipeRefreshLayout.isEnabled = false
                // The page number is the count of loaded pages plus one; for example, with a page
                // size of 20 and 40 items loaded, ceil(40 / 20) + 1 = 3.
                presenter.getProducts(
                    productStatus, adminProductGroup, (Math.ceil(adminProductsRecyclerAdapter.itemCount.toDouble() / Constants.PAGINATION_PAGE_SIZE) + 1).toInt()
                )
            }
        }
    }

    /**
     * The empty-view text, swipe button and create button all depend on whether this list holds
     * Available or Unavailable products.
     */
    override fun initViews(view: View) {
        binding.layoutEmptyView.textViewEmpty.text =
            if (productStatus == Available) getString(R.string.simpra_gmu_pos_product_list_active_has_no_products) else getString(R.string.simpra_gmu_pos_product_list_passive_has_no_products)

        binding.recyclerViewProducts.apply {
            layoutManager = linearLayoutManager
            adapter = adminProductsRecyclerAdapter
            this.addOnScrollListener(loadMoreScrollListener)

            this.addItemDecoration(
                DividerItemDecoration(requireContext(), linearLayoutManager.orientation)
                    .apply {
                        setDrawable(
                            ColorDrawable(
                                ContextCompat.getColor(requireContext(), R.color.simpra_gmu_pos_color_secondary)
                            )
                        )
                    })
        }

        // This width is passed to SwipeHelperCallback together with the recycler view.
        val buttonWidth = binding.recyclerViewProducts.resources.getDimensionPixelSize(R.dimen.simpra_gmu_pos_swipe_button_product_status_width)
        val swipeCallback = object : SwipeHelperCallback(binding.recyclerViewProducts, buttonWidth) {
            // The single button offers the opposite status, so its text and background colour are
            // the make-passive ones in the Available list and the make-active ones otherwise;
            // clicks go to the adapter.
            override fun createSwipeButton(): List<SwipeButton> {
                return listOf(
                    SwipeButton(
                        text = getString(if (productStatus == Available) R.string.simpra_gmu_pos_make_passive else R.string.simpra_gmu_pos_make_active),
                        textColor = -1,
                        textSize = binding.recyclerViewProducts.resources.getDimensionPixelSize(R.dimen.simpra_gmu_pos_swipe_button_text_size),
                        backgroundColor = ContextCompat.getColor(
                            this@AdminProductListFragment.requireContext(),
                            if (productStatus == Available)
                                R.color.simpra_gmu_pos_color_bg_product_swipe_passive_button
                            else
                                R.color.simpra_gmu_pos_color_bg_product_swipe_active_button
                        ),
                        swipeButtonClickListener = adminProductsRecyclerAdapter
                    )
                )
            }
        }
        // The same callback is used both as the touch listener and inside the ItemTouchHelper, so
        // both must be wired to this recycler view.
        binding.recyclerViewProducts.setOnTouchListener(swipeCallback.onTouchListener)
        ItemTouchHelper(swipeCallback).attachToRecyclerView(binding.recyclerViewProducts)

        // A tap opens the edit screen only outside multi-selection, so tapping to check an item
        // does not also navigate; the cast assumes every adapter item is a SelectableProduct.
        adminProductsRecyclerAdapter.setItemClickListener { selectableProduct ->
            if (!adminProductsRecyclerAdapter.isMultipleSelectionActive) {
                startActivity(CreateOrUpdateProductActivity.newIntent(requireActivity(), (selectableProduct as SelectableProduct).product.id))
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            // This call passes no page, unlike the load-more call, so the list is reloaded from
            // the start.
            presenter.getProducts(productStatus, adminProductGroup)
        }

        binding.buttonCreateProduct.apply {
            // New products can only be created from the Available list.
            visibility = if (productStatus == Available) VISIBLE else GONE
            setDelayedOnClickListener {
                startActivity(CreateOrUpdateProductActivity.newIntent(requireContext(), adminProductGroup = adminProductGroup))
            }
        }
        binding.buttonUpdateProductStatus.setDelayedOnClickListener {
            // The selected ids are sent with the status opposite to this list's.
            presenter.updateMultipleProductStatuses(adminProductsRecyclerAdapter.getSelectedItemIds(), if (productStatus == Available) Unavailable else Available)
        }
    }

    override fun onPresenterAttached() {
        // Makes the first load once the presenter exists.
        presenter.getProducts(productStatus, adminProductGroup)
    }

    override fun onSwipeButtonClick(product: Product) {
        // A swipe click flips one product to the opposite status; the row is removed later in
        // updatedProductStatus.
        presenter.updateProductStatus(product.id, if (productStatus == Available) Unavailable else Available)
    }

    override fun refreshPage(refreshPageType: RefreshPageType) {
        super.refreshPage(refreshPageType)
        // The list reloads only for events that match its own status; for example, an Unavailable
        // list reloads on PRODUCT_PASSIVE or PRODUCT_GROUP_PASSIVE and ignores PRODUCT_ACTIVE.
        if ((productStatus == Available &&
                    listOf(RefreshPageType.PRODUCT_GROUP_ACTIVE, RefreshPageType.PRODUCT_ACTIVE).contains(refreshPageType)) ||
            (productStatus == Unavailable &&
                    listOf(RefreshPageType.PRODUCT_PASSIVE, RefreshPageType.PRODUCT_GROUP_PASSIVE).contains(refreshPageType))
        ) {
            presenter.getProducts(productStatus, adminProductGroup)
        }
    }

    override fun showLoading() {
        // With swipe refresh enabled, as on the first load or a pull, the spinner shows; when a
        // page load has disabled it, only the load-more row shows.
        binding.swipeRefreshLayout.isRefreshing = binding.swipeRefreshLayout.isEnabled
        adminProductsRecyclerAdapter.showLoadMore(!binding.swipeRefreshLayout.isEnabled)
    }

    override fun hideLoading() {
        // Every load re-enables swipe refresh here, which undoes the flag set by the load-more
        // listener.
        binding.swipeRefreshLayout.isEnabled = true
        binding.swipeRefreshLayout.isRefreshing = false
        adminProductsRecyclerAdapter.showLoadMore(false)
    }

    override fun providePresenter(): AdminProductListPresenter {
        return AdminProductListPresenter()
    }

    /**
     * Counts the items currently in the adapter.
     */
    val productsCount: Int get() = adminProductsRecyclerAdapter.itemCount

    override fun showProducts(products: List<SelectableProduct>, isRefresh: Boolean) {
        if (isRefresh) {
            // A refresh replaces all items and resets the scroll listener so that paging starts
            // again from the first page.
            adminProductsRecyclerAdapter.setItems(products, true)
            loadMoreScrollListener.reset()
        } else if (!isRefresh) {
            adminProductsRecyclerAdapter.addItems(products)
        }
        // The empty view is updated after both a replace and an append.
        binding.layoutEmptyView.root.visibility = if (adminProductsRecyclerAdapter.isEmpty()) VISIBLE else GONE
    }

    fun updateMultipleSelection(isSelected: Boolean) {
        // Entering selection mode disables the batch button until a product is checked, through
        // the adapter's selection callback.
        adminProductsRecyclerAdapter.updateMultipleSelectionStatus(isSelected)
        binding.buttonUpdateProductStatus.isEnabled = !isSelected
        if (isSelected) {
            // Only the Available list has a create button, so only there is it swapped with the
            // batch button.
            if (productStatus == Available) {
                binding.buttonCreateProduct.visibility = GONE
                binding.buttonUpdateProductStatus.apply {
                    visibility = VISIBLE
                    text = getString(R.string.simpra_gmu_pos_make_passive)
                }
            } else {
                binding.buttonUpdateProductStatus.apply {
                    visibility = VISIBLE
                    text = getString(R.string.simpra_gmu_pos_make_active)
                }
            }
        } else if (!isSelected) {
            if (productStatus == Available) {
                binding.buttonCreateProduct.visibility = VISIBLE
                binding.buttonUpdateProductStatus.visibility = GONE
            } else {
                binding.buttonUpdateProductStatus.visibility = GONE
            }
        }
    }

    override fun updatedProductStatus(productId: String) {
        // If no loaded row has this id, nothing is removed.
        adminProductsRecyclerAdapter.items.firstOrNull { (it as SelectableProduct).product.id == productId }?.let { selectableProduct -> adminProductsRecyclerAdapter.removeItem(selectableProduct) }
        binding.layoutEmptyView.root.visibility = if (adminProductsRecyclerAdapter.isEmpty()) VISIBLE else GONE
        // When an Unavailable list becomes empty, an event is sent so that other screens can react
        // to the group's status change.
        if (adminProductsRecyclerAdapter.isEmpty() && productStatus == Unavailable) {
            presenter.sendRefreshPageEvents(RefreshPageType.CURRENT_PRODUCT_GROUP_STATUS_UPDATE)
        }
    }

    override fun updatedMultipleProductStatuses(products: List<UpdateMultipleProductStatusesRequest.Product>) {
        // Each updated product is matched by id, and products that are not loaded are skipped.
        products.forEach { product ->
            adminProductsRecyclerAdapter.items.firstOrNull { (it as SelectableProduct).product.id == product.productId }?.let { selectableProduct ->
                adminProductsRecyclerAdapter.removeItem(selectableProduct)
            }
        }
        binding.layoutEmptyView.root.visibility = if (adminProductsRecyclerAdapter.isEmpty()) VISIBLE else GONE
        // Leaves multi-selection mode, which hides the batch button and, in the Available list,
        // shows the create button again.
        updateMultipleSelection(false)
    }
}
