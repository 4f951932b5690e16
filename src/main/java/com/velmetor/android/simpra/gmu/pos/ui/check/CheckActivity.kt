/*
 * Shows one open check as a swipeable item list with a summary bar, and lets the user change
 * quantities, apply check-level options and start a payment. Every user action goes through a
 * guard and then to the presenter, and the activity never edits the check itself. The presenter
 * answers through checkUpdated or checkDetailUpdated, which replace the `check` field and redraw
 * the list, summary and menu. Most handlers read `check`, so one of those two callbacks must
 * arrive before the user can act. A payment screen's result either reloads the check or closes
 * this screen with the result code passed back.
 */
package com.velmetor.android.simpra.gmu.pos.ui.check

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmetor.android.simpra.gmu.SimpraGmuModule
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.callback.CheckItemCallback
import com.velmetor.android.simpra.gmu.pos.callback.SwipeHelperCallback
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityCheckBinding
import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.receivers.check.ClearCheckEventType
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.base.model.InvalidOperationAfterPaymentError
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckItem
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckItemCountModel
import com.velmetor.android.simpra.gmu.pos.repository.check.model.DocumentType
import com.velmetor.android.simpra.gmu.pos.repository.check.model.OptionItem
import com.velmetor.android.simpra.gmu.pos.repository.check.model.OptionItem.Action.APPLY_ACCOMMODATION_TAX
import com.velmetor.android.simpra.gmu.pos.repository.check.model.OptionItem.Action.SHOW_DISCOUNTS_LIST
import com.velmetor.android.simpra.gmu.pos.repository.check.model.OptionItem.Action.SHOW_EXCEPTION_LIST
import com.velmetor.android.simpra.gmu.pos.repository.check.model.OptionItem.Action.SHOW_E_SMM_CONFIRMATION_DIALOG
import com.velmetor.android.simpra.gmu.pos.repository.check.model.OptionItem.Action.SHOW_WITHHOLDING_LIST
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentButtonResponse
import com.velmetor.android.simpra.gmu.pos.repository.check.model.toPaymentDetail
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.ui.check.payment.OtherPaymentsBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.common.options.OptionsBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.discount.ApplyDiscountActivity
import com.velmetor.android.simpra.gmu.pos.ui.payment.PaymentActivity
import com.velmetor.android.simpra.gmu.pos.ui.products.entry.ProductEntryEditMode
import com.velmetor.android.simpra.gmu.pos.ui.products.entry.ProductEntryListener
import com.velmetor.android.simpra.gmu.pos.ui.products.entry.ProductInfoEntryBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.tax.exception.ApplyExemptionTaxActivity
import com.velmetor.android.simpra.gmu.pos.ui.tax.withholding.ApplyWithholdingTaxActivity
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialogBuilder
import com.velmetor.android.simpra.gmu.pos.utils.GmuPosFeatureManager
import com.velmetor.android.simpra.gmu.pos.utils.extensions.showDialog
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import extensions.toArrayList
import com.velmetor.android.common.core.binding.view.viewBinding

/**
 * Serves as the presenter's view and also takes callbacks from the item rows and the product entry
 * sheet, so all three routes end in the same presenter calls.
 */
internal class CheckActivity : BaseMvpActivity<CheckContract.View, CheckContract.Presenter>(),
    CheckContract.View, ProductEntryListener, CheckItemCallback {

    override val binding by viewBinding(ActivityCheckBinding::inflate)

    /**
     * Holds the latest check pushed by the presenter. It is a lateinit, so reading it before
     * checkUpdated or checkDetailUpdated has run throws UninitializedPropertyAccessException, for
     * example a back press or menu tap during the first load.
     */
    private lateinit var check: Check

    override fun providePresenter(): CheckContract.Presenter = CheckPresenter()

    /**
     * Starts with an empty list and is filled only by checkUpdated through setItems.
     * updateClearCheckIcon and the delete menu read its emptiness.
     */
    val checkItemsRecyclerAdapter by lazy { CheckItemsRecyclerAdapter(mutableListOf(), this) }

    //region Activity LifeCycle
    override fun initViews() {
        val layoutManager = LinearLayoutManager(this@CheckActivity)
        binding.recyclerViewCheckItems.apply {
            this.layoutManager = layoutManager
            adapter = checkItemsRecyclerAdapter
        }

        // The swipe area width comes from a dimension resource. The one button built below uses
        // the adapter as its last argument, which ties a swipe to a row removal.
        val swipeHelperCallback = object : SwipeHelperCallback(
            binding.recyclerViewCheckItems,
            binding.recyclerViewCheckItems.resources.getDimensionPixelSize(R.dimen.simpra_gmu_pos_swipe_button_remove_width)
        ) {
            override fun createSwipeButton(): List<SwipeButton> {
                return listOf(
                    SwipeButton(
                        getString(R.string.simpra_gmu_pos_remove),
                        Color.WHITE,
                        binding.recyclerViewCheckItems.resources.getDimensionPixelSize(R.dimen.simpra_gmu_pos_swipe_button_text_size),
                        Color.RED,
                        checkItemsRecyclerAdapter
                    )
                )
            }
        }
        // The same callback object is used as the list's touch listener and, just below, inside
        // the ItemTouchHelper, so both touch paths share one swipe state.
        binding.recyclerViewCheckItems.setOnTouchListener(swipeHelperCallback.onTouchListener)
        val itemTouchHelper = ItemTouchHelper(swipeHelperCallback)
        itemTouchHelper.attachToRecyclerView(binding.recyclerViewCheckItems)

        // Asks for payment buttons once at start. The answer comes back as showPaymentButtons, or
        // as showUndefinedPaymentButtonDialog when none are defined.
        presenter.getPaymentButtons()
    }
    //endregion

    //region CheckItemCallback
    override fun onItemDecrease(checkItem: CheckItem, position: Int) {
        // Sends a change of -1.0 at the row's current net price. For example, a row with quantity
        // 3.0 is asked to go to 2.0.
        doWhenNoSuccessfulPaymentExists {
            presenter.removeItem(
                check.id,
                CheckItemCountModel(
                    checkItem.id,
                    -1.0,
                    checkItem.netPrice
                )
            )
        }
    }

    override fun onItemIncrease(checkItem: CheckItem, position: Int) {
        // Sends +1.0 to addItem, the mirror of onItemDecrease, and is blocked the same way once a
        // payment has succeeded.
        doWhenNoSuccessfulPaymentExists {
            presenter.addItem(
                check.id,
                CheckItemCountModel(
                    checkItem.id,
                    1.0,
                    checkItem.netPrice
                )
            )
        }
    }

    /**
     * Sends the negated full quantity, so a row with quantity 2.5 sends -2.5 and the presenter is
     * asked to remove the whole line.
     */
    override fun onItemRemove(checkItem: CheckItem, position: Int) {
        doWhenNoSuccessfulPaymentExists {
            presenter.removeItem(
                check.id,
                CheckItemCountModel(
                    checkItem.id,
                    -checkItem.quantity,
                    checkItem.netPrice
                )
            )
        }
    }

    override fun onItemLongClick(product: Product, checkItemQuantity: Double) {
        doWhenNoSuccessfulPaymentExists {
            // Goes through the presenter, which decides whether to call back
            // openProductLongClickBottomSheetFragment with this product and quantity.
            presenter.longClickProduct(product, checkItemQuantity)
        }
    }
    //endregion

    //region Check View
    override fun showBasketDeletedDialog() {
        val builder = AlertDialogBuilder().apply {
            setIconId(R.drawable.ic_dialog_success)
            setCancelable(false)
            setMessage(getString(R.string.simpra_gmu_pos_message_clear_check_successful))
            setPositiveButtonText(getString(R.string.simpra_gmu_pos_ok))
            // The dialog cannot be cancelled, so this dismiss listener is the only way out. It
            // first broadcasts that the items were removed and then closes the screen.
            setDismissListener {
                presenter.sendClearCheckEvent(ClearCheckEventType.CHECK_ITEMS_REMOVED)
                finish()
            }
        }
        builder.build()
            .show(supportFragmentManager, AlertDialog::class.java.simpleName)
    }

    override fun showPaymentButtons(paymentButtons: List<PaymentButtonResponse>) {
        binding.paymentButtonsView.apply {
            visibility = View.VISIBLE
            initPaymentButtonsView(paymentButtons)
        }
    }

    override fun showUndefinedPaymentButtonDialog() {
        // Hides the payment bar so the user cannot tap buttons that are not set up.
        binding.paymentButtonsView.visibility = View.GONE
        val builder = AlertDialogBuilder().apply {
            setIconId(R.drawable.ic_dialog_error)
            setTitle(getString(R.string.simpra_gmu_pos_error))
            setMessage(getString(R.string.simpra_gmu_pos_message_undefined_payment_button))
            setPositiveButtonText(getString(R.string.simpra_gmu_pos_ok))
        }
        builder.build()
            .show(supportFragmentManager, AlertDialog::class.java.simpleName)
    }

    override fun showRemoveDiscountToRemoveItemDialog() {
        val builder = AlertDialogBuilder().apply {
            setIconId(R.drawable.ic_dialog_error)
            setMessage(getString(R.string.simpra_gmu_pos_message_remove_discount_to_remove_item))
            setPositiveButtonText(getString(R.string.simpra_gmu_pos_yes))
            // Yes opens the discount screen so the discount can be removed first. No only closes
            // the dialog.
            setPositiveButtonClick {
                startActivity(ApplyDiscountActivity.newIntent(this@CheckActivity))
            }
            setNegativeButtonText(getString(R.string.simpra_gmu_pos_no))
        }
        builder.build()
            .show(supportFragmentManager, AlertDialog::class.java.simpleName)
    }

    /**
     * Updates only the summary bar. The item list, menu and toolbar title stay as they were,
     * unlike in checkUpdated.
     */
    override fun checkDetailUpdated(check: Check) {
        this.check = check
        binding.checkSummaryView.update(check)
    }

    override fun checkUpdated(newCheck: Check) {
        // Refresh the options menu because we might need to disable/enable the clear cart button
        invalidateOptionsMenu()

        this.check = newCheck
        checkItemsRecyclerAdapter.setItems(this.check.orderItems)
        binding.checkSummaryView.update(check)
        // The title is the order number with a hash prefix, for example orderNumber 42 gives
        // "#42".
        binding.toolbar.title = "#${check.orderNumber}"
    }

    override fun checkClear(clearCheckEventType: ClearCheckEventType) {
        super.checkClear(clearCheckEventType)
        // The base handling runs first and then this screen closes, because the check it showed
        // has been cleared.
        finish()
    }

    override fun onBackPressed() {
        // Leaving is blocked only when a payment has already succeeded and the feature flag asks
        // for the last open order to continue. The early return skips both the refresh event and
        // the normal back handling.
        if (check.hasAnySuccessfulPayments && GmuPosFeatureManager.shouldLastOpenOrderContinue) {
            val builder = AlertDialogBuilder().apply {
                setIconId(R.drawable.ic_dialog_error)
                setMessage(getString(R.string.simpra_gmu_pos_check_close_not_allowed_after_payment_start))
                setCancelable(true)
                setPositiveButtonText(getString(R.string.simpra_gmu_pos_ok))
            }
            builder.build()
                .show(supportFragmentManager, AlertDialog::class.java.simpleName)
            return
        }
        // Tells the open-checks page to refresh before this screen closes, so the list there
        // reflects any edits made here.
        presenter.sendRefreshPageEvents(RefreshPageType.OPEN_CHECKS)
        super.onBackPressed()
    }
    //endregion

    //region ProductEntry View
    override fun onProductEnter(product: Product, amount: Double, quantity: Double) {
        // A product without a net price is sent with 0.0, and the quantity from the entry sheet is
        // used as the added count.
        presenter.addItem(
            check.id,
            CheckItemCountModel(
                product.id,
                quantity,
                product.netPrice ?: 0.0
            )
        )
    }

    override fun openProductLongClickBottomSheetFragment(product: Product, quantity: Double) {
        // Opens the entry sheet with the current quantity in OVERRIDE_QUANTITY mode, so the value
        // typed there replaces the count instead of adding to it.
        showDialog(
            ProductInfoEntryBottomSheet.newInstance(
                product,
                ProductInfoEntryBottomSheet.RequiredInfo.getRequiredInfo(product, true),
                ProductEntryEditMode.OVERRIDE_QUANTITY,
                quantity
            )
        )
    }
    //endregion

    override fun launchPaymentActivity(paymentButton: PaymentButtonResponse) {
        // Starts the payment through the result launcher, so its outcome is handled by
        // activityForResultLauncher and not by onActivityResult.
        activityForResultLauncher.launch(
            PaymentActivity.newIntent(
                this,
                paymentButton.title,
                paymentButton.toPaymentDetail
            )
        )
    }

    private fun initPaymentButtonsView(paymentButtons: List<PaymentButtonResponse>) {
        binding.paymentButtonsView.apply {
            render(paymentButtons)
            onPaymentButtonClicked = this@CheckActivity::onPaymentButtonClicked
            // The sheet gets the buttons from index 2 onward, so with five buttons it lists
            // indices 2, 3 and 4. A choice there goes through onPaymentButtonClicked, so the same
            // empty and outdated checks apply.
            onOtherPaymentMethodsButtonClicked = { paymentButtonResponse ->
                val bottomSheetFragment = OtherPaymentsBottomSheet.newInstance(
                    paymentButtonResponse.subList(2, paymentButtonResponse.size).toArrayList()
                )
                bottomSheetFragment.setListener(::onPaymentButtonClicked)
                showDialog(bottomSheetFragment)
            }
        }
    }

    private fun onPaymentButtonClicked(paymentButton: PaymentButtonResponse) {
        // A check with no items cannot be paid, so a warning is shown and no payment screen opens.
        if (check.orderItems.isEmpty()) {
            val builder = AlertDialogBuilder().apply {
                setIconId(R.drawable.ic_dialog_warning)
                setMessage(getString(R.string.simpra_gmu_pos_add_product_to_check))
                setPositiveButtonText(getString(R.string.simpra_gmu_pos_close))
            }
            builder.build()
                .show(supportFragmentManager, AlertDialog::class.java.simpleName)
            return
        }

        // When the receiver reports the local check as outdated, the presenter refreshes it first
        // and is given the button so it can continue the payment. Otherwise the payment screen
        // opens at once.
        if (CheckEventReceiver.isCheckOutdated()) {
            presenter.updateCheckForPayment(check.id, paymentButton)
        } else {
            launchPaymentActivity(paymentButton)
        }
    }

    //region OptionsMenu
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_check, menu)
        val deleteMenu = menu?.findItem(R.id.menuDelete)!!
        // The icon state is recalculated each time the menu is built, so invalidateOptionsMenu in
        // checkUpdated is enough to refresh it.
        updateClearCheckIcon(deleteMenu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Despite its name, this holds the value returned to the menu system, meaning whether the
        // selection was handled.
        val shouldEnableClearCheck: Boolean

        when (item.itemId) {
            R.id.menuDelete -> {
                doWhenNoSuccessfulPaymentExists {
                    val alertDialogBuilder = AlertDialogBuilder().apply {
                        setIconId(R.drawable.ic_dialog_warning)
                        setMessage(getString(R.string.simpra_gmu_pos_message_clear_check))
                        setPositiveButtonText(getString(R.string.simpra_gmu_pos_yes))
                        setNegativeButtonText(getString(R.string.simpra_gmu_pos_no))
                        setPositiveButtonClick {
                            // Cancels the check with the current transaction id from
                            // CheckEventReceiver. The outcome comes back through the presenter,
                            // for example as showBasketDeletedDialog.
                            presenter.cancelCheck(
                                check.id,
                                CheckEventReceiver.currentTransactionId,
                                true
                            )
                        }
                    }
                    alertDialogBuilder.build()
                        .show(supportFragmentManager, AlertDialog::class.java.simpleName)
                }

                // Returns true only while the list has items, so an empty check reports the delete
                // tap as not handled.
                shouldEnableClearCheck = !checkItemsRecyclerAdapter.isEmpty()
            }
            R.id.menuActions -> {
                showActionsSheet()
                // The actions sheet is always reported as handled.
                shouldEnableClearCheck = true
            }
            else ->
                shouldEnableClearCheck = super.onOptionsItemSelected(item)
        }
        return shouldEnableClearCheck
    }

    private fun showActionsSheet() {
        val title = getString(R.string.simpra_gmu_pos_check_operations)
        // optionsList is a computed getter, so each opening rebuilds the entries from the current
        // check and flags.
        val bottomSheetFragment = OptionsBottomSheet.newInstance(title, optionsList).setListener {
            when (it) {
                SHOW_DISCOUNTS_LIST -> {
                    doWhenNoSuccessfulPaymentExists {
                        startActivity(ApplyDiscountActivity.newIntent(this@CheckActivity))
                    }
                }

                SHOW_EXCEPTION_LIST -> {
                    doWhenNoSuccessfulPaymentExists {
                        startActivity(ApplyExemptionTaxActivity.newIntent(this@CheckActivity))
                    }
                }

                SHOW_WITHHOLDING_LIST -> {
                    doWhenNoSuccessfulPaymentExists {
                        startActivity(ApplyWithholdingTaxActivity.newIntent(this@CheckActivity))
                    }
                }

                // This entry is not guarded by doWhenNoSuccessfulPaymentExists. The getter only
                // adds it while the check has no payments. Yes applies E-SMM and No sends false.
                SHOW_E_SMM_CONFIRMATION_DIALOG -> {
                    val alertDialogBuilder = AlertDialogBuilder().apply {
                        setIconId(R.drawable.ic_dialog_warning)
                        setMessage(getString(R.string.simpra_gmu_pos_e_smm_flow_warning))
                        setPositiveButtonText(getString(R.string.simpra_gmu_pos_yes))
                        setNegativeButtonText(getString(R.string.simpra_gmu_pos_no))
                        setPositiveButtonClick { presenter.applyEsmm(check.id, true) }
                        setNegativeButtonClick { presenter.applyEsmm(check.id, false) }
                    }
                    alertDialogBuilder.build()
                        .show(supportFragmentManager, AlertDialog::class.java.simpleName)
                }

                APPLY_ACCOMMODATION_TAX -> {
                    doWhenNoSuccessfulPaymentExists {
                        presenter.applyAccommodationTax(check.id, true)
                    }
                }

                else -> {}
            }
        }
        showDialog(bottomSheetFragment)
    }

    /**
     * Discounts always come first. Exemption and withholding need GMU plus the tax-discount flag.
     * E-SMM needs GMU, the Esmm doc type and no payments. Accommodation tax needs GMU plus its
     * module setting.
     */
    private val optionsList: ArrayList<OptionItem>
        get() {
            val optionsList: ArrayList<OptionItem> = arrayListOf(
                OptionItem(
                    title = getString(R.string.simpra_gmu_pos_check_operations_discounts_list),
                    action = SHOW_DISCOUNTS_LIST
                )
            )

            if (
                presenter.isGmuEnabled() &&
                GmuPosFeatureManager.isTaxDiscountsEnabled
            ) {
                optionsList.addAll(
                    arrayListOf(
                        OptionItem(
                            title = getString(R.string.simpra_gmu_pos_check_operations_exception),
                            action = SHOW_EXCEPTION_LIST
                        ),
                        OptionItem(
                            title = getString(R.string.simpra_gmu_pos_check_operations_withholding),
                            action = SHOW_WITHHOLDING_LIST
                        )
                    )
                )
            }

            if (
                presenter.isGmuEnabled() &&
                SimpraGmuModule.getAvailableInvoiceDocTypes().contains(InvoiceDocType.Esmm) &&
                (check.payments?.isEmpty() != false)
            ) {
                optionsList.add(
                    OptionItem(
                        title = getString(R.string.simpra_gmu_pos_check_operations_e_smm),
                        action = SHOW_E_SMM_CONFIRMATION_DIALOG,
                        tag = getString(R.string.simpra_gmu_pos_tag_applied)
                            .takeIf { check.documentType == DocumentType.E_SMM }
                    )
                )
            }

            if (presenter.isGmuEnabled() && SimpraGmuModule.isAccommodationTaxEnabled()) {
                optionsList.add(
                    OptionItem(
                        title = getString(R.string.simpra_gmu_pos_check_operations_accommodation_tax),
                        action = APPLY_ACCOMMODATION_TAX
                    )
                )
            }

            return optionsList
        }
    //endregion

    private fun updateClearCheckIcon(item: MenuItem) {
        // The delete item is enabled and tinted as a normal toolbar icon only when the adapter
        // holds rows. Otherwise it is disabled and greyed.
        val shouldEnableClearCheck = checkItemsRecyclerAdapter.isEmpty().not()
        if (shouldEnableClearCheck) {
            item.isEnabled = true
            item.icon.setTint(ContextCompat.getColor(this, R.color.simpra_gmu_pos_color_tint_toolbar_icon))
        } else {
            item.isEnabled = false
            item.icon.setTint(ContextCompat.getColor(this, R.color.simpra_gmu_pos_color_disabled_text))
        }
    }

    /**
     * The common guard for every change to the check: after any successful payment it shows
     * InvalidOperationAfterPaymentError instead of running the action.
     */
    private fun doWhenNoSuccessfulPaymentExists(action: () -> Unit) {
        if (check.hasAnySuccessfulPayments) {
            showError(InvalidOperationAfterPaymentError())
        } else {
            action()
        }
    }

    // region Check Activity Result
    private val activityForResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // OK reloads the check to show the payment. Code 400 passes the same code to this screen's
        // caller and closes. Any other result code changes nothing.
        if (it.resultCode == RESULT_OK) {
            presenter.getCheck(check.id)
        } else if (it.resultCode == 400) {
            setResult(it.resultCode)
            finish()
        }
    }
    // endregion

    // region Static methods
    companion object {
        /**
         * Carries no extras, so the check to show must come from the presenter, not from the
         * intent.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, CheckActivity::class.java)
        }
    }
    // endregion
}
