/*
 * Gives the host app one process-wide entry point that forwards each public call to a feature
 * manager; apart from the preference getters, these methods return only Unit. Each manager is
 * created lazily on first use and then shared by every later call, so flags and callbacks assigned
 * to a manager stay in place between calls. Callbacks arrive in two ways. Long-lived ones go
 * through the set...Callback methods, which store them here and hand them to the matching manager.
 * Per-request ones are passed straight to getInvoiceDetail, getInvoices and getSaleReport. init
 * must record the Context, the init callback and the identifiers before cache timing is requested.
 */
package com.velmetor.android.simpra.gmu

import android.content.Context
import androidx.annotation.Keep
import preferences.GmuPreferences
import com.velmetor.android.simpra.gmu.cache.PreferenceKey
import com.velmetor.android.simpra.gmu.callback.GmuAppVersionCallback
import com.velmetor.android.simpra.gmu.callback.GmuAuthorizeCallback
import com.velmetor.android.simpra.gmu.callback.GmuBulkTransactionCallback
import com.velmetor.android.simpra.gmu.callback.GmuCancelInvoiceCallback
import com.velmetor.android.simpra.gmu.callback.GmuCityCallback
import com.velmetor.android.simpra.gmu.callback.GmuExemptionTaxesCallback
import com.velmetor.android.simpra.gmu.callback.GmuFinancialAppsCallback
import com.velmetor.android.simpra.gmu.callback.GmuIntegratorStatusCallback
import com.velmetor.android.simpra.gmu.callback.GmuInvoiceCallback
import com.velmetor.android.simpra.gmu.callback.GmuInvoiceDetailCallback
import com.velmetor.android.simpra.gmu.callback.GmuInvoiceListCallback
import com.velmetor.android.simpra.gmu.callback.GmuInvoiceValidationCallback
import com.velmetor.android.simpra.gmu.callback.GmuRefundCallback
import com.velmetor.android.simpra.gmu.callback.GmuSaleReportCallback
import com.velmetor.android.simpra.gmu.callback.GmuSdkInitCallback
import com.velmetor.android.simpra.gmu.callback.GmuTaxOfficeCallback
import com.velmetor.android.simpra.gmu.callback.GmuTransactionCallback
import com.velmetor.android.simpra.gmu.callback.GmuWithholdingTaxesCallback
import com.velmetor.android.simpra.gmu.repository.invoice.model.CustomerInformation
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceLine
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceScenarioType
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceType
import com.velmetor.android.simpra.gmu.repository.invoice.model.PriceInformation
import com.velmetor.android.simpra.gmu.repository.invoice.model.Receipt
import com.velmetor.android.simpra.gmu.repository.invoice.model.Shipment
import com.velmetor.android.simpra.gmu.repository.refund.model.PaymentKind
import com.velmetor.android.simpra.gmu.repository.refund.model.RefundType
import com.velmetor.android.simpra.gmu.repository.transaction.bulk.model.BulkTransactionRequest
import com.velmetor.android.simpra.gmu.repository.transaction.model.TransactionStatus
import appversion.AppVersionManager
import authorize.AuthorizeManager
import extensions.putValue
import utils.AppContextHolder
import city.CityManager
import exemptiontaxes.ExemptionTaxesManager
import financialapps.FinancialAppsManager
import withholdingtaxes.WithholdingTaxesManager
import initialization.InitManager
import integratorstatus.IntegratorStatusManager
import invoice.InvoiceManager
import cancelinvoice.CancelInvoiceManager
import invoicedetail.InvoiceDetailManager
import invoicelist.InvoiceListManager
import refund.RefundManager
import salereport.SaleReportManager
import taxoffice.TaxOfficeManager
import transaction.TransactionManager
import bulktransaction.BulkTransactionManager
import java.lang.ref.WeakReference
import java.util.Date

@Keep
object SimpraGmuModule {

    /**
     * Each manager is built on the first read of its property, in Kotlin's default synchronized
     * lazy mode, so only features that are touched get constructed. A callback setter counts as a
     * read and constructs its manager too.
     */
    private val authorizeManager by lazy { AuthorizeManager() }
    /**
     * init, saveHashingPrivateKey and authorize (for hashingAppId) all read this property, so they
     * share one InitManager instance.
     */
    private val initManager by lazy { InitManager() }
    private val transactionManager by lazy { TransactionManager() }
    private val integratorStatusManager by lazy { IntegratorStatusManager() }
    /**
     * Serves controlInvoiceUser, sendInvoice, sendInvoiceWithECheck and validateInvoice. It
     * receives two callbacks, from setGmuInvoiceCallback and setGmuInvoiceValidationCallback.
     */
    private val invoiceManager by lazy { InvoiceManager() }
    private val appVersionManager by lazy { AppVersionManager() }
    private val bulkTransactionManager by lazy { BulkTransactionManager() }
    /**
     * Serves getInvoiceInfoForRefund, createExpenseSlip and refundPaymentTransaction, so all three
     * share the callback set by setGmuRefundCallback.
     */
    private val refundManager by lazy { RefundManager() }
    /**
     * Serves getInvoiceInfoForCancel, cancelPaymentTransaction and cancelInvoice, so all three
     * share the callback set by setGmuCancelInvoiceCallback.
     */
    private val cancelInvoiceManager by lazy { CancelInvoiceManager() }
    private val cityManager by lazy { CityManager() }
    private val taxOfficeManager by lazy { TaxOfficeManager() }
    private val financialAppsManager by lazy { FinancialAppsManager() }
    private val exemptionTaxesManager by lazy { ExemptionTaxesManager() }
    private val withholdingTaxesManager by lazy { WithholdingTaxesManager() }
    /**
     * The sale report, invoice list and invoice detail managers get their callback on each request
     * rather than through a setter, so no field below mirrors them.
     */
    private val saleReportManager by lazy { SaleReportManager() }
    private val invoiceListManager by lazy { InvoiceListManager() }
    private val invoiceDetailManager by lazy { InvoiceDetailManager() }

    /**
     * Each field holds the callback last passed to its setter and stays null until that setter
     * runs. A later call to the same setter replaces it, and the matching manager is given the
     * same reference.
     */
    private var gmuAuthorizeCallback: GmuAuthorizeCallback? = null
    private var gmuTransactionCallback: GmuTransactionCallback? = null
    private var gmuIntegratorStatusCallback: GmuIntegratorStatusCallback? = null
    private var gmuInvoiceCallback: GmuInvoiceCallback? = null
    private var gmuInvoiceValidationCallback: GmuInvoiceValidationCallback? = null
    private var gmuAppVersionCallback: GmuAppVersionCallback? = null
    private var gmuBulkTransactionCallback: GmuBulkTransactionCallback? = null
    private var gmuRefundCallback: GmuRefundCallback? = null
    private var gmuCancelInvoiceCallback: GmuCancelInvoiceCallback? = null
    private var gmuCityCallback: GmuCityCallback? = null
    private var gmuTaxOfficeCallback: GmuTaxOfficeCallback? = null
    private var gmuFinancialAppsCallback: GmuFinancialAppsCallback? = null
    private var gmuExemptionTaxesCallback: GmuExemptionTaxesCallback? = null
    private var gmuWithholdingTaxesCallback: GmuWithholdingTaxesCallback? = null


    /**
     * Reads initManager.hashingAppId at call time. If init has not run yet, the value comes from
     * whatever a freshly created InitManager holds.
     */
    @Keep
    fun authorize(
        userName: String,
        password: String,
        employeeName: String,
        personelNo: String? = null,
        terminalMacAddress: String? = null
    ) {
        // Returning a Unit call simply ends the method. The other plain forwarding methods below
        // use the same pattern and return no value of their own.
        return authorizeManager.authorize(
            userName,
            password,
            employeeName,
            initManager.hashingAppId,
            personelNo,
            terminalMacAddress
        )
    }

    @Keep
    fun controlIntegratorStatus() {
        return integratorStatusManager.controlIntegratorStatus()
    }

    @Keep
    fun controlInvoiceUser(taxNo: String) {
        // Forwards the tax number to invoiceManager.controlCustomer, so this request shares
        // invoiceManager with the invoice send and validation calls.
        return invoiceManager.controlCustomer(taxNo)
    }

    @Keep
    fun getFinancialApps() {
        return financialAppsManager.getFinancialApps()
    }

    @Keep
    fun getInvoiceInfoForCancel(checkId: String) {
        return cancelInvoiceManager.getInvoiceInfoForCancel(checkId)
    }

    @Keep
    fun getInvoiceInfoForRefund(checkId: String) {
        return refundManager.getInvoiceInfoForRefund(checkId)
    }

    @Keep
    fun getWithholdingTaxes() {
        return withholdingTaxesManager.getWithholdingTaxes()
    }

    @Keep
    fun getExemptionTaxes() {
        return exemptionTaxesManager.getExemptionTaxes()
    }

    @Keep
    fun getCities(pageNo: Int, pageSize: Int, cityName: String?) {
        // pageNo, pageSize and a possibly null cityName are forwarded unchanged and in the same
        // order.
        return cityManager.getCities(pageNo, pageSize, cityName)
    }

    @Keep
    fun getTaxOffices(pageNo: Int, pageSize: Int, cityCode: String?, taxOfficeName: String? = null) {
        // taxOfficeName is passed third and cityCode fourth, the reverse of this method's own
        // parameter order. Any change to either signature has to keep this swap in step.
        return taxOfficeManager.getTaxOffices(pageNo, pageSize, taxOfficeName, cityCode)
    }

    @Keep
    fun sendBulkTransaction(bulkTransactionRequest: BulkTransactionRequest) {
        return bulkTransactionManager.sendBulkTransaction(bulkTransactionRequest)
    }

    @Keep
    fun resendOtpCode(
        userName: String,
        password: String
    ) {
        // Uses the same authorizeManager as authorize, so it shares the callback set by
        // setGmuAuthorizeCallback.
        return authorizeManager.resendOtpCode(userName, password)
    }

    @Keep
    fun getAppVersionHistories() {
        return appVersionManager.getAppVersionHistories()
    }


    @Keep
    fun createExpenseSlip(
        checkId: String,
        expenseSlipId: String,
        refundType: RefundType,
        amount: Double? = null,
        lineIds: List<String>? = null,
        description: String? = null
    ) {
        // The arguments go through in declaration order. amount, lineIds and description reach the
        // manager as null when the caller omits them.
        return refundManager.createExpenseSlip(
            checkId,
            expenseSlipId,
            refundType,
            amount,
            lineIds,
            description
        )
    }

    @Keep
    fun refundPaymentTransaction(paymentTransactionId: String) {
        // Refunds are routed to refundManager, while cancelPaymentTransaction below goes to
        // cancelInvoiceManager. Each therefore reaches a different callback.
        return refundManager.refundPaymentTransaction(paymentTransactionId)
    }

    @Keep
    fun cancelPaymentTransaction(paymentTransactionId: String) {
        return cancelInvoiceManager.cancelPaymentTransaction(paymentTransactionId)
    }

    @Keep
    fun cancelInvoice(invoiceId: String, description: String?, invoiceDocType: InvoiceDocType) {
        // The description may be null and is forwarded unchanged, together with the document type
        // that selects which kind of document is cancelled.
        cancelInvoiceManager.cancelInvoice(invoiceId, description, invoiceDocType)
    }

    /**
     * terminalId has a default but comes before required parameters, so Kotlin callers that skip
     * it must pass context and gmuSdkInitCallback as named arguments.
     */
    @Keep
    fun init(
        deviceId: String,
        appId: String,
        appPublicKey: String,
        terminalId: String? = null,
        context: Context,
        gmuSdkInitCallback: GmuSdkInitCallback
    ) {
        // Only a WeakReference is kept, so AppContextHolder does not keep the Context alive. An
        // Activity passed here can be garbage-collected once nothing else references it.
        AppContextHolder.context = WeakReference(context)
        // The callback is assigned before saveInitData and getCacheTime run, so it is already in
        // place for anything those calls report.
        initManager.gmuSdkInitCallback = gmuSdkInitCallback
        initManager.saveInitData(deviceId, appId, appPublicKey, terminalId)
        // getCacheTime is called last, after saveInitData has been handed the identifiers.
        initManager.getCacheTime()
    }

    @Keep
    fun getInvoiceDetail(
        ettn: String,
        gmuInvoiceDetailCallback: GmuInvoiceDetailCallback
    ) {
        // The callback lives in a field of the shared manager, so a later getInvoiceDetail call
        // overwrites the one assigned by an earlier call.
        this.invoiceDetailManager.gmuInvoiceDetailCallback = gmuInvoiceDetailCallback
        return this.invoiceDetailManager.getInvoiceDetail(ettn)
    }

    @Keep
    fun getInvoices(
        pageNo: Int,
        pageSize: Int,
        customerName: String? = null,
        invoiceDocTypeList: List<InvoiceDocType>? = null,
        startDate: Date? = null,
        endDate: Date? = null,
        invoiceNumber: String? = null,
        gmuInvoiceListCallback: GmuInvoiceListCallback
    ) {
        // Every filter defaults to null and the callback is the last parameter. A Kotlin caller
        // who leaves out filters must pass gmuInvoiceListCallback by name. As with the detail
        // request, the callback is a shared manager field that the next call replaces.
        this.invoiceListManager.gmuInvoiceListCallback = gmuInvoiceListCallback
        return this.invoiceListManager.getInvoices(
            pageNo,
            pageSize,
            customerName,
            invoiceDocTypeList,
            startDate,
            endDate,
            invoiceNumber
        )
    }

    @Keep
    fun getSaleReport(
        startDate: Date,
        endDate: Date,
        gmuSaleReportCallback: GmuSaleReportCallback
    ) {
        // Assigned just before the request, in the same way as the other per-request callbacks.
        // Both dates are required and are forwarded in start-then-end order.
        this.saleReportManager.gmuSaleReportCallback = gmuSaleReportCallback
        return this.saleReportManager.getSaleReport(
            startDate,
            endDate
        )
    }

    /**
     * When nothing has been stored under AVAILABLE_INVOICE_DOC_TYPES, this returns an empty list
     * rather than null.
     */
    @Keep
    fun getAvailableInvoiceDocTypes(): List<InvoiceDocType> = GmuPreferences.get(PreferenceKey.AVAILABLE_INVOICE_DOC_TYPES) ?: emptyList()

    /**
     * Falls back to 500 whenever FINAL_CONSUMER_AMOUNT_LIMIT has no stored value.
     */
    @Keep
    fun getFinalConsumerAmountLimit(): Int = GmuPreferences.get(PreferenceKey.FINAL_CONSUMER_AMOUNT_LIMIT) ?: 500

    @Keep
    fun saveHashingPrivateKey(privateKey: String) {
        // The key is handed to the same InitManager whose hashingAppId authorize reads.
        initManager.saveHashingPrivateKey(privateKey)
    }

    @Keep
    fun startTransaction(
        isTokenized: Boolean,
        checkId: String
    ) {
        // isTokenized is written to the shared TransactionManager before startTransaction runs.
        // The value stays there for later calls on that manager until the next startTransaction
        // overwrites it.
        transactionManager.isTokenized = isTokenized
        transactionManager.startTransaction(checkId)
    }

    @Keep
    fun finalizeTransaction(
        transactionId: String,
        checkId: String,
        transactionStatus: TransactionStatus,
        rrn: String?
    ) {
        // rrn may be null and is forwarded as given, with the same checkId used to start the
        // transaction.
        transactionManager.finalizeTransaction(
            transactionId,
            checkId,
            transactionStatus,
            rrn
        )
    }

    /**
     * paymentKind is a raw String here, while sendPaymentTransaction derives it from
     * PaymentKind.kind. logging, details and receipt are optional and default to null.
     */
    @Keep
    fun sendPayment(
        amount: Double,
        currency: String?,
        checkId: String,
        isManuelEntry: Boolean,
        transactionId: String?,
        paymentSystemBrand: String,
        installmentCount: Int,
        applicationLabel: String?,
        transactionStatus: TransactionStatus,
        paymentId: String,
        customerId: String?,
        rrn: String?,
        logging: Boolean? = null,
        paymentKind: String,
        details: Map<String, String>? = null,
        receipt: Receipt? = null
    ) {
        // All sixteen arguments are forwarded in declaration order, so the manager's parameter
        // list has to match this sequence position by position.
        transactionManager.sendPayment(
            amount,
            currency,
            checkId,
            isManuelEntry,
            transactionId,
            paymentSystemBrand,
            installmentCount,
            applicationLabel,
            transactionStatus,
            paymentId,
            customerId,
            rrn,
            logging,
            paymentKind,
            details,
            receipt
        )
    }

    /**
     * isExport defaults to false and invoiceScenarioType to Basic, so callers that omit them send
     * a plain, non-export invoice.
     */
    @Keep
    fun sendInvoice(
        ettn: String,
        docType: InvoiceDocType,
        checkId: String,
        transactionId: String,
        totalPriceWithTax: String?,
        customerInformation: CustomerInformation,
        invoiceNumber: String?,
        priceInformation: PriceInformation,
        invoiceLines: List<InvoiceLine>,
        details: Map<String, String>? = null,
        shipmentList: List<Shipment>? = null,
        notes: String? = null,
        invoiceType: InvoiceType? = null,
        vkn: String? = null,
        isExport: Boolean = false,
        invoiceScenarioType: InvoiceScenarioType = InvoiceScenarioType.Basic
    ) {
        // priceInformation is passed before invoiceNumber, the reverse of this method's parameter
        // order. Any edit to either signature must keep that swap consistent.
        invoiceManager.sendInvoice(
            ettn,
            docType,
            checkId,
            transactionId,
            totalPriceWithTax,
            customerInformation,
            priceInformation,
            invoiceNumber,
            invoiceLines,
            details,
            shipmentList,
            notes,
            invoiceType,
            vkn,
            isExport,
            invoiceScenarioType,
        )
    }

    /**
     * Takes two ettn values, one for the e-check and one for the invoice, plus a date range and
     * registerNo that sendInvoice does not take.
     */
    @Keep
    fun sendInvoiceWithECheck(
        ettnECheck: String,
        ettnInvoice: String,
        docType: InvoiceDocType,
        checkId: String,
        transactionId: String,
        totalPriceWithTax: String?,
        customerInformation: CustomerInformation,
        startDate: Date,
        endDate: Date,
        invoiceNumber: String?,
        registerNo: String?,
        priceInformation: PriceInformation,
        invoiceLines: List<InvoiceLine>,
        details: Map<String, String>? = null,
        invoiceType: InvoiceType? = null,
        vkn: String? = null,
        isExport: Boolean = false,
        invoiceScenarioType: InvoiceScenarioType = InvoiceScenarioType.Basic
    ) {
        // priceInformation is moved ahead of startDate, endDate and invoiceNumber when forwarded,
        // so the order here differs from this method's declaration.
        invoiceManager.sendInvoiceWithECheck(
            ettnECheck,
            ettnInvoice,
            docType,
            checkId,
            transactionId,
            totalPriceWithTax,
            customerInformation,
            priceInformation,
            startDate,
            endDate,
            invoiceNumber,
            registerNo,
            invoiceLines,
            details,
            invoiceType,
            vkn,
            isExport,
            invoiceScenarioType
        )
    }

    /**
     * Works like sendPayment but takes a typed PaymentKind. It always passes null for details and
     * receipt, so those two fields can only be supplied by calling sendPayment directly.
     */
    @Keep
    fun sendPaymentTransaction(
        amount: Double,
        currency: String?,
        checkId: String,
        isManuelEntry: Boolean,
        transactionId: String?,
        paymentSystemBrand: String,
        installmentCount: Int,
        applicationLabel: String?,
        transactionStatus: TransactionStatus,
        paymentId: String,
        customerId: String?,
        rrn: String?,
        logging: Boolean? = null,
        paymentKind: PaymentKind
    ) {
        // paymentKind.kind turns the enum into the String that sendPayment expects.
        sendPayment(
            amount,
            currency,
            checkId,
            isManuelEntry,
            transactionId,
            paymentSystemBrand,
            installmentCount,
            applicationLabel,
            transactionStatus,
            paymentId,
            customerId,
            rrn,
            logging,
            paymentKind.kind,
            null,
            null
        )
    }

    /**
     * Reads IS_ACCOMMODATION_TAX_ACTIVE and returns false when no value has been stored.
     */
    @Keep
    fun isAccommodationTaxEnabled(): Boolean = GmuPreferences.get(PreferenceKey.IS_ACCOMMODATION_TAX_ACTIVE) ?: false

    /**
     * Returns false until a value has been stored under IS_COMMERCIAL_INVOICE_ENABLED.
     */
    @Keep
    fun isCommercialInvoiceEnabled(): Boolean = GmuPreferences.get(PreferenceKey.IS_COMMERCIAL_INVOICE_ENABLED) ?: false

    /**
     * Takes the same invoice data as sendInvoice but without transactionId, isExport or the
     * scenario type. It shares invoiceManager, where the validation callback is kept separately
     * from the invoice callback.
     */
    @Keep
    fun validateInvoice(
        ettn: String,
        docType: InvoiceDocType,
        checkId: String,
        totalPriceWithTax: String?,
        customerInformation: CustomerInformation,
        invoiceNumber: String?,
        priceInformation: PriceInformation,
        invoiceLines: List<InvoiceLine>,
        details: Map<String, String>? = null,
        shipmentList: List<Shipment>? = null,
        notes: String? = null,
        invoiceType: InvoiceType? = null,
        vkn: String? = null
    ) {
        // priceInformation and invoiceNumber are swapped here too, matching the order used by
        // sendInvoice.
        invoiceManager.validateInvoice(
            ettn,
            docType,
            checkId,
            totalPriceWithTax,
            customerInformation,
            priceInformation,
            invoiceNumber,
            invoiceLines,
            details,
            shipmentList,
            notes,
            invoiceType,
            vkn
        )
    }

    @Keep
    fun setLogVisibility(isLoggingEnable: Boolean) {
        // Writes the flag through the putValue extension on the GmuPreferences store, where later
        // reads of ENABLE_LOGS find it.
        GmuPreferences.preferences().putValue(PreferenceKey.ENABLE_LOGS, isLoggingEnable)
    }

    @Keep
    fun setChuckerVisibility(chuckerShouldShow: Boolean) {
        // Writes the flag under ENABLE_CHUCKER in the same preference store as the logging flag.
        GmuPreferences.preferences().putValue(PreferenceKey.ENABLE_CHUCKER, chuckerShouldShow)
    }

    /**
     * Stores the callback in this object and then assigns that stored reference to the manager,
     * which also forces the lazy manager to be created. Every setter below follows these same two
     * steps.
     */
    @Keep
    fun setGmuAppVersionCallback(gmuAppVersionCallback: GmuAppVersionCallback) {
        this.gmuAppVersionCallback = gmuAppVersionCallback
        appVersionManager.gmuAppVersionCallback = this.gmuAppVersionCallback
    }

    @Keep
    fun setGmuAuthorizeCallback(gmuAuthorizeCallback: GmuAuthorizeCallback) {
        this.gmuAuthorizeCallback = gmuAuthorizeCallback
        authorizeManager.gmuAuthorizeCallback = this.gmuAuthorizeCallback
    }

    @Keep
    fun setGmuBulkTransactionCallback(gmuBulkTransactionCallback: GmuBulkTransactionCallback) {
        this.gmuBulkTransactionCallback = gmuBulkTransactionCallback
        bulkTransactionManager.gmuBulkTransactionCallback = this.gmuBulkTransactionCallback
    }

    @Keep
    fun setGmuCancelInvoiceCallback(gmuCancelInvoiceCallback: GmuCancelInvoiceCallback) {
        this.gmuCancelInvoiceCallback = gmuCancelInvoiceCallback
        cancelInvoiceManager.gmuCancelInvoiceCallback = this.gmuCancelInvoiceCallback
    }

    @Keep
    fun setGmuCityCallback(gmuCityCallback: GmuCityCallback) {
        this.gmuCityCallback = gmuCityCallback
        cityManager.gmuCityCallback = this.gmuCityCallback
    }

    @Keep
    fun setGmuExemptionTaxesCallback(gmuExemptionTaxesCallback: GmuExemptionTaxesCallback) {
        this.gmuExemptionTaxesCallback = gmuExemptionTaxesCallback
        exemptionTaxesManager.gmuExemptionTaxesCallback = this.gmuExemptionTaxesCallback
    }

    @Keep
    fun setGmuFinancialAppsCallback(gmuFinancialAppsCallback: GmuFinancialAppsCallback) {
        this.gmuFinancialAppsCallback = gmuFinancialAppsCallback
        financialAppsManager.gmuFinancialAppsCallback = this.gmuFinancialAppsCallback
    }

    @Keep
    fun setGmuIntegratorStatusCallback(gmuIntegratorStatusCallback: GmuIntegratorStatusCallback) {
        this.gmuIntegratorStatusCallback = gmuIntegratorStatusCallback
        integratorStatusManager.gmuIntegratorStatusCallback = this.gmuIntegratorStatusCallback
    }

    /**
     * invoiceManager also takes a separate validation callback in the next setter. Setting one
     * does not replace the other.
     */
    @Keep
    fun setGmuInvoiceCallback(gmuInvoiceCallback: GmuInvoiceCallback) {
        this.gmuInvoiceCallback = gmuInvoiceCallback
        invoiceManager.gmuInvoiceCallback = this.gmuInvoiceCallback
    }

    @Keep
    fun setGmuInvoiceValidationCallback(gmuInvoiceValidationCallback: GmuInvoiceValidationCallback) {
        this.gmuInvoiceValidationCallback = gmuInvoiceValidationCallback
        invoiceManager.gmuInvoiceValidationCallback = this.gmuInvoiceValidationCallback
    }

    @Keep
    fun setGmuRefundCallback(gmuRefundCallback: GmuRefundCallback) {
        this.gmuRefundCallback = gmuRefundCallback
        refundManager.gmuRefundCallback = this.gmuRefundCallback
    }

    @Keep
    fun setGmuTaxOfficeCallback(gmuTaxOfficeCallback: GmuTaxOfficeCallback) {
        this.gmuTaxOfficeCallback = gmuTaxOfficeCallback
        taxOfficeManager.gmuTaxOfficeCallback = this.gmuTaxOfficeCallback
    }

    /**
     * TransactionManager serves startTransaction, finalizeTransaction, sendPayment and
     * sendPaymentTransaction, so all four share this callback.
     */
    @Keep
    fun setGmuTransactionCallback(gmuTransactionCallback: GmuTransactionCallback) {
        this.gmuTransactionCallback = gmuTransactionCallback
        transactionManager.gmuTransactionCallback = this.gmuTransactionCallback
    }

    @Keep
    fun setGmuWithholdingTaxesCallback(gmuWithholdingTaxesCallback: GmuWithholdingTaxesCallback) {
        this.gmuWithholdingTaxesCallback = gmuWithholdingTaxesCallback
        withholdingTaxesManager.gmuWithholdingTaxesCallback = this.gmuWithholdingTaxesCallback
    }

    /**
     * The list is forwarded as given, and a null list reaches GmuPreferences as null.
     */
    @Keep
    fun setSslCertificatePinningHashList(sslCertificatePinningHashList: List<String>?) {
        GmuPreferences.setSslCertificatePinningHashList(sslCertificatePinningHashList)
    }
}
