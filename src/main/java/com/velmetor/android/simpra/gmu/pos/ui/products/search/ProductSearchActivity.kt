/*
 * Lets a cashier search products by typed text or by camera barcode and add them to the current
 * check. Each non-empty query typed in the search menu item goes to the presenter. The presenter
 * returns results through setProducts, which fills a two-column grid. Tapping a product, or
 * pressing Enter when a search returns exactly one result, adds it directly unless it needs a
 * price or weight. In that case a bottom sheet collects the value and answers through
 * onProductEnter. Taps and long presses are refused once the current check has a successful
 * payment.
 */
package com.velmetor.android.simpra.gmu.pos.ui.products.search

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.velmetor.android.common.core.binding.view.viewBinding
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.callback.ProductRecyclerCallback
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityProductSearchBinding
import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.repository.base.model.InvalidOperationAfterPaymentError
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.ui.products.barcode.ProductBarcodeSearchActivity
import com.velmetor.android.simpra.gmu.pos.ui.products.entry.ProductEntryEditMode
import com.velmetor.android.simpra.gmu.pos.ui.products.entry.ProductEntryListener
import com.velmetor.android.simpra.gmu.pos.ui.products.entry.ProductInfoEntryBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.products.list.ProductsRecyclerAdapter
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import com.velmetor.android.simpra.gmu.pos.utils.extensions.hasSearchText
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setSearchMenu
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setSearchText
import com.velmetor.android.simpra.gmu.pos.utils.extensions.updateEmptyViewLayout

class ProductSearchActivity :
    BaseMvpActivity<ProductSearchContract.View, ProductSearchContract.Presenter>(),
    ProductSearchContract.View,
    ProductRecyclerCallback,
    ProductEntryListener {

    companion object {
        /**
         * Request code that links the camera permission prompt to its result in
         * onRequestPermissionsResult.
         */
        private const val CAMERA_PERMISSION = 1000

        fun newIntent(context: Context): Intent = Intent(context, ProductSearchActivity::class.java)
    }

    /**
     * Set by dispatchKeyEvent on Enter and cleared by the next setProducts call, whether or not
     * that call adds a product.
     */
    private var enterKeyboardEvent: Boolean = false
    /**
     * Assigned in onCreateOptionsMenu, so setProducts with the Enter flag set and every add path
     * assume the menu already exists.
     */
    private lateinit var searchMenuItem: MenuItem
    override val binding: ActivityProductSearchBinding by viewBinding(ActivityProductSearchBinding::inflate)
    /**
     * Created on first use, with this activity as the adapter's click and long-click callback.
     */
    private val productsRecyclerAdapter: ProductsRecyclerAdapter by lazy { ProductsRecyclerAdapter(callback = this) }

    override fun providePresenter(): ProductSearchPresenter = ProductSearchPresenter()

    override fun initViews() {
        binding.recyclerViewProducts.apply {
            layoutManager = GridLayoutManager(
                this@ProductSearchActivity,
                2
            )
            adapter = productsRecyclerAdapter
        }
        binding.fabButtonQR.setDelayedOnClickListener {
            // Runtime permission requests exist only from API 23. Below that, or when no
            // permission is required, the scanner opens directly.
            if (requiresPermission(Manifest.permission.CAMERA) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION)
            } else {
                startActivity(ProductBarcodeSearchActivity.newIntent(this@ProductSearchActivity))
            }
        }
        binding.layoutEmptyView.apply {
            updateEmptyViewLayout(getString(R.string.simpra_gmu_pos_products_search_hint), R.drawable.ic_search)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        searchMenuItem = menu.findItem(R.id.menuSearch)
        searchMenuItem.setSearchMenu(
            activity = this,
            maxLength = Constants.SEARCH_TEXT_PRODUCTS_LENGTH,
            textRes = R.string.simpra_gmu_pos_search_product_hint,
            onQueryTextChanged = { query ->
                if (query.isNullOrEmpty()) {
                    // An empty or null query never reaches the presenter. The grid is emptied here
                    // and the search hint is shown again.
                    productsRecyclerAdapter.setItems(arrayListOf())
                    with(binding.layoutEmptyView) {
                        root.isVisible = true
                        updateEmptyViewLayout(
                            getString(R.string.simpra_gmu_pos_products_search_hint),
                            R.drawable.ic_search
                        )
                    }
                } else presenter.loadProducts(query)
            }
        )
        return true
    }

    override fun setProducts(products: List<Product>) {
        // The empty-view text shows only for an empty result. Its content is still switched to the
        // no-products message on every call, replacing the search hint.
        binding.layoutEmptyView.textViewEmpty.isVisible = products.isEmpty()
        productsRecyclerAdapter.setItems(products)
        binding.layoutEmptyView.updateEmptyViewLayout(
            getString(R.string.simpra_gmu_pos_products_search_has_no_products),
            R.drawable.ic_empty_view
        )
        // Example: after Enter, the query is still present and one product comes back, so it is
        // added. With zero or two results nothing is added, but the flag is still reset.
        if (enterKeyboardEvent) {
            if (searchMenuItem.hasSearchText() && products.size == 1) addProductToBasket(products.single())
            enterKeyboardEvent = false
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_PERMISSION) {
            // Only the first entry is checked because only the camera permission was requested. A
            // denial or an empty, cancelled result leaves the screen unchanged.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(ProductBarcodeSearchActivity.newIntent(this@ProductSearchActivity))
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // The key code is compared against the ENTER key code and the event is consumed;
        // it only sets a flag, so the single-result add happens once the next search results
        // arrive in setProducts.
        if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            // enter: arama sonucu tek urunse sepete eklenir
            enterKeyboardEvent = true
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun showLoading() {
        binding.progressBar.isVisible = true
    }

    override fun hideLoading() {
        binding.progressBar.isVisible = false
    }

    override fun onProductClick(product: Product) {
        addProductToBasket(product)
    }

    override fun onProductLongClick(product: Product) {
        longClickProduct(product)
    }

    private fun addProductToBasket(product: Product) {
        // A null current check counts as having no payments, so the add goes ahead.
        if (CheckEventReceiver.getCurrentCheck()?.hasAnySuccessfulPayments == true) {
            showError(InvalidOperationAfterPaymentError())
        } else {
            // Open-price and weighed items need a price or quantity first, so the sheet collects
            // it and the add finishes in onProductEnter.
            if (product.isOpenPriceItem || product.isWeightItem) {
                ProductInfoEntryBottomSheet.newInstance(
                    product = product,
                    ProductInfoEntryBottomSheet.RequiredInfo.getRequiredInfo(product),
                    editMode = ProductEntryEditMode.UPDATE_QUANTITY
                ).show(supportFragmentManager, ProductInfoEntryBottomSheet::class.java.simpleName)
            } else {
                presenter.sendAddProductEvent(product)
                searchMenuItem.setSearchText("")
            }
        }
    }

    private fun longClickProduct(product: Product) {
        // A long press always opens the entry sheet, passing itemBased = true to getRequiredInfo,
        // even for items that a tap would add directly.
        if (CheckEventReceiver.getCurrentCheck()?.hasAnySuccessfulPayments == true) {
            showError(InvalidOperationAfterPaymentError())
        } else {
            ProductInfoEntryBottomSheet.newInstance(
                product = product,
                ProductInfoEntryBottomSheet.RequiredInfo.getRequiredInfo(product, itemBased = true),
                editMode = ProductEntryEditMode.UPDATE_QUANTITY
            ).show(supportFragmentManager, ProductInfoEntryBottomSheet::class.java.simpleName)
        }
    }

    override fun onProductEnter(product: Product, productPrice: Double, productQuantity: Double) {
        // Forwards the price and quantity entered in the sheet without rechecking the payment
        // state, then clears the search text.
        presenter.sendAddProductEvent(product, productQuantity, productPrice)
        searchMenuItem.setSearchText("")
    }
}
