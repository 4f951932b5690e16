/*
 * Shows one product group in a two-column grid with pull-to-refresh and paging on scroll. The
 * group id comes from the arguments set by newInstance. The first page is requested once the
 * presenter is attached, a refresh requests it again with reset, and scrolling requests the page
 * number worked out from the item count. Results come back through setProducts, which also updates
 * the empty view.
 */
package com.velmetor.android.simpra.gmu.pos.ui.products.list

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.velmetor.android.common.ui.recycler.LoadMoreScrollListener
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.callback.ProductClickListener
import com.velmetor.android.simpra.gmu.pos.callback.ProductRecyclerCallback
import com.velmetor.android.simpra.gmu.pos.databinding.FragmentProductListBinding
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpFragment
import com.velmetor.android.simpra.gmu.pos.utils.CodeThrottle
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO
import kotlin.math.ceil
import com.velmetor.android.common.core.binding.view.viewBinding

class ProductListFragment : BaseMvpFragment<ProductListContract.View, ProductListContract.Presenter>(), ProductListContract.View, ProductRecyclerCallback {

    companion object {

        fun newInstance(productGroupId: String): ProductListFragment {
            val fragment = ProductListFragment()
            val args = Bundle()
            args.putString(PRODUCT_GROUP_ID, productGroupId)
            fragment.arguments = args
            return fragment
        }
        private const val PRODUCT_GROUP_ID = "productGroupId"
        /**
         * Because it sits in the companion, every instance of this fragment shares this one
         * throttle for its clicks.
         */
        val codeThrottle = CodeThrottle()
        // Log Tag
        const val TAG = "ProductListFragment"
    }

    override val binding by viewBinding(FragmentProductListBinding::inflate)

    private val productGroupId by lazy {
        // A fragment built without the argument that newInstance sets throws a
        // NullPointerException here on first use.
        arguments?.getString(PRODUCT_GROUP_ID)!!
    }

    private val productsRecyclerAdapter by lazy {
        ProductsRecyclerAdapter(callback = this)
    }

    private val gridLayoutManager : GridLayoutManager by lazy {
        GridLayoutManager(context, 2)
    }

    private val loadMoreScrollListener : LoadMoreScrollListener by lazy {
        LoadMoreScrollListener(gridLayoutManager) {
            // Asks for more only when the item count is a whole multiple of the page size, meaning
            // the last page came back full; a short page stops further requests.
            if (productsRecyclerAdapter.itemCount % Constants.PAGINATION_PAGE_SIZE == Int.ZERO) {
                // Pull-to-refresh is disabled while a next page loads; hideLoading turns it back on.
                binding.swipeRefreshLayout.isEnabled = false
                // The next page is the number of full pages plus one: with a page size of 20 and
                // 40 items, ceil(40 / 20.0) + 1 requests page 3.
                presenter.loadProducts(productGroupId, ceil(productsRecyclerAdapter.itemCount / Constants.PAGINATION_PAGE_SIZE.toDouble()).toInt() + 1)
            }
        }
    }

    override fun initViews(view: android.view.View) {
        binding.layoutEmptyView.textViewEmpty.text = getString(R.string.simpra_gmu_pos_products_has_no_products)
        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.simpra_gmu_pos_color_accent,
            R.color.simpra_gmu_pos_color_secondary,
            R.color.simpra_gmu_pos_color_primary
        )
        val recyclerViewProducts = binding.recyclerViewProducts
        recyclerViewProducts.layoutManager = gridLayoutManager
        recyclerViewProducts.adapter = productsRecyclerAdapter
        recyclerViewProducts.addOnScrollListener(loadMoreScrollListener)
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Requests the default page with reset, so the adapter's list is replaced rather than
            // appended to.
            presenter.loadProducts(productGroupId, reset = true)
        }
    }

    override fun onProductClick(product: Product) {
        codeThrottle.throttle {
            // Forwards only when the host activity implements ProductClickListener; a null
            // activity fails the check and the click is dropped.
            activity.let {
                if (it is ProductClickListener) it.onProductClick(product)
            }
        }
    }

    override fun onProductLongClick(product: Product) {
        codeThrottle.throttle {
            activity.let {
                if (it is ProductClickListener) it.onProductLongClick(product)
            }
        }
    }

    override fun setProducts(products: List<Product>, reset: Boolean) {
        when {
            // Replaces the list and resets the scroll listener together, so paging starts over
            // from the new list.
            reset -> {
                productsRecyclerAdapter.setItems(products, true)
                loadMoreScrollListener.reset()
            }
            !reset -> productsRecyclerAdapter.addItems(products)
        }
        // The empty text follows the page just received, while the container follows the whole
        // adapter, so an empty appended page after earlier items keeps the container hidden.
        binding.layoutEmptyView.textViewEmpty.isVisible = products.isEmpty()
        binding.layoutEmptyView.root.isVisible = productsRecyclerAdapter.isEmpty()
    }

    override fun providePresenter(): ProductListPresenter = ProductListPresenter()


    override fun getLayoutId(): Int? = R.layout.fragment_product_list

    override fun hideLoading() {
        // Turns pull-to-refresh back on after the load-more listener switches it off for a
        // next-page request.
        binding.swipeRefreshLayout.isEnabled = true
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onPresenterAttached() {
        presenter.loadProducts(productGroupId)
    }

    override fun showLoading() {
        binding.swipeRefreshLayout.isRefreshing = true
    }
}
