/*
 * Runs the e-invoice step for one check, choosing its path from the RequiredAction in its
 * arguments. It either sends the invoice at once, or first asks for the customer's tax number in a
 * TcknVknInputDialog and passes it to the presenter. The presenter answers through the View
 * overrides: it offers invoice aliases, reports an added invoice, a sent invoice, a final-consumer
 * outcome or an error. The check field starts from the arguments and is replaced when an invoice
 * is added, so a later send uses the updated invoice. Outcomes go to the host through
 * SendInvoiceCallback, and finish() removes the fragment by TAG.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice.send

import android.app.Activity
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

import extensions.toArrayList

import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Invoice
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentDetail
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpFragment
import com.velmetor.android.simpra.gmu.pos.ui.invoice.InvoiceActivity
import com.velmetor.android.simpra.gmu.pos.ui.invoice.TcknVknInputDialog
import com.velmetor.android.simpra.gmu.pos.ui.invoice.TcknVknInputListener
import com.velmetor.android.simpra.gmu.pos.ui.invoice.customeralias.CustomerAliasBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.invoice.send.SendInvoiceFragment.RequiredAction.REQUEST_INVOICE_INFO
import com.velmetor.android.simpra.gmu.pos.ui.invoice.send.SendInvoiceFragment.RequiredAction.REQUEST_INVOICE_INFO_THEN_SEND_INVOICE
import com.velmetor.android.simpra.gmu.pos.ui.invoice.send.SendInvoiceFragment.RequiredAction.SEND_INVOICE
import com.velmetor.android.simpra.gmu.pos.utils.extensions.removeFragment
import com.velmetor.android.simpra.gmu.pos.utils.extensions.showDialog
import com.velmetor.android.simpra.gmu.repository.base.model.ErrorType
import com.velmetor.android.simpra.gmu.repository.base.model.GmuError
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceAddress
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceAlias
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.utils.ModuleUtils

class SendInvoiceFragment : BaseMvpFragment<SendInvoiceContract.View, SendInvoiceContract.Presenter>(),
    SendInvoiceContract.View,
    TcknVknInputListener {

    /**
     * onCreate, checkAddInvoice and finalConsumerProceeded each branch on this value, so a new
     * constant needs a branch in every when over it.
     */
    enum class RequiredAction {
        SEND_INVOICE,
        REQUEST_INVOICE_INFO,
        REQUEST_INVOICE_INFO_THEN_SEND_INVOICE
    }

    /**
     * The value is nullable and newInstance defaults it to null, yet sendInvoice applies !! to it,
     * so any path that sends needs a non-null id.
     */
    private val transactionId by lazy {
        requireArguments().getString(EXTRA_TRANSACTION_ID)
    }
    /**
     * Set in onCreate from the arguments and replaced in checkAddInvoice by the check that carries
     * the added invoice.
     */
    private lateinit var check: Check
    private val requiredAction: RequiredAction by lazy {
        requireArguments().getSerializable(EXTRA_REQUIRED_ACTION) as RequiredAction
    }
    /**
     * Generated on first use and reused for both the send request and the reported
     * SentInvoiceInformation; it is not written to the bundle, so a recreated fragment makes a new
     * one.
     */
    private val ettn: String by lazy {
        ModuleUtils.newUUID()
    }
    private val paymentDetail: PaymentDetail by lazy {
        requireArguments().getSerializable(EXTRA_PAYMENT_DETAIL) as PaymentDetail
    }
    /**
     * Registered as a field initializer, which is early enough for registerForActivityResult. Only
     * RESULT_FIRST_USER reopens the tax-number dialog; every other result code is ignored.
     */
    private val openInvoiceActivity = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_FIRST_USER) {
            TcknVknInputDialog.newInstance(check.totalAmount)
                .setListener(this)
                .show(childFragmentManager, TcknVknInputDialog::class.java.simpleName)
        }
    }
    /**
     * Stored by tcknVknEntered and later read by invoiceSent and by the INVOICE_USER_ERROR branch;
     * it is not saved across recreation.
     */
    private var customerTaxNo: String? = null
    /**
     * Not part of the arguments, so the host must set it after creation and again after
     * recreation; while it is null every outcome is silently dropped.
     */
    private var sendInvoiceCallback: SendInvoiceCallback? = null

    /**
     * Implementers must supply onInvoiceSent and proceedAsFinalConsumer; onInvoiceAdded and
     * onIntegratorError may be left as the empty defaults.
     */
    interface SendInvoiceCallback {
        data class SentInvoiceInformation(
            val customerTaxNo: String?,
            val invoiceNo: String?,
            val ettn: String,
            val invoicePdfUrl: String?,
            val invoiceHtmlUrl: String?,
            val invoiceDate: String,
            val docType: InvoiceDocType,
            val deviceZNumber: Int?,
            val gmuApiVersion: String?
        )

        fun onInvoiceSent(sentInvoiceInformation: SentInvoiceInformation)

        fun onInvoiceAdded(check: Check, paymentDetail: PaymentDetail) {
            // Default empty
        }

        fun onIntegratorError(errorMessage: String) {
            // Default empty
        }

        fun proceedAsFinalConsumer(check: Check, paymentDetail: PaymentDetail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        check = requireArguments().getSerializable(EXTRA_CHECK) as Check
        // The flow starts only on first creation, so recreation neither sends a second time nor
        // stacks a second dialog. The restored dialog is only rewired to this instance.
        if (savedInstanceState == null) {
            when (requiredAction) {
                SEND_INVOICE -> {
                    sendInvoice()
                }
                REQUEST_INVOICE_INFO,
                REQUEST_INVOICE_INFO_THEN_SEND_INVOICE -> {
                    TcknVknInputDialog.newInstance(check.totalAmount)
                        .setListener(this)
                        .show(childFragmentManager, TcknVknInputDialog::class.java.simpleName)
                }
            }
        } else {
            // A tax-number dialog restored with this fragment reports to it again.
            (childFragmentManager.findFragmentByTag(TcknVknInputDialog::class.java.simpleName) as? TcknVknInputDialog)
                ?.setListener(this)
        }
    }

    override fun providePresenter(): SendInvoicePresenter {
        return SendInvoicePresenter()
    }

    /**
     * With exactly one alias, InvoiceActivity opens directly with that alias. Any other count,
     * including an empty list, shows the bottom sheet, and the picked alias opens the activity.
     * Both paths pass check.unpaidAmount.
     */
    override fun selectAliasForInvoiceUser(
        taxNo: String,
        customerName: String,
        aliases: List<InvoiceAlias>
    ) {
        if (aliases.size == 1) {
            openInvoiceActivity.launch(
                InvoiceActivity.newIntent(
                    requireContext(),
                    check.unpaidAmount,
                    customerTaxNo = taxNo,
                    customerName = customerName,
                    aliasName = aliases.first().name
                )
            )
        } else {
            showDialog(
                CustomerAliasBottomSheet.newInstance(aliases.toArrayList())
                    .setListener {
                        openInvoiceActivity.launch(
                            InvoiceActivity.newIntent(
                                requireContext(),
                                check.unpaidAmount,
                                customerTaxNo = taxNo,
                                customerName = customerName,
                                aliasName = it.name
                            )
                        )
                    }
            )
        }
    }

    /**
     * super runs first, then the returned check replaces the stored one. With REQUEST_INVOICE_INFO
     * the host gets the updated check without a send. With REQUEST_INVOICE_INFO_THEN_SEND_INVOICE,
     * sendInvoice sends the new check.invoice.
     */
    override fun checkAddInvoice(check: Check, invoice: Invoice) {
        super.checkAddInvoice(check, invoice)
        this.check = check
        when (requiredAction) {
            SEND_INVOICE -> {
                // Nothing to do
            }
            REQUEST_INVOICE_INFO -> {
                sendInvoiceCallback?.onInvoiceAdded(check, paymentDetail)
            }
            REQUEST_INVOICE_INFO_THEN_SEND_INVOICE -> {
                sendInvoice()
            }
        }
    }

    override fun invoiceSent(
        invoiceId: String,
        invoiceNo: String?,
        invoicePdfUrl: String?,
        invoiceHtmlUrl: String?,
        address: InvoiceAddress?,
        invoiceDate: String,
        deviceZNumber: Int?,
        gmuApiVersion: String?
    ) {
        // The tax number is whatever tcknVknEntered stored and is null on the SEND_INVOICE path.
        // The ettn is the same one passed to the presenter.
        sendInvoiceCallback?.onInvoiceSent(
            SendInvoiceCallback.SentInvoiceInformation(
                customerTaxNo,
                invoiceNo,
                ettn,
                invoicePdfUrl,
                invoiceHtmlUrl,
                invoiceDate,
                check.invoice?.docType ?: InvoiceDocType.EArchive,
                deviceZNumber,
                gmuApiVersion
            )
        )
        // Removal happens after the callback has run.
        finish()
    }

    /**
     * A GmuError of a known invoice type is routed to the host as the localized message plus a
     * line built from the trace id, and the fragment stays attached. Other GmuError types fall to
     * the base handler without finishing. Any other Throwable is shown and then ends the fragment.
     */
    override fun showError(error: Throwable) {
        if (error is GmuError) {
            requireContext().let { activity ->
                val errorDescription = activity.getString(
                    R.string.simpra_gmu_pos_error_title,
                    error.traceId
                )
                when (error.errorType) {
                    ErrorType.INVOICE_USER_ERROR -> {
                        // An invoice-user error reopens InvoiceActivity for the total amount. This
                        // relies on tcknVknEntered having stored a tax number first.
                        openInvoiceActivity.launch(
                            InvoiceActivity.newIntent(
                                activity,
                                check.totalAmount,
                                customerTaxNo = customerTaxNo!!
                            )
                        )
                    }
                    ErrorType.INVOICE_SENDING_ERROR -> {
                        sendInvoiceCallback?.onIntegratorError("${getString(R.string.simpra_gmu_pos_gmu_error_code_63)}\n$errorDescription")
                    }
                    ErrorType.INVOICE_ALIAS_ERROR -> {
                        sendInvoiceCallback?.onIntegratorError("${getString(R.string.simpra_gmu_pos_gmu_error_code_40)}\n$errorDescription")
                    }
                    ErrorType.PORT_BURSA_AUTH -> {
                        sendInvoiceCallback?.onIntegratorError("${getString(R.string.simpra_gmu_pos_gmu_error_code_139)}\n$errorDescription")
                    }
                    ErrorType.PORT_BURSA_ADDRESS -> {
                        sendInvoiceCallback?.onIntegratorError("${getString(R.string.simpra_gmu_pos_gmu_error_code_200003)}\n$errorDescription")
                    }
                    else -> {
                        super.showError(error)
                    }
                }
            }
        } else {
            super.showError(error)
            finish()
        }
    }

    /**
     * For REQUEST_INVOICE_INFO_THEN_SEND_INVOICE the invoice is still sent. The other actions
     * remove the fragment first and then hand the unchanged check and payment detail to the host.
     */
    override fun finalConsumerProceeded() {
        if (requiredAction == REQUEST_INVOICE_INFO_THEN_SEND_INVOICE) {
            sendInvoice()
        } else {
            finish()
            sendInvoiceCallback?.proceedAsFinalConsumer(check, paymentDetail)
        }
    }

    /**
     * Sends whatever invoice the current check holds, including null, together with the check id
     * and this instance's ettn.
     */
    private fun sendInvoice() {
        presenter.sendInvoice(ettn, transactionId!!, check.invoice, check.id)
    }

    /**
     * The number is kept before the presenter call, so the later invoiceSent and error handling
     * can read it.
     */
    override fun tcknVknEntered(tcknVkn: String) {
        customerTaxNo = tcknVkn
        presenter.controlInvoiceUser(tcknVkn)
    }

    /**
     * This only works if the fragment was added to the activity's supportFragmentManager under
     * TAG.
     */
    private fun finish() {
        requireActivity().supportFragmentManager.removeFragment(TAG)
    }

    fun setSendInvoiceCallback(sendInvoiceCallback: SendInvoiceCallback) {
        this.sendInvoiceCallback = sendInvoiceCallback
    }

    companion object {

        const val TAG = "SendInvoiceFragment"
        private const val EXTRA_TRANSACTION_ID = "EXTRA_TRANSACTION_ID"
        private const val EXTRA_CHECK = "EXTRA_CHECK"
        private const val EXTRA_REQUIRED_ACTION = "EXTRA_REQUIRED_ACTION"
        private const val EXTRA_PAYMENT_DETAIL = "EXTRA_PAYMENT_DETAIL"

        /**
         * Every input goes into the arguments bundle so it survives recreation. The check, action
         * and payment detail are stored as Serializable, and transactionId may stay null only for
         * flows that never reach sendInvoice.
         */
        fun newInstance(
            check: Check,
            transactionId: String? = null,
            requiredAction: RequiredAction,
            paymentDetail: PaymentDetail
        ): SendInvoiceFragment {
            return SendInvoiceFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_TRANSACTION_ID, transactionId)
                    putSerializable(EXTRA_CHECK, check)
                    putSerializable(EXTRA_REQUIRED_ACTION, requiredAction)
                    putSerializable(EXTRA_PAYMENT_DETAIL, paymentDetail)
                }
            }
        }
    }
}
