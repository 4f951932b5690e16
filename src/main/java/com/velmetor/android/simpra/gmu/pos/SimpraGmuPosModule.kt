/*
 * Exposes the SDK to a host app as one singleton facade. init copies the given config into Prefs
 * and rebuilds the API providers, so it must run before the calls that read Prefs. Login and token
 * calls drive a shared AuthorizeManager. Callback setters park listeners in
 * SimpraGmuPosCallbackManager, where they are presumably read later, and the show and send calls
 * start the matching activities. Calls that depend on GMU first run checkGmuStatus, so they throw
 * GmuIsNotEnabledError before touching any manager or callback when the stored enableGmu flag is
 * false.
 */
package com.velmetor.android.simpra.gmu.pos

import android.app.Activity
import android.content.Intent
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatActivity
import com.velmetor.android.simpra.gmu.pos.api.GmuPosApiProvider
import com.velmetor.android.simpra.gmu.pos.api.KeyCloakApiProvider
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosAuthorizeCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckClosedCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckInvoicePrintCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckPrintCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckRefundCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosErrorCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosInvoiceReportCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosLastOpenCheckCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosRefundCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosReversalCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosSessionCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosUpdatePaymentCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosUserInteractionCallback
import com.velmetor.android.simpra.gmu.pos.manager.authorize.AuthorizeManager
import com.velmetor.android.simpra.gmu.pos.manager.authorize.AuthorizePreferences
import com.velmetor.android.simpra.gmu.pos.manager.invoicereport.InvoiceReportManager
import com.velmetor.android.simpra.gmu.pos.manager.reversal.ReversalManager
import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.receivers.check.ClearCheckEventType
import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuIsNotEnabledError
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentKind
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentStatus
import com.velmetor.android.simpra.gmu.pos.repository.check.model.RefundStatus
import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuParameters
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuStoreInfo
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.Receipt
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.list.AdminCheckListActivity
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.list.open.AdminOpenCheckListActivity
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial.PartialRefundActivity
import com.velmetor.android.simpra.gmu.pos.ui.admin.discount.list.AdminDiscountListActivity
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.list.AdminProductGroupListActivity
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.list.AdminProductListActivity
import com.velmetor.android.simpra.gmu.pos.ui.admin.reports.AdminSalesReportActivity
import com.velmetor.android.simpra.gmu.pos.ui.admin.tax.list.AdminTaxListActivity
import com.velmetor.android.simpra.gmu.pos.ui.configs.BranchConfigManager
import com.velmetor.android.simpra.gmu.pos.ui.idk.CheckInvoicePrintManager
import com.velmetor.android.simpra.gmu.pos.ui.products.ProductsActivity
import com.velmetor.android.simpra.gmu.pos.ui.products.model.PaymentResult
import com.velmetor.android.simpra.gmu.pos.ui.splash.SplashActivity
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialogBuilder
import com.velmetor.android.simpra.gmu.pos.utils.ApplicationContextHolder
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.pos.utils.SimpraGmuPosCallbackManager
import java.util.Date

object SimpraGmuPosModule {
    private const val TAG = "SimpraGmuPosModule"
    /**
     * Each of these managers is built lazily on first use and then reused for the life of the
     * process. A callback assigned to one, as login and continueLastOpenOrder do, replaces
     * whatever an earlier caller had set.
     */
    private val branchConfigManager: BranchConfigManager by lazy {
        BranchConfigManager()
    }
    private val authorizeManager: AuthorizeManager by lazy {
        AuthorizeManager()
    }
    private val invoiceReportManager: InvoiceReportManager by lazy {
        InvoiceReportManager()
    }
    private val checkInvoicePrintManager: CheckInvoicePrintManager by lazy {
        CheckInvoicePrintManager()
    }

    /**
     * Read on every use, so a later init() with a different enableGmu applies.
     */
    private val isGmuEnabled get() = Prefs.enableGmu

    /**
     * Returns the SDK version.
     */
    fun getSdkVersion(): String {
        // The version is a fixed literal, so a release with a new version number needs this line
        // edited by hand.
        return "1.0.87"
    }

    /**
     * This method initializes the module and it must be called at first
     * @param config This must be set the proper config
     */
    fun init(config: SimpraGmuPosConfig) {
        // Taking applicationContext means an Activity passed as config.context is not what gets
        // stored in ApplicationContextHolder or handed to Prefs.
        val context = config.context.applicationContext

        // A null baseUrl is accepted; only a non-null value must pass URLUtil.isValidUrl. The
        // check runs before any Prefs write, so a rejected config leaves the previously stored
        // settings untouched.
        if (config.baseUrl != null && !URLUtil.isValidUrl(config.baseUrl)) {
            throw IllegalArgumentException("$config.baseUrl is not a valid BaseURL")
        }

        // Prefs.init has to come before every Prefs assignment below and before
        // ApplicationContextHolder is used by anything else.
        Prefs.init(context)
        ApplicationContextHolder.context = context
        Prefs.baseUrl = config.baseUrl

        val authUrl = config.authenticationUrl

        // With no authenticationUrl, the authentication address falls back to baseUrl. If both are
        // null, the stored value is null. Unlike baseUrl, authenticationUrl is never run through
        // URLUtil.
        Prefs.authenticationUrl = if (authUrl == null) {
            config.baseUrl
        } else {
            authUrl
        }

        // Every config field is copied into Prefs here, so the rest of the SDK reads settings from
        // Prefs rather than from the config object. A later init overwrites all of them.
        Prefs.controlRootedDevice = config.controlRootedDevice
        Prefs.clientId = config.clientId
        Prefs.clientSecret = config.clientSecret
        Prefs.sslCertificatePinningHashList = config.sslCertificatePinningHashList
        Prefs.hashingPrivateKey = config.hashingPrivateKey
        Prefs.enableLogs = config.enableLogs
        Prefs.enableChucker = config.enableChucker
        Prefs.deviceHasPrinter = config.deviceHasPrinter
        Prefs.enableGmu = config.enableGmu
        Prefs.enableBulkProductEntry = config.enableBulkProductEntry

        // The providers are recreated only after all Prefs values have been written. Any provider
        // that reads Prefs while being rebuilt therefore sees this call's settings, not those of a
        // previous init.
        GmuPosApiProvider.recreate()
        KeyCloakApiProvider.recreate()

        // The migration runs last, after this call's values are already stored.
        Prefs.migrateToEncryptedSharedPreferences(context)
    }

    /**
     * Callback call for checking login attempt
     * @param username Username to log in with
     * @param password User password
     */
    fun login(
        username: String,
        password: String,
        authorizeCallback: SimpraGmuPosAuthorizeCallback,
    ) {
        // Clearing first means no credentials or token from an earlier session remain in
        // AuthorizePreferences while this attempt runs.
        AuthorizePreferences.clear()
        // The callback is assigned before authorizeGmuPos starts, so a result reported at any
        // point reaches it. Because the manager is shared, a second login before the first
        // finishes redirects both results to the newer callback.
        authorizeManager.simpraGmuPosAuthCallback = authorizeCallback
        authorizeManager.authorizeGmuPos(username, password)
    }

    /**
     * Stores the credentials without starting an authorization.
     */
    fun login(username: String, password: String) {
        // Unlike the overload with a callback, this one neither clears AuthorizePreferences nor
        // contacts the server; it only stores the pair.
        AuthorizePreferences.setCredentials(username, password)
    }

    /**
     * Sets the GMU parameters after resetting the GMU init and auth status.
     */
    fun setGmuParameters(
        employeeName: String,
        deviceId: String,
        applicationId: String,
        gmuApiUrl: String,
        twoFAList: List<String>? = null,
    ) {
        // The reset comes before the new parameters are stored, so the next GMU operation does not
        // reuse init or auth state built for the previous employee, device or API URL.
        GmuRepository.resetInitAndAuthStatus()
        Prefs.gmuParameters = GmuParameters(
            employeeName,
            deviceId,
            applicationId,
            gmuApiUrl,
            twoFAList,
        )
    }

    /**
     * This call method is for SimpraGmuPosCallback setter.
     */
    fun setSimpraGmuPosCallback(simpraGmuPosCallback: SimpraGmuPosCallback) {
        // Each setter keeps exactly one listener per callback type; calling it again replaces the
        // previous listener.
        SimpraGmuPosCallbackManager.simpraGmuPosCallback = simpraGmuPosCallback
    }

    /**
     * This call method is for SimpraGmuPosCheckClosedCallback setter.
     */
    fun setSimpraGmuPosCheckClosedCallback(simpraGmuPosCheckClosedCallback: SimpraGmuPosCheckClosedCallback) {
        SimpraGmuPosCallbackManager.simpraGmuPosCheckClosedCallback =
            simpraGmuPosCheckClosedCallback
    }

    /**
     * This call method is for SimpraGmuPosReversalCallback setter.
     */
    fun setSimpraGmuPosReversalCallback(simpraGmuPosReversalCallback: SimpraGmuPosReversalCallback) {
        SimpraGmuPosCallbackManager.simpraGmuPosReversalCallback = simpraGmuPosReversalCallback
    }

    /**
     * The token is stored before getConfigurations runs, so that request can use it.
     */
    fun setAccessToken(accessToken: String) {
        AuthorizePreferences.setAccessToken(accessToken)

        authorizeManager.getConfigurations()
    }

    /**
     * This call method is for SimpraGmuPosErrorCallback setter.
     */
    fun setSimpraGmuPosErrorCallback(simpraGmuPosErrorCallback: SimpraGmuPosErrorCallback) {
        SimpraGmuPosCallbackManager.simpraGmuPosErrorCallback = simpraGmuPosErrorCallback
    }

    /**
     * This call method is for SimpraGmuPosSessionCallback setter.
     */
    fun setSimpraGmuPosSessionCallback(simpraGmuPosSessionCallback: SimpraGmuPosSessionCallback) {
        SimpraGmuPosCallbackManager.simpraGmuPosSessionCallback = simpraGmuPosSessionCallback
    }

    /**
     * This call method is for SimpraGmuPosUserInteractionCallback setter.
     */
    fun setSimpraGmuPosUserInteractionCallback(simpraGmuPosUserInteractionCallback: SimpraGmuPosUserInteractionCallback) {
        SimpraGmuPosCallbackManager.simpraGmuPosUserInteractionCallback =
            simpraGmuPosUserInteractionCallback
    }

    fun setSimpraGmuPosRefundCallback(simpraGmuPosRefundCallback: SimpraGmuPosRefundCallback) {
        SimpraGmuPosCallbackManager.simpraGmuPosRefundCallback = simpraGmuPosRefundCallback
    }

    /**
     * This method is the first entry point. Called when a user enters the check page.
     */
    fun start(activity: Activity) {
        // The current check is cleared with CHECK_PAGE_CLOSED before the check page opens, as
        // sendPayment also does.
        CheckEventReceiver.clearCheck(ClearCheckEventType.CHECK_PAGE_CLOSED)

        activity.startActivity(ProductsActivity.newIntent(activity).also {
            it.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP // Clear all the activities above the ProductsActivity
        })
    }

    /**
     * This method is for Sale Report.
     */
    fun showSalesReport(activity: Activity) {
        // The admin screens opened by these show methods stack on top of the caller. Only start,
        // showCheckList, sendPayment and the full-refund branch of sendRefund add
        // FLAG_ACTIVITY_CLEAR_TOP.
        activity.startActivity(AdminSalesReportActivity.newIntent(activity))
    }

    /**
     * This method is for products list
     */
    fun showProducts(activity: Activity) {
        activity.startActivity(AdminProductListActivity.newIntent(activity))
    }

    /**
     * This method is for tax list
     */
    fun showTaxList(activity: Activity) {
        activity.startActivity(AdminTaxListActivity.newIntent(activity))
    }

    /**
     * This method is for check list
     */
    fun showCheckList(activity: Activity) {
        activity.startActivity(AdminCheckListActivity.newIntent(activity).also {
            it.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP // Clear all the activities above the AdminCheckListActivity
        })
    }

    /**
     * This method is for product group list
     */
    fun showProductGroups(activity: Activity) {
        activity.startActivity(AdminProductGroupListActivity.newIntent(activity))
    }

    /**
     * This call method is for SimpraGmuPosCheckRefundCallback setter.
     */
    fun setSimpraGmuPosCheckRefundedCallback(simpraGmuPosCheckRefundCallback: SimpraGmuPosCheckRefundCallback) {
        SimpraGmuPosCallbackManager.simpraGmuPosCheckRefundCallback = simpraGmuPosCheckRefundCallback
    }

    /**
     * This call method is for SimpraGmuPosCheckPrintCallback setter.
     */
    fun setSimpraGmuPosCheckPrintCallback(simpraGmuPosCheckPrintCallback: SimpraGmuPosCheckPrintCallback) {
        SimpraGmuPosCallbackManager.simpraGmuPosCheckPrintCallback = simpraGmuPosCheckPrintCallback
    }

    /**
     * This method is for discount list
     */
    fun showDiscounts(activity: Activity) {
        activity.startActivity(
            AdminDiscountListActivity.newIntent(
                activity,
            )
        )
    }

    /**
     * This method is for getting gmu invoice report
     */
    @Throws(GmuIsNotEnabledError::class)
    fun getInvoiceReport(
        startDate: Date,
        endDate: Date,
        invoiceReportCallback: SimpraGmuPosInvoiceReportCallback,
    ) {
        // The status check comes first, so when GMU is disabled the method throws before any
        // callback is replaced or any request is sent.
        checkGmuStatus()
        // The callback is stored both on the manager and in SimpraGmuPosCallbackManager, and a
        // later call replaces it in both places.
        invoiceReportManager.simpraGmuPosInvoiceReportCallback = invoiceReportCallback
        // Here, in SimpraGmuPosCallbackManager, is the second of the two places where
        // getInvoiceReport keeps its callback.
        SimpraGmuPosCallbackManager.simpraGmuPosInvoiceReportCallback =
            invoiceReportCallback

        invoiceReportManager.getInvoiceReport(startDate, endDate)
    }

    /**
     * This method is for open check list
     */
    fun showOpenCheckList(activity: Activity) {
        activity.startActivity(
            AdminOpenCheckListActivity.newIntent(
                activity,
            )
        )
    }

    /**
     * This method is for showing check detail
     */
    fun showCheckDetail(activity: Activity, checkId: String) {
        // The detail is reached through SplashActivity, with the check id carried in a
        // RequiredAction. Unlike refundCheckById, this path does not check whether GMU is enabled.
        activity.startActivity(
            SplashActivity.newIntent(
                context = activity,
                requiredAction = SplashActivity.RequiredAction.ShowCheckDetail(checkId),
            )
        )
    }

    /**
     * This method is for starting refund operation for given check Id
     */
    @Throws(GmuIsNotEnabledError::class)
    fun refundCheckById(activity: Activity, checkId: String) {
        // When GMU is disabled, this throws before SplashActivity is started, so no screen opens.
        checkGmuStatus()
        activity.startActivity(
            SplashActivity.newIntent(
                context = activity,
                requiredAction = SplashActivity.RequiredAction.RefundCheck(checkId),
            )
        )
    }

    fun showSimpraGmuPosDialog(
        activity: Activity,
        title: String?,
        message: String?,
        positiveButtonText: String?,
        negativeButtonText: String? = null,
        neutralButtonText: String? = null,
        iconId: Int? = null,
        cancelable: Boolean = true,
        positiveButtonClick: (() -> Unit)? = null,
        negativeButtonClick: (() -> Unit)? = null,
        neutralButtonClick: (() -> Unit)? = null,
        dismissListener: (() -> Unit)? = null,
    ) {
        // The cast requires an AppCompatActivity; a plain Activity makes it throw
        // ClassCastException before any dialog is built.
        val fragmentManager = (activity as AppCompatActivity).supportFragmentManager

        // Every dialog shown through here uses the AlertDialog class's simple name as its fragment
        // tag.
        AlertDialogBuilder().apply {
            this.title = title
            this.message = message
            this.positiveButtonText = positiveButtonText
            this.negativeButtonText = negativeButtonText
            this.neutralButtonText = neutralButtonText
            this.iconId = iconId
            this.cancelable = cancelable
            this.positiveButtonClick = positiveButtonClick
            this.negativeButtonClick = negativeButtonClick
            this.neutralButtonClick = neutralButtonClick
            this.dismissListener = dismissListener
        }.build().show(
            fragmentManager,
            AlertDialog::class.java.simpleName,
        )
    }

    @Throws(GmuIsNotEnabledError::class)
    fun getGmuStoreInfo(): GmuStoreInfo? {
        // This throws when GMU is disabled. It returns null when Prefs holds no GMU authorization
        // info.
        checkGmuStatus()

        val storeInfo = Prefs.gmuAuthorizeInfo ?: return null

        // Only these seven store fields are copied from the stored authorization info into the
        // returned object.
        return GmuStoreInfo(
            citySubdivisionName = storeInfo.citySubdivisionName,
            streetName = storeInfo.streetName,
            mersisNo = storeInfo.mersisNo,
            storeName = storeInfo.storeName,
            taxNo = storeInfo.taxNo,
            taxOffice = storeInfo.taxOffice,
            cityName = storeInfo.cityName,
        )
    }

    /**
     * Shows the check detail of the last open order once its id is received
     */
    fun continueLastOpenOrder(activity: Activity) {
        // The callback sits on the shared branchConfigManager. A later call replaces it, so only
        // the most recent caller's activity opens the check detail.
        branchConfigManager.simpraGmuPosLastOpenCheckCallback =
            object : SimpraGmuPosLastOpenCheckCallback {
                override fun onLastOpenCheckIdReceived(checkId: String) {
                    showCheckDetail(activity, checkId)
                }
            }

        branchConfigManager.getLastOpenCheckId()
    }

    /**
     * Forwards the reversal request to the registered reversal callback, if any.
     */
    fun startReversal(
        paymentKey: String,
        userId: String,
        transactionId: String,
        checkId: String,
        paymentId: String,
        amount: Double,
        installmentNo: Int,
        paymentKind: PaymentKind,
        customReasonMessage: String? = null,
    ) {
        // With no reversal callback registered, the safe call drops the request: nothing is thrown
        // and nothing is reported.
        SimpraGmuPosCallbackManager.simpraGmuPosReversalCallback?.onStartReversal(
            paymentKey,
            userId,
            transactionId,
            checkId,
            paymentId,
            amount,
            installmentNo,
            paymentKind,
            customReasonMessage,
        )
    }

    /**
     * Runs the reversal payment control for the given user
     */
    fun controlReversal(userId: String) {
        // A new ReversalManager is created on every call, unlike the lazily shared managers, so no
        // state carries over between calls.
        ReversalManager().apply {
            controlReversalPayment(userId)
        }
    }

    /**
     * This method provides for updating payment status after it has completed to refund.
     */
    fun updatePayment(
        paymentId: String,
        userId: String,
        checkId: String,
        paymentKey: String,
        transactionId: String,
        refundAmount: Double,
        updatePaymentCallback: SimpraGmuPosUpdatePaymentCallback,
    ) {
        // Each call gets its own ReversalManager with the callback set before updatePayment runs.
        // Overlapping updates therefore never overwrite each other's callbacks.
        ReversalManager().apply {
            this.simpraGmuPosUpdatePaymentCallback = updatePaymentCallback
        }.updatePayment(
            paymentId,
            userId,
            checkId,
            paymentKey,
            transactionId,
            refundAmount,
        )
    }

    /**
     * Opens the check list for the given check, or the partial refund page
     * when check line ids are given.
     */
    @Throws(GmuIsNotEnabledError::class)
    fun sendRefund(
        activity: Activity,
        checkId: String,
        refundStatus: RefundStatus,
        refundablePayment: SimpraGmuPosRefundCallback.RefundablePayment,
        checkLineIdList: List<String>?,
        refundAmount: Double,
    ) {
        // When GMU is disabled, this throws before any intent is built.
        checkGmuStatus()
        // Example: a null or empty checkLineIdList opens the full check list and ignores
        // refundAmount. A list of two line ids with refundAmount 25.0 opens PartialRefundActivity
        // carrying both ids and 25.0.
        val intent = if (checkLineIdList.isNullOrEmpty()) {
            AdminCheckListActivity.newIntent(
                activity,
                checkId,
                refundStatus,
                refundablePayment.paymentId,
            ).also {
                // Clear all the activities above the AdminCheckListActivity
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        } else {
            PartialRefundActivity.newIntent(
                activity,
                checkId,
                refundablePayment.paymentId,
                refundAmount,
                checkLineIdList,
                refundStatus,
            )
        }

        activity.startActivity(intent)
    }

    /**
     * Adds a payment from outside of the application: the given payment data
     * is passed to the check page as a [PaymentResult].
     */
    fun sendPayment(
        activity: Activity,
        checkId: String,
        paymentId: String,
        paymentStatus: PaymentStatus,
        transactionId: String,
        amount: Double,
        installmentCount: Int,
        paymentKind: PaymentKind,
        isLoadPointPayment: Boolean = false,
        authorizationCode: String? = null,
        approveNo: String? = null,
        brand: String? = null,
        pan: String? = null,
        recurringKeyMap: Map<String, String>? = null,
        receipt: Receipt? = null,
    ) {
        CheckEventReceiver.clearCheck(ClearCheckEventType.CHECK_PAGE_CLOSED)

        // The arguments are positional and their order differs from this method's parameters, for
        // example amount before transactionId. Reordering PaymentResult's constructor could
        // silently swap values of the same type, such as checkId and paymentId.
        val paymentResult = PaymentResult(
            checkId,
            paymentId,
            paymentStatus,
            amount,
            transactionId,
            installmentCount,
            paymentKind,
            authorizationCode,
            approveNo,
            brand,
            pan,
            isLoadPointPayment,
            recurringKeyMap,
            receipt,
        )

        // The payment reaches the check page only through this intent. An existing
        // ProductsActivity and anything above it in the task are affected by CLEAR_TOP.
        activity.startActivity(ProductsActivity.newIntent(activity, paymentResult).also {
            it.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP // Clear all the activities above the ProductsActivity
        })
    }

    /**
     * This method is for print invoice of a check
     */
    @Throws(GmuIsNotEnabledError::class)
    fun printCheckInvoice(
        checkId: String,
        checkInvoicePrintCallback: SimpraGmuPosCheckInvoicePrintCallback,
    ) {
        // When GMU is disabled, this throws before the invoice print callback is replaced.
        checkGmuStatus()
        SimpraGmuPosCallbackManager.simpraGmuPosCheckInvoicePrintCallback = checkInvoicePrintCallback
        checkInvoicePrintManager.getCheckInvoiceDetail(checkId)
    }

    @Throws(GmuIsNotEnabledError::class)
    private fun checkGmuStatus() {
        // enableGmu is read from Prefs at every call. For example, after init with enableGmu
        // false, printCheckInvoice throws here before doing anything else.
        if (!isGmuEnabled) {
            throw GmuIsNotEnabledError()
        }
    }
}
