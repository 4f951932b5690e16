/*
 * Hosts the admin refund flow for one check as the view side of an MVP pair. It reads a check id,
 * an optional refund status and an optional refunded payment id from its arguments and hands them
 * to the presenter once it is attached. After that it only reacts to presenter calls by showing
 * bottom sheets and confirmation dialogs, passing each user choice back to the presenter. Every
 * negative button closes the fragment. An OTP error pauses the flow for SMS authentication and
 * restarts it, and the success dialog sends a refund event before closing.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.receivers.refund.RefundEventReceiver
import com.velmetor.android.simpra.gmu.pos.repository.check.model.RefundStatus
import com.velmetor.android.simpra.gmu.pos.ui.authorization.otp.OtpAuthBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpFragment
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialogBuilder
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.pos.utils.extensions.finish
import com.velmetor.android.simpra.gmu.pos.utils.extensions.showDialog
import com.velmetor.android.simpra.gmu.repository.base.model.ErrorType
import com.velmetor.android.simpra.gmu.repository.base.model.GmuError
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.repository.refund.model.Payment
import kotlinx.coroutines.launch

class AdminRefundFragment : BaseMvpFragment<AdminRefundContract.View, AdminRefundContract.Presenter>(),
    AdminRefundContract.View {

    companion object {
        const val TAG = "RefundFragment"

        private const val EXTRA_CHECK_ID = "EXTRA_CHECK_ID"
        private const val EXTRA_REFUND_STATUS = "EXTRA_REFUND_STATUS"
        private const val EXTRA_REFUNDED_PAYMENT_ID = "EXTRA_REFUNDED_PAYMENT_ID"

        /**
         * Status and payment id default to null. putSerializable and putString store null as
         * given, and the lazy readers below return null for them.
         */
        fun newInstance(
            checkId: String,
            status: RefundStatus? = null,
            refundedPaymentId: String? = null,
        ): AdminRefundFragment {
            return AdminRefundFragment().apply {
                arguments =
                    Bundle().apply {
                        putString(EXTRA_CHECK_ID, checkId)
                        putSerializable(EXTRA_REFUND_STATUS, status)
                        putString(EXTRA_REFUNDED_PAYMENT_ID, refundedPaymentId)
                    }
            }
        }
    }

    /**
     * The non-null assertion throws if the argument is absent. This can happen only when the
     * fragment is created without newInstance, which always puts the check id.
     */
    private val checkId by lazy { requireArguments().getString(EXTRA_CHECK_ID)!! }
    /**
     * The safe cast turns a missing or stored-null status into null instead of throwing.
     */
    private val refundStatus by lazy { requireArguments().getSerializable(EXTRA_REFUND_STATUS) as? RefundStatus }
    private val refundedPaymentId by lazy { requireArguments().getString(EXTRA_REFUNDED_PAYMENT_ID) }

    override fun providePresenter(): AdminRefundContract.Presenter {
        return AdminRefundPresenter()
    }

    /**
     * The check id is handed over before the process starts, so it is already set when
     * startRefundProcess runs with the argument values.
     */
    override fun onPresenterAttached() {
        super.onPresenterAttached()
        presenter.setCheckId(checkId)
        presenter.startRefundProcess(refundStatus, refundedPaymentId)
    }

    /**
     * The invoice doc type is captured here so the cancel branch can pass it on to cancelInvoice
     * later.
     */
    override fun showCancelOrRefundSelectionBottomSheet(invoiceDocType: InvoiceDocType) {
        showDialog(
            CancelOrRefundSelectionBottomSheet
                .newInstance()
                .setListener(object : CancelOrRefundSelectionListener {
                    override fun optionSelected(option: CancelOrRefundSelectionListener.Option) {
                        when (option) {
                            // CANCEL asks for a cancel reason and cancels the invoice, while every
                            // other option, including any added later, falls through to entering
                            // an expense slip number.
                            CancelOrRefundSelectionListener.Option.CANCEL -> showEnterCancelReasonBottomSheet(invoiceDocType)
                            else -> showEnterExpenseSlipIdBottomSheet()
                        }
                    }
                }))
    }

    private fun showEnterCancelReasonBottomSheet(invoiceDocType: InvoiceDocType) {
        showDialog(
            CancelReasonInputBottomSheet
                .newInstance()
                .setListener(object : CancelReasonInputListener {
                    override fun cancelReasonEntered(cancelReason: String) {
                        presenter.cancelInvoice(checkId, cancelReason, invoiceDocType)
                    }
                }))
    }

    /**
     * The message shows the payment amount formatted with currency. Yes hands that same Payment
     * object to startCreditCardRefund.
     */
    override fun showConfirmCreditCardPaymentRefundDialog(payment: Payment) {
        val alertDialog =
            AlertDialogBuilder()
                .apply {
                    setIconId(R.drawable.ic_dialog_warning)
                    setMessage(
                        this@AdminRefundFragment.getString(
                            R.string.simpra_gmu_pos_message_payment_refund_confirmation,
                            DecimalUtils.withCurrency(payment.amount)))
                    setPositiveButtonText(getString(R.string.simpra_gmu_pos_yes))
                    setPositiveButtonClick { presenter.startCreditCardRefund(payment) }
                    setNegativeButtonText(getString(R.string.simpra_gmu_pos_no))
                    // Declining closes the whole refund screen rather than returning to an earlier
                    // step.
                    setNegativeButtonClick { this@AdminRefundFragment.finish() }
                }
                .build()
        alertDialog.show(parentFragmentManager, AlertDialog::class.java.simpleName)
    }

    /**
     * Confirming skips any card step and goes straight to finalizeRefundProcess.
     */
    override fun showConfirmOnlyCashPaidCheckRefundDialog() {
        val alertDialog =
            AlertDialogBuilder()
                .apply {
                    setIconId(R.drawable.ic_dialog_warning)
                    setMessage(getString(R.string.simpra_gmu_pos_message_start_refund_process))
                    setPositiveButtonText(getString(R.string.simpra_gmu_pos_yes))
                    setPositiveButtonClick { presenter.finalizeRefundProcess() }
                    setNegativeButtonText(getString(R.string.simpra_gmu_pos_no))
                    setNegativeButtonClick { this@AdminRefundFragment.finish() }
                }
                .build()
        alertDialog.show(parentFragmentManager, AlertDialog::class.java.simpleName)
    }

    override fun showConfirmRefundingEInvoicePaymentDialog() {
        val alertDialog =
            AlertDialogBuilder()
                .apply {
                    setIconId(R.drawable.ic_dialog_warning)
                    setMessage(getString(R.string.simpra_gmu_pos_message_start_refund_an_e_invoice_process))
                    setPositiveButtonText(getString(R.string.simpra_gmu_pos_continue))
                    // Continue does not refund directly. It asks the presenter to check the
                    // payment type, which can lead to one of the other confirmation dialogs.
                    setPositiveButtonClick { presenter.checkPaymentType() }
                    setNegativeButtonText(getString(R.string.simpra_gmu_pos_cancel))
                    setNegativeButtonClick { this@AdminRefundFragment.finish() }
                }
                .build()
        alertDialog.show(parentFragmentManager, AlertDialog::class.java.simpleName)
    }

    override fun showEnterExpenseSlipIdBottomSheet() {
        showDialog(
            ExpenseSlipNoInputBottomSheet
                .newInstance()
                .setListener(object : ExpenseSlipInputListener {
                    override fun slipNoEntered(expenseSlipNo: String) {
                        // Only the check id and slip number are passed, so the contract defaults
                        // apply.
                        presenter.createExpenseSlip(checkId, expenseSlipNo)
                    }
                }))
    }

    /**
     * The loading indicator is hidden first so it does not stay on screen behind either the OTP
     * sheet or the default error display.
     */
    override fun showError(error: Throwable) {
        hideLoading()
        // An OTP error is handled entirely here. The early return keeps the base class from also
        // showing it as a normal error.
        if (error is GmuError && error.errorType == ErrorType.OTP_CODE_SENT_AS_SMS) {
            showDialog(
                OtpAuthBottomSheet
                    .newInstance(error.errorMessage.toString())
                    .setOnAuthDoneWithOtpListener {
                        // After authentication the whole flow restarts from startRefundProcess
                        // with the original arguments, not from the step that failed.
                        presenter.startRefundProcess(refundStatus, refundedPaymentId)
                    })

            return
        }

        super.showError(error)
    }

    /**
     * Closing this dialog is the only way the flow ends after a successful refund.
     */
    override fun showRefundCompletedDialog() {
        val alertDialog =
            AlertDialogBuilder()
                .apply {
                    setIconId(R.drawable.ic_dialog_success)
                    // The dialog cannot be cancelled, so OK is the only way to close it, and
                    // closing it runs the dismiss listener below.
                    setCancelable(false)
                    setMessage(getString(R.string.simpra_gmu_pos_refund_completed))
                    setPositiveButtonText(getString(R.string.simpra_gmu_pos_ok))
                    setDismissListener {
                        requireActivity().lifecycleScope.launch {
                            // The event is sent in the activity's coroutine scope so other screens
                            // can react to the refunded check; closing the fragment does not cancel it.
                            RefundEventReceiver.sendRefundEvent(checkId = checkId)
                        }
                        // Runs right after the launch call returns, without waiting for the event
                        // to be sent.
                        this@AdminRefundFragment.finish()
                    }
                }
                .build()
        alertDialog.show(parentFragmentManager, AlertDialog::class.java.simpleName)
    }
}
