/*
 * Shows product groups as swipeable tabs, builds up a check through a floating check button and
 * starts the payment, invoice and check screens. It acts as the view half of ProductsPresenter.
 * User input and check events are passed to the presenter, and the presenter drives the screen
 * back through the ProductsContract.View methods. Setup runs once the presenter is attached. It
 * may first launch CheckActivity, then gives the presenter the optional payment result and asks it
 * for payment buttons. The results returned by CheckActivity and PaymentActivity decide whether
 * this activity finishes too.
 */
package com.velmetor.android.simpra.gmu.pos.ui.products

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velmetor.android.common.core.binding.view.viewBinding
import extras.arg
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.callback.ProductClickListener
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityProductsBinding
import com.velmetor.android.simpra.gmu.pos.receivers.check.AddProduct
import com.velmetor.android.simpra.gmu.pos.receivers.check.ClearCheckEventType
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentButtonResponse
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentButtonsResponse
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentDetail
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentStatus
import com.velmetor.android.simpra.gmu.pos.repository.check.model.toPaymentDetail
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductGroup
import com.velmetor.android.simpra.gmu.pos.ui.authorization.otp.OtpAuthBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.ui.check.CheckActivity
import com.velmetor.android.simpra.gmu.pos.ui.check.payment.OtherPaymentsBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.invoice.InvoiceSentDialog
import com.velmetor.android.simpra.gmu.pos.ui.invoice.send.SendInvoiceFragment
import com.velmetor.android.simpra.gmu.pos.ui.payment.PaymentActivity
import com.velmetor.android.simpra.gmu.pos.ui.payment.make.MakePaymentFragment
import com.velmetor.android.simpra.gmu.pos.ui.products.entry.ProductEntryEditMode
import com.velmetor.android.simpra.gmu.pos.ui.products.entry.ProductEntryListener
import com.velmetor.android.simpra.gmu.pos.ui.products.entry.ProductInfoEntryBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.products.model.PaymentResult
import com.velmetor.android.simpra.gmu.pos.ui.products.search.ProductSearchActivity
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialogBuilder
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO
import com.velmetor.android.simpra.gmu.pos.utils.extensions.orFalse
import com.velmetor.android.simpra.gmu.pos.utils.extensions.showDialog
import extensions.toArrayList

/**
 * Product clicks, product entry and sent invoices are all forwarded to the presenter. A payment
 * request from MakePaymentFragment.MakePaymentCallback instead adds a new MakePaymentFragment.
 */
class ProductsActivity :
    BaseMvpActivity<ProductsContract.View, ProductsContract.Presenter>(),
    ProductsContract.View,
    ProductClickListener,
    SendInvoiceFragment.SendInvoiceCallback,
    ProductEntryListener,
    MakePaymentFragment.MakePaymentCallback {

    /**
     * Each intent factory sets at most one of the two extras. The paymentResult delegate and
     * shouldSkipToCheckActivity read them back, falling back to null and false when an extra is
     * absent.
     */
    companion object {
        private const val EXTRA_PAYMENT_RESULT = "EXTRA_PAYMENT_RESULT"
        private const val EXTRA_SKIP_TO_CHECK_ACTIVITY = "EXTRA_SKIP_TO_CHECK_ACTIVITY"

        fun newIntent(context: Context): Intent = Intent(context, ProductsActivity::class.java)

        /**
         * The payment result reaches the presenter through setPaymentResult in onCreate, before
         * the payment buttons are requested.
         */
        fun newIntent(context: Context, paymentResult: PaymentResult): Intent = Intent(
            context,
            ProductsActivity::class.java
        ).apply {
            putExtra(EXTRA_PAYMENT_RESULT, paymentResult)
        }

        /**
         * When true, CheckActivity is launched on top of this screen as soon as the presenter is
         * attached, while this activity stays underneath to receive its result.
         */
        fun newIntent(context: Context, skipToCheckActivity: Boolean): Intent = Intent(
            context,
            ProductsActivity::class.java
        ).putExtra(EXTRA_SKIP_TO_CHECK_ACTIVITY, skipToCheckActivity)
    }

    override val binding: ActivityProductsBinding by viewBinding(ActivityProductsBinding::inflate)

    /**
     * Read lazily from the intent extras. The plain and skip-to-check intents do not set this
     * extra, so the presenter gets null from them.
     */
    private val paymentResult: PaymentResult? by arg(EXTRA_PAYMENT_RESULT)

    /**
     * Created on first access. onResume reads its itemCount to decide whether product groups still
     * need loading.
     */
    private val viewPagerAdapter by lazy {
        ProductViewPagerAdapter(
            lifeCycle = lifecycle,
            fragmentManager = supportFragmentManager
        )
    }

    override fun providePresenter(): ProductsPresenter = ProductsPresenter()

    /**
     * The check button stays hidden here and only appears once showPaymentButtons runs.
     */
    override fun initViews(): Unit = with(binding) {
        layoutEmptyView.textViewEmpty.text =
            getString(R.string.simpra_gmu_pos_products_has_no_product_groups)
        fabButtonCheck.hide()
        fabButtonCheck.showBasketIcon = true

        // Tapping the check button asks the presenter to add the collected items to the check. The
        // resulting navigation is left to the presenter.
        fabButtonCheck.onClick {
            presenter.addItemsToCheck()
        }

        viewPagerProducts.apply {
            // Keeps up to two pages on each side of the current one alive, so swiping between
            // nearby groups does not rebuild them.
            this.offscreenPageLimit = 2
            this.adapter = viewPagerAdapter
        }

        // The tab configuration is empty, so tabs get no text here. Their labels come from the
        // ProductTabView custom views set in setProductGroups.
        TabLayoutMediator(tabProducts, viewPagerProducts) { _, _ -> }.attach()

        // Selection state is shown by the custom tab view rather than by the default tab styling,
        // so it has to be pushed into that view by hand.
        tabProducts.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setTabSelected(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabSelected(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * the Activity Result API requires. Result code 400 closes this screen too. Any other result
     * returns here, and onResume then refreshes the check amount.
     */
    private val activityResultLauncherForCheckActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 400) {
                finish()
            }
        }

    /**
     * Either RESULT_OK or 400 from PaymentActivity finishes this screen. Any other code, such as a
     * cancel, returns here.
     */
    private val activityResultLauncherOfPaymentActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode in listOf(
                    Activity.RESULT_OK,
                    400
                )
            ) {
                finish()
            }
        }

    /**
     * This is not the lifecycle callback. It runs from onPresenterAttached so the presenter
     * exists. The payment result must be set before getPaymentButtons, in case that request
     * depends on it.
     */
    private fun onCreate() {
        if (shouldSkipToCheckActivity) {
            activityResultLauncherForCheckActivity.launch(CheckActivity.newIntent(context = this))
        }

        presenter.setPaymentResult(paymentResult)
        presenter.getPaymentButtons()
    }

    /**
     * Groups load only while the adapter is empty, so coming back from the check or search screens
     * keeps the loaded tabs. The check amount is refreshed on every resume because another screen
     * may have changed the check.
     */
    override fun onResume() = super.onResume().also {
        if (viewPagerAdapter.itemCount == Int.ZERO) {
            presenter.loadProductGroups()
        }

        presenter.setCheckAmount()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_products, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Search goes through the presenter, which can then call openProductSearchActivity. Unknown
     * items fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuSearch -> {
                presenter.clickSearchIcon()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Back does not navigate by itself. The screen only leaves when the presenter calls goBack,
     * which runs the default back behaviour.
     */
    override fun onBackPressed() {
        presenter.onClickBack()
    }

    /**
     * Dismissing the error dialog in any way finishes the activity.
     */
    override fun onIntegratorError(errorMessage: String): Unit = AlertDialogBuilder()
        .also {
            it.iconId = R.drawable.ic_dialog_error
            it.positiveButtonText = getString(R.string.simpra_gmu_pos_ok)
            it.message = errorMessage
            it.dismissListener = {
                finish()
            }
        }.build().show(supportFragmentManager, AlertDialog::class.java.simpleName)

    override fun finishActivity() = finish()

    /**
     * The base class handles the event first, then the product is added to the check items. Note
     * that the presenter takes quantity before price.
     */
    override fun checkAddProduct(addProduct: AddProduct) = super.checkAddProduct(addProduct).also {
        presenter.addProductToCheckItems(addProduct.product, addProduct.quantity, addProduct.price)
    }

    override fun checkClear(clearCheckEventType: ClearCheckEventType) =
        super.checkClear(clearCheckEventType).also {
            presenter.handleClearCheckEvent(clearCheckEventType)
        }

    /**
     * Unlike the other check events, the base implementation is not called here.
     */
    override fun checkUpdated(newCheck: Check) {
        presenter.checkUpdated(newCheck)
    }

    override fun onProductClick(product: Product) {
        presenter.clickProduct(product)
    }

    override fun onProductLongClick(product: Product) {
        presenter.longClickProduct(product)
    }

    override fun onPresenterAttached() = super.onPresenterAttached().also {
        onCreate()
    }

    /**
     * Together with showError below, this splits error handling. showError sends errors to the
     * presenter first, and displayError is the way back to the base class display.
     */
    override fun displayError(error: Throwable) = super.showError(error)

    override fun showError(error: Throwable) = presenter.handleError(error)

    /**
     * The current tab index is saved before resetting to page 0, and then restored after the new
     * custom tab views are set. For example, if the user is on tab 3 and five groups arrive, the
     * pager jumps to 0. The five tabs get views, and a posted task moves back to 3 without
     * animation and marks it selected. If only two groups arrive, no index matches 3, so the pager
     * stays on 0.
     */
    override fun setProductGroups(productGroups: List<ProductGroup>) = with(binding) {
        viewPagerAdapter.setItems(productGroups)

        layoutEmptyView.textViewEmpty.isVisible = viewPagerAdapter.hasItems().not()

        val currentTabItem = viewPagerProducts.currentItem

        viewPagerProducts.setCurrentItem(0)

        productGroups.forEachIndexed { index, it ->
            tabProducts.getTabAt(index)?.apply {
                customView = ProductTabView(context = this@ProductsActivity).apply {
                    setProductGroupName(it.name)
                }

                if (index == currentTabItem) {
                    // The post delays the restore until after the pager has processed the new
                    // adapter items. The selected look is also reapplied because the custom view
                    // was just replaced.
                    viewPagerProducts.post {
                        viewPagerProducts.setCurrentItem(currentTabItem, false)

                        setTabSelected(this, true)
                    }
                }
            }
        }
    }

    /**
     * Only the Yes button has an action, which cancels the check through the presenter. No just
     * closes the dialog.
     */
    override fun showBasketSaveWarningDialog() = AlertDialogBuilder().also {
        it.iconId = R.drawable.ic_dialog_warning
        it.message = getString(R.string.simpra_gmu_pos_basket_save_warning)
        it.positiveButtonText = getString(R.string.simpra_gmu_pos_yes)
        it.negativeButtonText = getString(R.string.simpra_gmu_pos_no)
        it.positiveButtonClick = presenter::cancelCheck
    }.build().show(supportFragmentManager, AlertDialog::class.java.simpleName)

    /**
     * Deliberately empty. This screen finishes through finishActivity or the dialog and result
     * handlers instead.
     */
    override fun finishView(resultCode: Int?) = Unit

    /**
     * Read from the intent on every access instead of being cached. It is false when the extra is
     * missing.
     */
    private val shouldSkipToCheckActivity: Boolean
        get() = intent.getBooleanExtra(EXTRA_SKIP_TO_CHECK_ACTIVITY, false)

    override fun increaseFabButtonByQuantity(quantity: Double) = binding.fabButtonCheck
        .increase(quantity)

    override fun setFabButtonCount(count: Int) = with(binding.fabButtonCheck) { this.count = count }

    override fun updateFabButtonTotalAmount(totalAmount: Double) =
        binding.fabButtonCheck.updateTotalAmount(totalAmount)

    override fun showInvoiceSentDialog(invoiceHtmlUrl: String?) {
        InvoiceSentDialog.newInstance(invoiceHtmlUrl = invoiceHtmlUrl).also {
            it.setOnDialogDismissed(presenter::invoiceSentDialogDismissed)
        }.let { showDialog(it) }
    }

    /**
     * A null response counts as not fast payment with no buttons. In that case the check button
     * shows its basket icon and the button row stays hidden. In fast payment mode the basket icon
     * is hidden and the payment buttons are shown instead.
     */
    override fun showPaymentButtons(response: PaymentButtonsResponse?) {
        val isFastPayment = response?.isFastPayment.orFalse
        val paymentButtons = response?.paymentButtons.orEmpty()

        with(binding) {
            paymentActionsLayout.isVisible = true
            fabButtonCheck.show()
            fabButtonCheck.showBasketIcon = isFastPayment.not()

            paymentButtonsView.isVisible = isFastPayment

            if (isFastPayment) {
                paymentButtonsView.render(paymentButtons)
                paymentButtonsView.onPaymentButtonClicked = presenter::clickPaymentButton

                // The bottom sheet receives the buttons from index 2 onward. For example, with
                // five buttons, indices 2 to 4 are shown, giving three options.
                paymentButtonsView.onOtherPaymentMethodsButtonClicked = { paymentButtonResponse ->
                    // The first two buttons are already shown in the view itself
                    OtherPaymentsBottomSheet.newInstance(
                        paymentButtonResponse.subList(
                            fromIndex = 2,
                            toIndex = paymentButtonResponse.size
                        ).toArrayList(),
                    ).also { sheet ->
                        sheet.setListener { paymentButton ->
                            presenter.clickPaymentButton(paymentButton)
                            // The sheet closes only after the presenter has received the chosen
                            // button.
                            sheet.dismiss()
                        }
                    }.let { showDialog(it) }
                }
            }
        }
    }

    /**
     * Hides both the payment row and the check button, which together are the only ways into the
     * check from this screen.
     */
    override fun hidePaymentButtons() {
        binding.paymentActionsLayout.isVisible = false
        binding.fabButtonCheck.hide()
    }

    /**
     * Both entry sheets use the UPDATE_QUANTITY mode. They differ only in the required info, which
     * here is derived from the product alone.
     */
    override fun openProductInfoEntryBottomSheetFragment(product: Product) {
        ProductInfoEntryBottomSheet.newInstance(
            product = product,
            requiredInfo = ProductInfoEntryBottomSheet.RequiredInfo.getRequiredInfo(
                product = product
            ),
            editMode = ProductEntryEditMode.UPDATE_QUANTITY
        ).show(
            supportFragmentManager, ProductInfoEntryBottomSheet::class.java.simpleName
        )
    }

    /**
     * The long-click sheet asks for item-based required info, unlike the regular click.
     */
    override fun openProductLongClickBottomSheetFragment(product: Product) {
        ProductInfoEntryBottomSheet.newInstance(
            product = product,
            requiredInfo = ProductInfoEntryBottomSheet.RequiredInfo.getRequiredInfo(
                product = product,
                itemBased = true
            ),
            editMode = ProductEntryEditMode.UPDATE_QUANTITY
        ).show(
            supportFragmentManager, ProductInfoEntryBottomSheet::class.java.simpleName
        )
    }

    /**
     * Uses the same launcher as the skip-to-check path, so a 400 result from the check also
     * finishes this screen.
     */
    override fun openCheckActivity() {
        activityResultLauncherForCheckActivity.launch(CheckActivity.newIntent(context = this))
    }

    /**
     * Launched without a result, so nothing here reacts when search closes apart from onResume.
     */
    override fun openProductSearchActivity() {
        startActivity(ProductSearchActivity.newIntent(context = this))
    }

    override fun goBack() = super.onBackPressed()

    override fun showOptBottomSheetDialog(
        phoneNumber: String,
    ) {
        OtpAuthBottomSheet.newInstance(
            phoneNumber = phoneNumber,
        ).also {
            it.setOnAuthDoneWithOtpListener(presenter::authorizationDone)
        }.let { showDialog(it) }
    }

    /**
     * The dialog cannot be cancelled, so dismissing it is the only way out. Dismissing updates the
     * presenter's payment actions for the check and then opens CheckActivity.
     */
    override fun showUnsuccessfulPaymentDialog(
        check: Check,
        errorMessage: String,
        paymentStatus: PaymentStatus,
    ) = AlertDialogBuilder().also {
        it.iconId = paymentStatus.getErrorDialogDrawableId()
        it.cancelable = false
        it.message = paymentStatus.errorDialogTitle(context = this, errorMessage = errorMessage)
        it.positiveButtonText = getString(R.string.simpra_gmu_pos_ok)
        it.dismissListener = {
            presenter.setPaymentActions(check = check)

            openCheckActivity()
        }
    }.build().show(supportFragmentManager, AlertDialog::class.java.simpleName)

    /**
     * Also not cancelable, but here the follow-up runs only from the OK button, not from a
     * dismiss.
     */
    override fun showPaymentCompletedDialog(
        check: Check,
    ) = AlertDialogBuilder().also {
        it.iconId = R.drawable.ic_dialog_success
        it.cancelable = false
        it.message = getString(R.string.simpra_gmu_pos_payment_completed)
        it.positiveButtonText = getString(R.string.simpra_gmu_pos_ok)
        it.positiveButtonClick = {
            presenter.setPaymentActions(check = check)

            openCheckActivity()
        }
    }.build().show(supportFragmentManager, AlertDialog::class.java.simpleName)

    /**
     * A final consumer goes straight to sending an invoice, with no transaction id.
     */
    override fun proceedAsFinalConsumer(
        check: Check,
        paymentDetail: PaymentDetail
    ) = openSendInvoiceFragment(
        action = SendInvoiceFragment.RequiredAction.SEND_INVOICE,
        check = check,
        paymentDetail = paymentDetail,
        transactionId = null
    )

    /**
     * The fragment is added by tag with no container view. Its callback is set before the commit
     * so onInvoiceSent can reach this activity.
     */
    override fun openSendInvoiceFragment(
        action: SendInvoiceFragment.RequiredAction,
        check: Check,
        paymentDetail: PaymentDetail,
        transactionId: String?
    ) {
        val fragment = SendInvoiceFragment.newInstance(
            check = check,
            transactionId = transactionId,
            requiredAction = action,
            paymentDetail = paymentDetail
        ).also {
            it.setSendInvoiceCallback(this)
        }

        supportFragmentManager.beginTransaction().apply {
            add(fragment, "SendInvoiceFragment")
        }.commit()
    }

    /**
     * Closing the dialog with the close button counts as a rejection.
     */
    override fun showDoYouWantToEnterInvoiceInfoDialog(
        check: Check,
        onConfirm: () -> Unit,
        onReject: () -> Unit
    ) {
        AlertDialogBuilder().also {
            it.cancelable = false
            it.iconId = R.drawable.ic_dialog_warning
            it.message = getString(R.string.simpra_gmu_pos_message_enter_invoice_information)
            it.positiveButtonText = getString(R.string.simpra_gmu_pos_yes)
            it.positiveButtonClick = onConfirm
            it.negativeButtonText = getString(R.string.simpra_gmu_pos_no)
            it.negativeButtonClick = onReject
            it.closeButtonClick = onReject
        }.build().show(supportFragmentManager, AlertDialog::class.java.simpleName)
    }

    /**
     * A new MakePaymentFragment is added on every request under the class-name tag, with no
     * container view.
     */
    override fun onPaymentRequest(
        check: Check,
        total: Double,
        paymentDetail: PaymentDetail,
        paymentResult: PaymentResult?
    ) {
        supportFragmentManager.beginTransaction().apply {
            add(
                MakePaymentFragment.newInstance(
                    check,
                    total,
                    paymentDetail,
                    paymentResult
                ),
                MakePaymentFragment::class.java.simpleName
            )
        }.commit()
    }

    /**
     * The payment detail is derived from the tapped button. The result is handled by
     * activityResultLauncherOfPaymentActivity.
     */
    override fun openPaymentActivity(paymentButton: PaymentButtonResponse) {
        activityResultLauncherOfPaymentActivity.launch(
            PaymentActivity.newIntent(
                context = this,
                paymentTitle = paymentButton.title,
                paymentDetail = paymentButton.toPaymentDetail
            )
        )
    }

    override fun onInvoiceSent(
        sentInvoiceInformation: SendInvoiceFragment.SendInvoiceCallback.SentInvoiceInformation
    ) {
        presenter.onInvoiceSent(sentInvoiceInformation)
    }

    /**
     * Swaps the argument order to match the presenter's quantity-then-price signature.
     */
    override fun onProductEnter(product: Product, price: Double, quantity: Double) {
        presenter.addProductToCheckItems(product, quantity, price)
    }

    /**
     * If a tab has no ProductTabView, the cast gives null and the call does nothing.
     */
    private fun setTabSelected(tab: TabLayout.Tab, selected: Boolean) = with(tab) {
        (customView as? ProductTabView).apply {
            this?.setProductGroupSelected(selected)
        }
    }
}
