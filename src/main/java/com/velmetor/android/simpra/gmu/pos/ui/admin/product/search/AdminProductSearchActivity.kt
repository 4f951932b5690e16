/*
 * Finds products from typed text or a scanned barcode, optionally limited to one product group,
 * and opens a tapped product in CreateOrUpdateProductActivity. Text from the search menu goes to
 * the presenter's loadProducts together with the group id from the launching intent. The presenter
 * answers through setProducts, which fills the adapter and switches the empty view from its hint
 * to a no-result message. The barcode button checks the camera permission and then overlays
 * BarcodeFragment, whose result is written into the search menu item, so scanning relies on the
 * menu having been created.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.search

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityAdminProductSearchBinding
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.create.product.CreateOrUpdateProductActivity
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.ui.products.barcode.BarcodeFragment
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import com.velmetor.android.simpra.gmu.pos.utils.extensions.hideKeyboard
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setSearchMenu
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setSearchText
import com.velmetor.android.simpra.gmu.pos.utils.extensions.updateEmptyViewLayout
import extras.arg
import com.velmetor.android.common.core.binding.view.viewBinding

class AdminProductSearchActivity :
    BaseMvpActivity<AdminProductSearchContract.View, AdminProductSearchContract.Presenter>(),
    AdminProductSearchContract.View {
    companion object {
        private const val EXTRA_PRODUCT_GROUP_ID = "EXTRA_PRODUCT_GROUP_ID"
        /**
         * onRequestPermissionsResult compares against the literal 1000, so this value and that
         * check must change together.
         */
        private const val CAMERA_PERMISSION = 1000
        /**
         * The group id may be null; productGroupId reads it back and it is sent with every query.
         */
        fun newIntent(context: Context, productGroupId: String? = null): Intent =
            Intent(context, AdminProductSearchActivity::class.java)
                .putExtra(EXTRA_PRODUCT_GROUP_ID, productGroupId)
    }

    override fun providePresenter() = AdminProductSearchPresenter()

    override val binding by viewBinding(ActivityAdminProductSearchBinding::inflate)

    /**
     * Holds the last non-empty query so refreshPage can rerun it; clearing the search box leaves
     * it unchanged.
     */
    private var searchQuery = ""

    /**
     * Assigned only in onCreateOptionsMenu; the barcode callback reads it, and reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var searchMenuItem: MenuItem

    private fun showBarcodeFragment() {
        // The scanner is added over R.id.container and put on the back stack, so onBackPressed in
        // the callback removes it and shows the list again.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.container,
                BarcodeFragment().setOnBarcodeFound { barcode ->
                    searchMenuItem.setSearchText(barcode)
                    onBackPressed()
                },
                null
            )
            .addToBackStack(null)
            .commit()
    }

    private val productListSearchRecyclerAdapter: ProductListSearchRecyclerAdapter by lazy { ProductListSearchRecyclerAdapter() }

    private val productGroupId: String? by arg(EXTRA_PRODUCT_GROUP_ID)


    override fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    override fun initViews() {
        binding.recyclerViewProductSearch.adapter = productListSearchRecyclerAdapter

        binding.fabButtonQR.setDelayedOnClickListener {
            hideKeyboard()
            // On API 23 and up, a missing camera permission is requested first; below 23
            // permissions are granted at install, so the scanner opens directly.
            if (requiresPermission(Manifest.permission.CAMERA) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION)
            } else {
                showBarcodeFragment()
            }
        }


        // The listener passes an untyped item, and the cast relies on setProducts putting only
        // Product objects into the adapter.
        productListSearchRecyclerAdapter.setItemClickListener {
            startActivity(CreateOrUpdateProductActivity.newIntent(this, (it as Product).id))
        }

        // Before any query, the empty view shows the search hint.
        binding.layoutEmptyView.updateEmptyViewLayout(
            getString(R.string.simpra_gmu_pos_search_products_list_search_hint),
            R.drawable.ic_search
        )
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        searchMenuItem = menu.findItem(R.id.menuSearch)
        searchMenuItem.setSearchMenu(
            this,
            Constants.SEARCH_TEXT_PRODUCTS_LENGTH,
            textRes = R.string.simpra_gmu_pos_search_sales_product_hint,
            onQueryTextChanged = {
                if (it.isNullOrEmpty()) {
                    // Empty text restores the hint and clears the list without calling the
                    // presenter.
                    binding.layoutEmptyView.updateEmptyViewLayout(getString(R.string.simpra_gmu_pos_search_products_list_search_hint), R.drawable.ic_search)
                    binding.layoutEmptyView.root.visibility = View.VISIBLE
                    productListSearchRecyclerAdapter.setItems(arrayListOf())
                } else {
                    // Stored before loading so that a later refreshPage repeats this query.
                    searchQuery = it
                    presenter.loadProducts(it, productGroupId)
                }
            }
        )
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denied permission or an empty result, as when the request is cancelled, does nothing.
        if (requestCode == 1000) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                showBarcodeFragment()
        }
    }

    override fun refreshPage(refreshPageType: RefreshPageType) {
        super.refreshPage(refreshPageType)
        // Only PRODUCT_SEARCH refreshes reload the list; other types are handled only by the base
        // class.
        if (refreshPageType == RefreshPageType.PRODUCT_SEARCH) {
            presenter.loadProducts(searchQuery, productGroupId)
        }
    }

    override fun setProducts(products: List<Product>) {
        // The message text is shown only when the list is empty.
        binding.layoutEmptyView.textViewEmpty.visibility =
            if (products.isEmpty()) View.VISIBLE else View.GONE

        productListSearchRecyclerAdapter.setItems(products)

        // Once any result arrives, the empty view shows the no-result text and icon instead of the
        // hint.
        binding.layoutEmptyView.updateEmptyViewLayout(
            getString(R.string.simpra_gmu_pos_search_products_list_has_no_result),
            R.drawable.ic_empty_view
        )
    }

    override fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }
}
