/*
 * Runs one payment for a check and shows how it ended. onViewCreated reads the check, amount,
 * payment detail and optional earlier result from the arguments that newInstance built. It hands
 * them to the presenter and starts pay only when there is no saved state. The presenter then
 * drives the screen through the View methods: it asks about invoice info, opens
 * SendInvoiceFragment as a child, or shows the finished, partial-payment, reversal or error
 * dialogs. The child's callbacks go back into setCheck, createPayment or finalize. Each flow ends
 * either in presenter.notifyOnCheckClosedCallback or in the host's finishView.
 */
package com.velmetor.android.simpra.gmu.pos.ui.payment.make

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentDetail
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpFragment
import com.velmetor.android.simpra.gmu.pos.ui.invoice.InvoiceSentDialog
import com.velmetor.android.simpra.gmu.pos.ui.invoice.send.SendInvoiceFragment
import com.velmetor.android.simpra.gmu.pos.ui.products.model.PaymentResult
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialogBuilder
import com.velmetor.android.simpra.gmu.pos.utils.extensions.showDialog

class MakePaymentFragment : BaseMvpFragment<MakePaymentContract.View, MakePaymentContract.Presenter>(),
    MakePaymentContract.View, SendInvoiceFragment.SendInvoiceCallback {

    /**
     * The host implements this to close the payment screen. The error and partial-payment dialogs
     * pass Activity.RESULT_OK; the reversal dialog passes null.
     */
    interface MakePaymentCallback {
        fun finishView(resultCode: Int? = null)
    }

    /**
     * These three hold the argument values from onViewCreated. paymentAmount stays 0.0 until then
     * and is reused by every later createPayment call.
     */
    private lateinit var check: Check
    private var paymentAmount: Double = 0.0
    private lateinit var paymentDetail: PaymentDetail

    /**
     * This is assigned only when the attaching context implements MakePaymentCallback; every
     * dialog path that finishes the screen reads it.
     */
    private lateinit var makePaymentCallback: MakePaymentCallback
    private var paymentResult: PaymentResult? = null

    override fun providePresenter() = MakePaymentPresenter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MakePaymentCallback) {
            makePaymentCallback = context
        }
    }

    /**
     * Shows an error dialog; however it is dismissed, the host finishes with RESULT_OK.
     */
    override fun onIntegratorError(errorMessage: String) {
        AlertDialogBuilder().apply {
            setIconId(R.drawable.ic_dialog_error)
            setPositiveButtonText(getString(R.string.simpra_gmu_pos_ok))
            setMessage(errorMessage)
            setDismissListener { makePaymentCallback.finishView(Activity.RESULT_OK) }
        }.build().show(parentFragmentManager, AlertDialog::class.java.simpleName)
    }

    /**
     * The check carrying the invoice data replaces the presenter's check before the payment is
     * created, using the amount from the arguments.
     */
    override fun onInvoiceAdded(check: Check, paymentDetail: PaymentDetail) {
        presenter.setCheck(check)
        presenter.createPayment(paymentAmount, paymentDetail)
    }

    /**
     * After the invoice is sent, the presenter gets its details to finish the flow.
     */
    override fun onInvoiceSent(sentInvoiceInformation: SendInvoiceFragment.SendInvoiceCallback.SentInvoiceInformation) {
        presenter.finalize(sentInvoiceInformation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the fragment was made without a bundle, so instances must
        // come from newInstance.
        check = requireArguments().getSerializable(EXTRA_CHECK) as Check
        paymentAmount = requireArguments().getDouble(EXTRA_PAYMENT_AMOUNT)
        paymentDetail = requireArguments().getSerializable(EXTRA_PAYMENT_DETAIL) as PaymentDetail
        // This is null when newInstance got no paymentResult.
        paymentResult = requireArguments().getSerializable(EXTRA_PAYMENT_RESULT) as PaymentResult?

        presenter.setCheck(check)
        // The presenter gets its check and earlier result before pay runs.
        presenter.setPaymentResult(paymentResult)
        // A fragment recreated with saved state doesn't pay a second time.
        if (savedInstanceState == null) presenter.pay(check = check, amount = paymentAmount, paymentDetail = paymentDetail)
    }

    override fun openSendInvoiceFragment(
        check: Check,
        requiredAction: SendInvoiceFragment.RequiredAction,
        paymentDetail: PaymentDetail,
        transactionId: String?,
    ) {
        // The transaction id may be null and is passed on as is.
        val sendInvoiceFragment = SendInvoiceFragment.newInstance(
            check = check,
            transactionId = transactionId,
            requiredAction = requiredAction,
            paymentDetail = paymentDetail
        ).apply {
            // The child reports back through onInvoiceAdded, onInvoiceSent and
            // proceedAsFinalConsumer on this fragment.
            setSendInvoiceCallback(this@MakePaymentFragment)
        }
        childFragmentManager.beginTransaction().apply {
            // The child is added by tag with no container view, so it takes no place in this
            // fragment's layout.
            add(sendInvoiceFragment, "SendInvoiceFragment")
        }.commit()
    }

    /**
     * Pays without invoice data, with the given detail and the stored amount.
     */
    override fun proceedAsFinalConsumer(check: Check, paymentDetail: PaymentDetail) {
        presenter.createPayment(paymentAmount, paymentDetail)
    }

    /**
     * The dialog cannot be cancelled. Both the No button and the close button run onReject, so
     * closing it counts as declining.
     */
    override fun showDoYouWantToEnterInvoiceInfoDialog(onConfirm: () -> Unit, onReject: () -> Unit) {
        AlertDialogBuilder().apply {
            setCancelable(false)
            setIconId(R.drawable.ic_dialog_warning)
            setMessage(getString(R.string.simpra_gmu_pos_message_enter_invoice_information))
            setPositiveButtonText(getString(R.string.simpra_gmu_pos_yes))
            setPositiveButtonClick(onConfirm)
            setNegativeButtonText(getString(R.string.simpra_gmu_pos_no))
            setNegativeButtonClick(onReject)
            setCloseButtonClick(onReject)
        }.build().show(parentFragmentManager, AlertDialog::class.java.simpleName)
    }

    /**
     * Dismissing the invoice-sent dialog tells the presenter the check is closed.
     */
    override fun showInvoiceSentDialog(redirectUrl: String?) {
        showDialog(
            InvoiceSentDialog.newInstance(redirectUrl).setOnDialogDismissed(presenter::notifyOnCheckClosedCallback)
        )
    }

    /**
     * Unlike the finished dialog, dismissing this one closes the host directly with RESULT_OK and
     * leaves the presenter out.
     */
    override fun showPartialPaymentPaidDialog() {
        AlertDialogBuilder().apply {
            setIconId(R.drawable.ic_dialog_success)
            setCancelable(false)
            setMessage(getString(R.string.simpra_gmu_pos_payment_completed))
            setPositiveButtonText(getString(R.string.simpra_gmu_pos_ok))
            setDismissListener { makePaymentCallback.finishView(Activity.RESULT_OK) }
        }.build().show(parentFragmentManager, AlertDialog::class.java.simpleName)
    }

    /**
     * Only the OK button finishes the host, and it passes a null result code.
     */
    override fun showReversalFlowDialog() {
        AlertDialogBuilder().apply {
            setCancelable(false)
            setIconId(R.drawable.ic_dialog_warning)
            setMessage(getString(R.string.simpra_gmu_pos_message_continue_with_reversal))
            setPositiveButtonText(getString(R.string.simpra_gmu_pos_ok))
            setPositiveButtonClick { makePaymentCallback.finishView() }
        }.build().show(parentFragmentManager, AlertDialog::class.java.simpleName)
    }

    /**
     * Dismissing this dialog goes to the presenter, not the host.
     */
    override fun showTransactionFinishedDialog() {
        AlertDialogBuilder().apply {
            setIconId(R.drawable.ic_dialog_success)
            setCancelable(false)
            setMessage(getString(R.string.simpra_gmu_pos_payment_completed))
            setPositiveButtonText(getString(R.string.simpra_gmu_pos_ok))
            setDismissListener { presenter.notifyOnCheckClosedCallback() }
        }.build().show(parentFragmentManager, AlertDialog::class.java.simpleName)
    }

    /**
     * Passes a finish request straight to the host with the same result code.
     */
    override fun finishView(resultCode: Int?) {
        makePaymentCallback.finishView(resultCode)
    }

    companion object {

        const val TAG = "MakePaymentFragment"
        private const val EXTRA_CHECK = "EXTRA_CHECK"
        private const val EXTRA_PAYMENT_AMOUNT = "EXTRA_PAYMENT_AMOUNT"
        private const val EXTRA_PAYMENT_DETAIL = "EXTRA_PAYMENT_DETAIL"
        private const val EXTRA_PAYMENT_RESULT = "EXTRA_PAYMENT_RESULT"

        /**
         * Puts all four values into the argument bundle that onViewCreated reads; paymentResult
         * defaults to null.
         */
        fun newInstance(
            check: Check,
            paymentAmount: Double,
            paymentDetail: PaymentDetail,
            paymentResult: PaymentResult? = null,
        ) = MakePaymentFragment().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_CHECK, check)
                putSerializable(EXTRA_PAYMENT_AMOUNT, paymentAmount)
                putSerializable(EXTRA_PAYMENT_DETAIL, paymentDetail)
                putSerializable(EXTRA_PAYMENT_RESULT, paymentResult)
            }
        }
    }
}
