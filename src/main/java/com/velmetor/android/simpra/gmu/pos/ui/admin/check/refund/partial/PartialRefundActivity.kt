/*
 * Runs a two-step partial refund for one check: the user picks a payment, enters an amount in a
 * bottom sheet, then ticks product lines whose unrefunded total must reach that amount before the
 * refund can start. Intent extras can carry an ongoing refund (payment id, amount, line ids,
 * status), which is passed to the presenter's first payment load and reused when the expense slip
 * number is entered. The presenter drives the screen through the view callbacks: payment and line
 * lists, the slip-number sheet, and the result dialogs. A completed refund resets the state and
 * returns to payment selection, and closing the screen after any completed refund sends a
 * closed-checks refresh.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.velmetor.android.common.core.binding.view.viewBinding
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityPartialRefundBinding
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.receivers.refund.RefundEventReceiver
import com.velmetor.android.simpra.gmu.pos.repository.check.model.RefundStatus
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.ExpenseSlipInputListener
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.ExpenseSlipNoInputBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial.entry.PartialRefundAmountEntryBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial.entry.PartialRefundEntryListener
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial.model.SelectableDocumentLine
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialogBuilder
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.pos.utils.extensions.showDialog
import com.velmetor.android.simpra.gmu.repository.refund.model.Payment
import kotlinx.coroutines.launch

class PartialRefundActivity :
    BaseMvpActivity<PartialRefundContract.View, PartialRefundContract.Presenter>(),
    PartialRefundContract.View,
    PartialRefundEntryListener {
    override val binding: ActivityPartialRefundBinding by viewBinding(ActivityPartialRefundBinding::inflate)
    /**
     * Running sum of the unrefunded remainder of every ticked line, kept up to date by the line
     * click listener and reset to zero in refreshPage.
     */
    var selectedRefundAmount: Double = 0.0
    /**
     * Amount entered in the amount sheet through onPriceEnter; the Refund button stays disabled
     * until the ticked lines cover it.
     */
    var refundAmount: Double = 0.0
    /**
     * Needs the EXTRA_CHECK_ID extra; without it the non-null cast throws on first access.
     */
    internal val checkId: String by lazy { intent.getStringExtra(EXTRA_CHECK_ID) as String }
    /**
     * These four fields hold a refund passed in with the intent; resetOngoingRefund clears them so
     * later loads and slip entries take the new-refund path.
     */
    private var refundPaymentId: String? = null
    private var refundPaymentAmount: Double? = null
    private var refundDocumentLineIds: List<String>? = null
    private var refundStatus: RefundStatus? = null
    /**
     * Set when the completed-refund dialog is dismissed and read in onDestroy to decide whether
     * closed checks need a refresh.
     */
    private var isExpenseSlipCreatedInThisSession: Boolean = false
    /**
     * Filled from the ticked lines on each Refund tap and passed to the presenter for both
     * starting the refund and creating the expense slip.
     */
    private var selectedDocumentLineIds: ArrayList<String> = arrayListOf()

    companion object {
        const val EXTRA_CHECK_ID = "EXTRA_CHECK_ID"
        const val EXTRA_REFUND_PAYMENT_ID = "EXTRA_REFUND_PAYMENT_ID"
        const val EXTRA_REFUND_PAYMENT_AMOUNT = "EXTRA_REFUND_PAYMENT_AMOUNT"
        const val EXTRA_REFUND_DOCUMENT_LINE_IDS = "EXTRA_REFUND_DOCUMENT_LINE_IDS"
        const val EXTRA_REFUND_STATUS = "EXTRA_REFUND_STATUS"

        // Only checkId is required; the other arguments default to null and are still written as
        // extras, which the reads in initViews treat as absent.
        fun newIntent(
            context: Context,
            checkId: String,
            refundPaymentId: String? = null,
            refundPaymentAmount: Double? = null,
            refundDocumentLineIds: List<String>? = null,
            status: RefundStatus? = null
        ): Intent {
            return Intent(context, PartialRefundActivity::class.java).apply {
                putExtra(EXTRA_CHECK_ID, checkId)
                putExtra(EXTRA_REFUND_PAYMENT_ID, refundPaymentId)
                // A null amount is later read by getDoubleExtra as the default 0.0, so
                // refundPaymentAmount becomes 0.0 rather than null.
                putExtra(EXTRA_REFUND_PAYMENT_AMOUNT, refundPaymentAmount)
                // Copied into an ArrayList, so any List implementation the host passes reaches the new screen.
                putExtra(EXTRA_REFUND_DOCUMENT_LINE_IDS, refundDocumentLineIds?.let { ArrayList(it) })
                // Stored as a Serializable and read back in initViews with a safe cast, so a
                // missing status stays null.
                putExtra(EXTRA_REFUND_STATUS, status)
            }
        }
    }

    override fun providePresenter(): PartialRefundContract.Presenter = PartialRefundPresenter()

    private val paymentSelectionRecyclerAdapter: PaymentSelectionRecyclerAdapter by lazy {
        PaymentSelectionRecyclerAdapter(object : PaymentMethodSelectionRecyclerListener {
            override fun onItemClick(payment: Payment) {
                // The adapter tracks the single selection itself and reports back through
                // onPaymentSelectionChanged, which gates the Continue button.
                paymentSelectionRecyclerAdapter.notifySelectionChanged(payment)
            }

            override fun onPaymentSelectionChanged(hasSelection: Boolean) {
                binding.buttonContinue.isEnabled = hasSelection
            }
        })
    }

    private val documentLineSelectionRecyclerAdapter by lazy {
        DocumentLineSelectionRecyclerAdapter(object : DocumentLineSelectionRecyclerListener {
            override fun onItemClick(selectableDocumentLine: SelectableDocumentLine) {
                // isSelected is read as the line's new state: a tick adds its remainder and an
                // untick removes it, e.g. amount 50 with 20 already refunded moves the sum by 30.
                if (selectableDocumentLine.isSelected) {
                    selectedRefundAmount += selectableDocumentLine.documentLine.amount - selectableDocumentLine.documentLine.refundedAmount
                } else {
                    selectedRefundAmount -= selectableDocumentLine.documentLine.amount - selectableDocumentLine.documentLine.refundedAmount
                }
                // With refundAmount 30, ticked remainders of 12 and 15 give 27 and keep the button
                // off; ticking another line of 5 brings 32 and enables it.
                binding.buttonRefund.isEnabled = DecimalUtils.roundUp(selectedRefundAmount) >= refundAmount
            }
        })
    }

    /**
     * After this, refundDocumentLineIds is null, so slipNoEntered uses the current selection
     * instead of the intent's refund.
     */
    private fun resetOngoingRefund() {
        refundPaymentId = null
        refundPaymentAmount = null
        refundDocumentLineIds = null
        refundStatus = null
    }

    /**
     * Returns to the first step; the line list is emptied so lines from the previous payment do
     * not stay ticked, and Refund is disabled until a new amount is entered.
     */
    private fun showPaymentSelection() {
        documentLineSelectionRecyclerAdapter.clearItems()
        binding.buttonRefund.isEnabled = false
        binding.recyclerViewPaymentItems.visibility = View.VISIBLE
        binding.buttonContinue.visibility = View.VISIBLE
        binding.recyclerViewDocumentLines.visibility = View.GONE
        binding.buttonRefund.visibility = View.GONE
        binding.toolbar.title = getString(R.string.simpra_gmu_pos_partial_refund_payment_method)
    }

    private fun showProductLineSelection() {
        // Both buttons start disabled here; only the line click listener can enable Refund again.
        binding.buttonContinue.isEnabled = false
        binding.buttonRefund.isEnabled = false
        binding.recyclerViewPaymentItems.visibility = View.GONE
        binding.buttonContinue.visibility = View.GONE
        binding.recyclerViewDocumentLines.visibility = View.VISIBLE
        binding.buttonRefund.visibility = View.VISIBLE
        binding.toolbar.title = getString(R.string.simpra_gmu_pos_partial_refund_product_selection)
    }

    /**
     * The extras read here are the values onPresenterAttached hands to the presenter's first
     * payment load.
     */
    override fun initViews() {
        binding.recyclerViewPaymentItems.adapter = paymentSelectionRecyclerAdapter
        binding.recyclerViewDocumentLines.adapter = documentLineSelectionRecyclerAdapter
        refundPaymentId = intent.getStringExtra(EXTRA_REFUND_PAYMENT_ID)
        refundPaymentAmount = intent.getDoubleExtra(EXTRA_REFUND_PAYMENT_AMOUNT, 0.0)
        refundDocumentLineIds = intent.getStringArrayListExtra(EXTRA_REFUND_DOCUMENT_LINE_IDS)
        refundStatus = intent.getSerializableExtra(EXTRA_REFUND_STATUS) as? RefundStatus
        binding.buttonContinue.setOnClickListener {
            paymentSelectionRecyclerAdapter.getSelectedPayment()?.let {
                // The sheet gets the payment's remaining refundable amount, e.g. amount 100 with
                // 40 refunded opens with 60; its result arrives through onPriceEnter.
                PartialRefundAmountEntryBottomSheet.newInstance(DecimalUtils.roundUp(it.amount - it.refundedAmount))
                    .show(supportFragmentManager, PartialRefundAmountEntryBottomSheet::class.java.simpleName)
            }
        }
        binding.buttonRefund.setOnClickListener {
            // Ids are appended without duplicates. The list is rebuilt from the current selection
            // on each tap.
            selectedDocumentLineIds = arrayListOf()
            documentLineSelectionRecyclerAdapter.items.filter { it.isSelected }.forEach { selectableLine ->
                if (!selectedDocumentLineIds.contains(selectableLine.documentLine.documentLineId)) {
                    selectedDocumentLineIds.add(selectableLine.documentLine.documentLineId)
                }
            }
            // With no selected payment the tap does nothing.
            paymentSelectionRecyclerAdapter.getSelectedPayment()?.let {
                presenter.startRefund(it, checkId, selectedDocumentLineIds, refundAmount)
            }
        }
    }

    override fun refundStarted() {
        // The presenter reports the refund as started and the screen closes.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy runs first; the refresh goes through the presenter only if a refund
        // completed while this screen was open.
        if (isExpenseSlipCreatedInThisSession) {
            presenter.sendRefreshPageEvents(RefreshPageType.CLOSED_CHECKS)
        }
    }

    override fun onPresenterAttached() {
        // The first load includes the ongoing refund from the intent; reloads from refreshPage
        // pass only the check id.
        presenter.getPayments(
            checkId = checkId,
            refundPaymentId = refundPaymentId,
            refundAmount = refundPaymentAmount,
            refundDocumentLineIds = refundDocumentLineIds,
            refundStatus = refundStatus
        )
    }

    override fun onPriceEnter(refundAmount: Double) {
        // Stored before switching views, because the line click listener compares each new sum
        // against this value.
        this.refundAmount = refundAmount
        showProductLineSelection()
    }

    override fun refreshPage(refreshPageType: RefreshPageType) {
        // Other refresh types are ignored; this one clears the amounts, the selection and the
        // ongoing refund, then reloads payments for the check.
        if (refreshPageType == RefreshPageType.PARTIAL_REFUND_PAYMENTS) {
            refundAmount = 0.0
            selectedRefundAmount = 0.0
            selectedDocumentLineIds = arrayListOf()
            resetOngoingRefund()
            presenter.getPayments(checkId)
        }
    }

    override fun showAllPaymentsRefundedDialog() {
        AlertDialogBuilder().apply {
            iconId = R.drawable.ic_dialog_warning
            cancelable = false
            message = getString(R.string.simpra_gmu_pos_partial_refund_all_payments_refunded)
            positiveButtonText = getString(R.string.simpra_gmu_pos_ok)
            // The refund event is sent from a coroutine on the activity's lifecycle scope, and the
            // screen is closed right after launching it.
            dismissListener = {
                lifecycleScope.launch {
                    RefundEventReceiver.sendRefundEvent(checkId)
                }
                finish()
            }
        }.build().show(supportFragmentManager, AlertDialog::class.java.simpleName)
    }

    override fun showDocumentLines(documentLines: List<SelectableDocumentLine>) {
        documentLineSelectionRecyclerAdapter.setItems(documentLines)
    }

    override fun showEnterExpenseSlipIdDialog() {
        showDialog(ExpenseSlipNoInputBottomSheet.newInstance().setListener(object : ExpenseSlipInputListener {
            override fun slipNoEntered(expenseSlipNo: String) {
                // With no line ids from the intent, the slip is created for the selected payment,
                // the lines ticked on the last Refund tap and the entered amount; otherwise the
                // payment is looked up by refundPaymentId and the intent's lines and amount are
                // used.
                if (refundDocumentLineIds.isNullOrEmpty()) {
                    paymentSelectionRecyclerAdapter.getSelectedPayment()?.let { payment ->
                        presenter.createExpenseSlip(checkId, payment, selectedDocumentLineIds, expenseSlipNo, refundAmount)
                    }
                } else {
                    // Continue the ongoing refund that was passed in with the intent
                    presenter.createExpenseSlip(
                        checkId,
                        paymentSelectionRecyclerAdapter.items.first { it.id == refundPaymentId },
                        refundDocumentLineIds!!,
                        expenseSlipNo,
                        refundPaymentAmount!!
                    )
                }
            }
        }))
    }

    override fun showPayments(payments: List<Payment>) {
        // Replaces the payment list; the selection state is held inside the adapter.
        paymentSelectionRecyclerAdapter.setItems(payments, null)
    }

    override fun showRefundCompletedDialog() {
        AlertDialogBuilder().apply {
            iconId = R.drawable.ic_dialog_success
            cancelable = false
            message = getString(R.string.simpra_gmu_pos_partial_refund_completed)
            positiveButtonText = getString(R.string.simpra_gmu_pos_ok)
            // Marks the session for the closed-checks refresh, shows payment selection again and
            // resets all amounts before reloading payments.
            dismissListener = {
                isExpenseSlipCreatedInThisSession = true
                showPaymentSelection()
                refreshPage(RefreshPageType.PARTIAL_REFUND_PAYMENTS)
            }
        }.build().show(supportFragmentManager, AlertDialog::class.java.simpleName)
    }

    override fun showRefundFailedDialog() {
        AlertDialogBuilder().apply {
            iconId = R.drawable.ic_dialog_error
            cancelable = false
            message = getString(R.string.simpra_gmu_pos_partial_refund_failed)
            positiveButtonText = getString(R.string.simpra_gmu_pos_ok)
            // A failed refund ends the screen once the user dismisses the dialog.
            dismissListener = {
                finish()
            }
        }.build().show(supportFragmentManager, AlertDialog::class.java.simpleName)
    }
}
