/*
 * Runs a barcode scanning screen that looks up the scanned code and offers to add the matching
 * product to the current check. Each code the scanner fragment decodes goes to the presenter, and
 * the results come back through setProducts, which shows a confirmation dialog. Confirming goes
 * through addProduct, which either refuses the add, opens an entry sheet for extra input, or sends
 * the add event at once. After an add, the shared navigateBackFlag decides whether the screen
 * closes or scanning resumes. Every other way out of a dialog restarts decoding.
 */
package com.velmetor.android.simpra.gmu.pos.ui.products.barcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityProductBarcodeSearchBinding
import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.repository.base.model.InvalidOperationAfterPaymentError
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.ui.products.entry.ProductEntryEditMode
import com.velmetor.android.simpra.gmu.pos.ui.products.entry.ProductEntryListener
import com.velmetor.android.simpra.gmu.pos.ui.products.entry.ProductInfoEntryBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.products.search.ProductSearchContract
import com.velmetor.android.simpra.gmu.pos.ui.products.search.ProductSearchPresenter
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialogBuilder
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.pos.utils.extensions.toast
import com.velmetor.android.common.core.binding.view.viewBinding

class ProductBarcodeSearchActivity :
    BaseMvpActivity<ProductSearchContract.View, ProductSearchContract.Presenter>(),
    ProductSearchContract.View,
    ProductEntryListener {

    // When set, the screen closes after the next product is added instead of scanning again
    private var navigateBackFlag = false

    override val binding by viewBinding(ActivityProductBarcodeSearchBinding::inflate)

    /**
     * Lazy, so onCreate and restartDecoding both use this one fragment instance, which is the one
     * holding the listener that sends each decoded barcode to the presenter.
     */
    private val barcodeFragment: BarcodeFragment by lazy {
        BarcodeFragment().setOnBarcodeFound {
            presenter.loadProducts(it)
        }
    }

    override fun providePresenter(): ProductSearchPresenter = ProductSearchPresenter()

    override fun initViews() {
        // Do nothing
    }

    override fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    override fun setProducts(products: List<Product>) {
        // With no match, a warning dialog is shown, and every way of leaving it restarts decoding
        // so the scanner does not stay stopped.
        if (products.isEmpty()) {
            AlertDialogBuilder().apply {
                iconId = R.drawable.ic_dialog_warning
                message = getString(R.string.simpra_gmu_pos_barcode_product_not_found)
                positiveButtonText = getString(R.string.simpra_gmu_pos_close)
                positiveButtonClick = { restartDecoding() }
                closeButtonClick = { restartDecoding() }
                dismissListener = { restartDecoding() }
            }.build().show(supportFragmentManager, AlertDialog::class.java.simpleName)
        } else {
            // Only the first match is offered; any further matches for the same barcode are
            // ignored.
            val product = products.first()

            AlertDialogBuilder().apply {
                iconId = R.drawable.ic_dialog_warning
                title = getString(R.string.simpra_gmu_pos_barcode_product_found)
                message =
                    getString(
                        R.string.simpra_gmu_pos_barcode_product_found_message,
                        product.name,
                        if (product.isOpenPriceItem) {
                            getString(R.string.simpra_gmu_pos_product_open_price)
                        } else {
                            DecimalUtils.withCurrency(product.netPrice)
                        }
                    )
                positiveButtonText = getString(R.string.simpra_gmu_pos_barcode_product_found_positive_button_text)
                // The positive button adds the product and keeps scanning, while the negative one
                // also adds it but sets the flag so the screen closes afterwards.
                positiveButtonClick = { addProduct(product) }
                negativeButtonText = getString(R.string.simpra_gmu_pos_barcode_product_found_negative_button_text)
                negativeButtonClick = {
                    navigateBackFlag = true
                    addProduct(product)
                }
                closeButtonClick = { restartDecoding() }
                dismissListener = { restartDecoding() }
            }.build().show(supportFragmentManager, AlertDialog::class.java.simpleName)
        }
    }

    private fun addProduct(product: Product) {
        // Once the current check has any successful payment, the add is refused with an error.
        // With no current check, the safe call yields null, which is not true, so the add goes
        // ahead.
        if (CheckEventReceiver.getCurrentCheck()?.hasAnySuccessfulPayments == true) {
            showError(InvalidOperationAfterPaymentError())
        } else if (product.isOpenPriceItem || product.isWeightItem) {
            ProductInfoEntryBottomSheet
                .newInstance(
                    product = product,
                    requiredInfo = ProductInfoEntryBottomSheet.RequiredInfo.getRequiredInfo(product),
                    editMode = ProductEntryEditMode.UPDATE_QUANTITY
                )
                .show(
                    supportFragmentManager,
                    ProductInfoEntryBottomSheet::class.java.simpleName
                )
        } else {
            sendAddProductEvent(product)
        }
    }

    /**
     * Quantity and weight stay null for plain items, which need no extra input.
     */
    private fun sendAddProductEvent(product: Product, quantity: Double? = null, weight: Double? = null) {
        presenter.sendAddProductEvent(product, quantity, weight)
        toast(R.string.simpra_gmu_pos_toast_product_added)

        // The flag is only ever set, never cleared, so once the negative button is used, any later
        // add closes the screen.
        if (navigateBackFlag) {
            finish()
        } else {
            restartDecoding()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The scanner fragment is put in on every onCreate. On recreation with a saved state it
        // replaces the restored one, which has lost its barcode listener.
        supportFragmentManager.beginTransaction().run {
            replace(R.id.fragmentContainer, barcodeFragment, null)
            commit()
        }
    }

    override fun onProductEnter(product: Product, price: Double, quantity: Double) {
        sendAddProductEvent(product, quantity, price)
    }

    /**
     * Resumes decoding in the same fragment instance after a dialog closes or an add completes.
     */
    fun restartDecoding() {
        barcodeFragment.restartDecoding()
    }

    companion object {

        /**
         * The intent carries no extras, since the screen needs no input to start.
         */
        fun newIntent(context: Context) = Intent(context, ProductBarcodeSearchActivity::class.java)
    }
}
