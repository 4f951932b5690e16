/*
 * Shows one check's details on an admin screen and turns menu, banner and options-sheet choices
 * into invoice viewing or refund requests. Launch flags come from the intent extras that newIntent
 * writes. When the presenter attaches, the activity asks it for the check, and the presenter
 * replies through the View callbacks: showCheckDetail, startRefund, startPartialRefund, the error
 * dialogs and checkRefunded. Full and partial refund choices are passed to presenter.getCheck
 * together with the chosen action. invoiceInfo is kept from the loaded check and read later, when
 * the invoice option is picked.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.detail

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.velmetor.android.common.core.binding.view.viewBinding
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityCheckDetailBinding
import com.velmetor.android.simpra.gmu.pos.repository.base.model.OperationAuthorizationError
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.InvoiceInfo
import com.velmetor.android.simpra.gmu.pos.repository.check.model.OptionItem
import com.velmetor.android.simpra.gmu.pos.repository.check.model.OptionItem.Action.CHECK_PARTIAL_REFUND
import com.velmetor.android.simpra.gmu.pos.repository.check.model.OptionItem.Action.CHECK_REFUND
import com.velmetor.android.simpra.gmu.pos.repository.check.model.OptionItem.Action.SHOW_INVOICE
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.AdminRefundFragment
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial.PartialRefundActivity
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.ui.common.options.OptionsBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.invoice.webview.InvoiceWebViewActivity
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialogBuilder
import com.velmetor.android.simpra.gmu.pos.utils.GmuPosFeatureManager
import com.velmetor.android.simpra.gmu.pos.utils.extensions.addIf
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.simpra.gmu.pos.utils.extensions.showDialog

class AdminCheckDetailActivity :
    BaseMvpActivity<AdminCheckDetailContract.View, AdminCheckDetailContract.Presenter>(),
    AdminCheckDetailContract.View {

    override val binding: ActivityCheckDetailBinding by viewBinding(ActivityCheckDetailBinding::inflate)

    /**
     * Set only when a loaded check has invoice info, so a later check without it leaves the
     * earlier value in place. While it is null, the invoice option shows a dialog instead of
     * opening the invoice.
     */
    private var invoiceInfo: InvoiceInfo? = null

    /**
     * When true, showCheckDetail starts the refund flow as soon as the check is shown. It is false
     * when the extra is absent.
     */
    private val immediatelyStartRefundProcess: Boolean by lazy {
        intent.getBooleanExtra(
            EXTRA_IMMEDIATELY_START_REFUND_PROCESS,
            false
        )
    }
    /**
     * Controls whether the refund entries appear in the options sheet and whether a tap on the
     * partial-refund banner does anything.
     */
    private val showRefundButton: Boolean by lazy {
        intent.getBooleanExtra(
            EXTRA_SHOW_REFUND_BUTTON,
            false
        )
    }
    /**
     * The cast assumes the caller set EXTRA_CHECK_ID. If the extra is missing, the first read
     * throws.
     */
    private val checkId: String by lazy {
        intent.getStringExtra(EXTRA_CHECK_ID) as String
    }
    /**
     * This is separate from showRefundButton: a refund entry can be visible and still show an
     * authorization error when this is false.
     */
    private val isRefundable: Boolean by lazy {
        intent.getBooleanExtra(
            EXTRA_CAN_BE_REFUNDED,
            false
        )
    }


    private val adminCheckDetailItemsRecyclerAdapter: AdminCheckDetailItemsRecyclerAdapter by lazy {
        AdminCheckDetailItemsRecyclerAdapter()
    }

    override fun providePresenter() = AdminCheckDetailPresenter()

    /**
     * Refund events are subscribed to only for refundable checks, so checkRefunded can only be
     * reached for those.
     */
    override fun onPresenterAttached() {
        presenter.getCheck(checkId)

        if (isRefundable)
            presenter.subscribeForRefundEvents()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning false hides the whole options menu when the presenter reports that GMU is
        // disabled.
        if (!presenter.isGmuEnabled()) {
            return false
        }
        menuInflater.inflate(R.menu.menu_check_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuOperations) {
            // When the sheet is opened from the toolbar menu, it includes the invoice option.
            showSettingsSheet(true)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun initViews() {
        binding.recyclerViewCheckItems.adapter = adminCheckDetailItemsRecyclerAdapter

        // A tap does nothing unless showRefundButton is true. It then either shows an
        // authorization error or asks for a partial refund.
        binding.linearLayoutPartialRefunded.setDelayedOnClickListener {
            if(showRefundButton) {
                if (!isRefundable) {
                    showError(OperationAuthorizationError())
                } else {
                    presenter.getCheck(checkId, CHECK_PARTIAL_REFUND)
                }
            }
        }
    }

    override fun showCheckDetail(check: Check) {
        // A check without invoice info does not clear what an earlier load stored.
        if (check.invoiceInfo != null) {
            this.invoiceInfo = check.invoiceInfo
        }

        binding.toolbar.title =
            getString(R.string.simpra_gmu_pos_check_detail_check_number_title, check.orderNumber.toString())
        binding.checkSummaryExpandableView.update(check)

        // The banner shows only when the check is partially refunded and refundable. A null
        // isPartialRefunded counts as not refunded.
        binding.linearLayoutPartialRefunded.visibility = if(check.isPartialRefunded == true && isRefundable) View.VISIBLE else View.GONE

        val orderItems = check.orderItems
        adminCheckDetailItemsRecyclerAdapter.setItems(orderItems)

        // The flag never changes, so every showCheckDetail call repeats this step. With the
        // partial-refund feature on, the sheet opens without the invoice entry so the user can
        // choose full or partial. Otherwise a full refund is requested directly, or an
        // authorization error is shown.
        if (immediatelyStartRefundProcess) {
            if (GmuPosFeatureManager.isPartialRefundEnabled) {
                showSettingsSheet(false)
            } else {
                if (!isRefundable) {
                    showError(OperationAuthorizationError())
                } else {
                    presenter.getCheck(checkId, CHECK_REFUND)
                }
            }
        }
    }

    override fun startPartialRefund() {
        startActivity(PartialRefundActivity.newIntent(applicationContext, checkId))
    }

    /**
     * Refund events can concern other checks. Only an event for this screen's checkId closes it.
     */
    override fun checkRefunded(checkId: String) {
        if (this.checkId == checkId) {
            finish()
        }
    }

    override fun showCheckOnGoingPartialRefundProcessError() {
        AlertDialogBuilder().apply {
            setIconId(R.drawable.ic_dialog_error)
            setCancelable(true)
            setMessage(getString(R.string.simpra_gmu_pos_partial_refund_started))
            setPositiveButtonText(getString(R.string.simpra_gmu_pos_ok))
        }.build().show(supportFragmentManager, AlertDialog::class.java.simpleName)
    }

    override fun showCheckOnGoingRefundProcessError() {
        AlertDialogBuilder().apply {
            setIconId(R.drawable.ic_dialog_error)
            setCancelable(true)
            setMessage(getString(R.string.simpra_gmu_pos_partial_refund_can_not_start))
            setPositiveButtonText(getString(R.string.simpra_gmu_pos_ok))
        }.build().show(supportFragmentManager, AlertDialog::class.java.simpleName)
    }

    /**
     * The fragment is added by tag only, with no container view, and pushed onto the back stack so
     * that Back removes it.
     */
    override fun startRefund() {
        supportFragmentManager.beginTransaction().apply {
            add(
                AdminRefundFragment.newInstance(checkId),
                AdminRefundFragment.TAG
            )

            addToBackStack(AdminRefundFragment.TAG)

            commit()
        }
    }

    /**
     * Entries are built in a fixed order: invoice, full refund, partial refund. Both refund
     * entries need showRefundButton, and the partial one also needs the feature flag. Example:
     * showInvoice=false, showRefundButton=true, feature off gives one item, CHECK_REFUND. With
     * both flags false the list is empty.
     */
    private fun getOptionsList(showInvoice: Boolean): ArrayList<OptionItem> {
        val optionList = arrayListOf<OptionItem>()
        if (showInvoice) {
            optionList.add(
                OptionItem(
                    R.drawable.ic_eye,
                    getString(R.string.simpra_gmu_pos_check_detail_operations_show_invoice),
                    SHOW_INVOICE
                )
            )
        }

        if (showRefundButton) {
            optionList.add(
                OptionItem(
                    R.drawable.ic_cash,
                    getString(R.string.simpra_gmu_pos_check_detail_operations_cancel_check),
                    CHECK_REFUND
                )
            )

            optionList.addIf(
                GmuPosFeatureManager.isPartialRefundEnabled,
                OptionItem(
                    R.drawable.ic_undo,
                    getString(R.string.simpra_gmu_pos_check_detail_operations_partial_cancel_check),
                    CHECK_PARTIAL_REFUND
                )
            )
        }

        return optionList
    }

    private fun showSettingsSheet(showInvoice: Boolean) {
        showDialog(
            OptionsBottomSheet
                .newInstance(
                    getString(R.string.simpra_gmu_pos_check_detail_operations),
                    getOptionsList(showInvoice)
                )
                .setListener {
                    // Each refund choice checks isRefundable before the presenter is called, so a
                    // non-refundable check only shows the authorization error.
                    when (it) {
                        CHECK_REFUND -> {
                            if (!isRefundable) {
                                showError(OperationAuthorizationError())
                            } else {
                                presenter.getCheck(checkId, CHECK_REFUND)
                            }
                        }
                        CHECK_PARTIAL_REFUND -> {
                            if(showRefundButton) {
                                if (!isRefundable) {
                                    showError(OperationAuthorizationError())
                                } else {
                                    presenter.getCheck(checkId, CHECK_PARTIAL_REFUND)
                                }
                            }
                        }
                        SHOW_INVOICE -> {
                            startInvoiceWebView()
                        }
                        else -> Unit
                    }
                }
        )
    }

    private fun startInvoiceWebView() {
        val invoiceInfo = invoiceInfo

        // No invoice info and invoice info without htmlUrl both lead to the same no-invoice
        // dialog.
        if (invoiceInfo == null || invoiceInfo.htmlUrl == null) {
            AlertDialogBuilder().apply {
                setIconId(R.drawable.ic_dialog_error)
                setMessage(getString(R.string.simpra_gmu_pos_check_has_no_invoice_info))
                setPositiveButtonText(getString(R.string.simpra_gmu_pos_ok))
            }.build().show(supportFragmentManager, AlertDialog::class.java.simpleName)
        } else {
            InvoiceWebViewActivity.newIntent(this, this.invoiceInfo!!.htmlUrl ?: "").run {
                startActivity(this)
            }
        }
    }

    companion object {
        private const val EXTRA_CAN_BE_REFUNDED = "EXTRA_CAN_BE_REFUNDED"
        private const val EXTRA_CHECK_ID = "EXTRA_CHECK_ID"
        private const val EXTRA_IMMEDIATELY_START_REFUND_PROCESS = "EXTRA_IMMEDIATELY_START_REFUND_PROCESS"
        private const val EXTRA_SHOW_REFUND_BUTTON = "EXTRA_SHOW_REFUND_BUTTON"

        /**
         * The check id and both refund flags must be given. The immediate-refund flag defaults to
         * false.
         */
        fun newIntent(
            context: Context,
            checkId: String,
            showRefundButton: Boolean,
            canBeRefunded: Boolean,
            immediateRefundProcess: Boolean = false
        ): Intent {
            return Intent(context, AdminCheckDetailActivity::class.java).apply {
                putExtra(EXTRA_CHECK_ID, checkId)
                putExtra(EXTRA_SHOW_REFUND_BUTTON, showRefundButton)
                putExtra(EXTRA_CAN_BE_REFUNDED, canBeRefunded)
                putExtra(EXTRA_IMMEDIATELY_START_REFUND_PROCESS, immediateRefundProcess)
            }
        }
    }
}
