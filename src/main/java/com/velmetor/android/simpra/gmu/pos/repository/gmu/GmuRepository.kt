/*
 * Wraps the callback-driven SimpraGmuModule SDK in suspend functions so callers can await GMU
 * invoicing, refund, payment-transaction, lookup and reporting results. Nearly every method
 * follows one pattern: register a listener object on the module, start the SDK call, then resume
 * the suspended coroutine from whichever listener method reports success or an error.
 * getInvoiceDetail and getInvoiceReport instead pass their listener with the call itself. Init and
 * login progress live in companion flags shared by all instances, so the SDK is set up and logged
 * in once until resetInitAndAuthStatus clears them. Authorization info downloaded by
 * getGmuAuthorizeInfo is stored in Prefs, and authorize, resendOtpCode and the report's store info
 * read it back from there.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.velmetor.android.simpra.gmu.SimpraGmuModule
import com.velmetor.android.simpra.gmu.callback.GmuCityCallback
import com.velmetor.android.simpra.gmu.callback.GmuTaxOfficeCallback
import com.velmetor.android.simpra.gmu.pos.api.ServiceCreator
import com.velmetor.android.simpra.gmu.pos.repository.base.BaseRepository
import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuDeviceIsRootedError
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentKind
import com.velmetor.android.simpra.gmu.pos.repository.gmu.callback.DefaultGmuSdkAuthorizeCallback
import com.velmetor.android.simpra.gmu.pos.repository.gmu.callback.DefaultGmuSdkCancelInvoiceCallback
import com.velmetor.android.simpra.gmu.pos.repository.gmu.callback.DefaultGmuSdkExemptionTaxesCallback
import com.velmetor.android.simpra.gmu.pos.repository.gmu.callback.DefaultGmuSdkInitCallback
import com.velmetor.android.simpra.gmu.pos.repository.gmu.callback.DefaultGmuSdkInvoiceCallback
import com.velmetor.android.simpra.gmu.pos.repository.gmu.callback.DefaultGmuSdkInvoiceDetailCallback
import com.velmetor.android.simpra.gmu.pos.repository.gmu.callback.DefaultGmuSdkRefundCallback
import com.velmetor.android.simpra.gmu.pos.repository.gmu.callback.DefaultGmuSdkSaleReportCallback
import com.velmetor.android.simpra.gmu.pos.repository.gmu.callback.DefaultGmuSdkTransactionCallback
import com.velmetor.android.simpra.gmu.pos.repository.gmu.callback.DefaultGmuSdkWithholdingTaxesCallback
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuAuthorizeInfo
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuExemptionTaxesResponse
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuInvoiceInfoResponse
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuInvoiceReport
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuInvoiceUserResponse
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuRefundPaymentTransactionResponse
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuSendInvoiceResponse
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuStoreInfo
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuWithholdingTaxesResponse
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.PaymentsByFinancialApp
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.Receipt
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.SalesByDocType
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.SalesByTaxRate
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.toGmuReceipt
import com.velmetor.android.simpra.gmu.pos.utils.ApplicationContextHolder
import com.velmetor.android.simpra.gmu.pos.utils.GmuPosFeatureManager
import com.velmetor.android.simpra.gmu.pos.utils.GsonHolder
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.pos.utils.StringUtils
import com.velmetor.android.simpra.gmu.pos.utils.extensions.safeResume
import com.velmetor.android.simpra.gmu.pos.utils.extensions.safeResumeWithException
import com.velmetor.android.simpra.gmu.repository.base.model.ErrorType
import com.velmetor.android.simpra.gmu.repository.base.model.GmuError
import com.velmetor.android.simpra.gmu.repository.city.model.City
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition
import com.velmetor.android.simpra.gmu.repository.invoice.model.CustomerInformation
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceAddress
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceAlias
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDetail
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceLine
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceScenarioType
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceType
import com.velmetor.android.simpra.gmu.repository.invoice.model.PriceInformation
import com.velmetor.android.simpra.gmu.repository.refund.model.DocumentLine
import com.velmetor.android.simpra.gmu.repository.refund.model.InvoiceInfoResponse
import com.velmetor.android.simpra.gmu.repository.refund.model.Payment
import com.velmetor.android.simpra.gmu.repository.refund.model.RefundType
import com.velmetor.android.simpra.gmu.repository.salereport.model.SaleReport
import com.velmetor.android.simpra.gmu.repository.taxoffice.model.TaxOffice
import com.velmetor.android.simpra.gmu.repository.transaction.model.TransactionStatus
import java.util.Date
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Apart from the service and the enable flag, it holds no state of its own. Session progress is
 * kept in the companion object, so it carries over between repository instances.
 */
class GmuRepository : BaseRepository() {

    /**
     * This remote API is used only by getGmuAuthorizeInfo; every other method goes through
     * SimpraGmuModule.
     */
    private val service by ServiceCreator(GmuService::class, true)
    /**
     * Read once when the repository is created, so changing Prefs.enableGmu later does not affect
     * an existing instance. When it is false, getGmuAuthorizeInfo returns null and
     * initAndAuthorize does nothing, but the other methods do not check it.
     */
    private val isGmuEnabled = Prefs.enableGmu

    /**
     * Logs in to the SDK with the stored GMU credentials and suspends until the module answers.
     * The early return on isAuthorizationDone makes repeat calls free once a login has succeeded.
     * An otpRequired answer ends the call with a GmuError of type OTP_CODE_SENT_AS_SMS whose
     * message carries the phone number, so the caller can ask the user for the code and call
     * initAndAuthorize again with it. The flag stays false in that case and on error, so the next
     * call tries the login again.
     */
    private suspend fun authorize(otp: String?) {
        if (isAuthorizationDone)
            return
        // The listener is registered before SimpraGmuModule.authorize is called, so a reply
        // delivered straight away still finds it.
        suspendCancellableCoroutine<Unit> { continuation ->
            SimpraGmuModule.setGmuAuthorizeCallback(object : DefaultGmuSdkAuthorizeCallback() {
                override fun authorizationDone() {
                    isAuthorizationDone = true
                    continuation.safeResume(Unit)
                }

                override fun otpRequired(phoneNumber: String?) {
                    continuation.safeResumeWithException(
                        GmuError(
                            errorType = ErrorType.OTP_CODE_SENT_AS_SMS,
                            errorMessage = phoneNumber
                        )
                    )
                }

                override fun showError(gmuError: GmuError) {
                    continuation.safeResumeWithException(gmuError)
                }
            })
            // Prefs.gmuAuthorizeInfo and Prefs.gmuParameters must already be set;
            // getGmuAuthorizeInfo fills the former. A null value makes the call fail with a
            // NullPointerException before the SDK is contacted.
            SimpraGmuModule.authorize(
                userName = Prefs.gmuAuthorizeInfo!!.gmuUserName,
                password = Prefs.gmuAuthorizeInfo!!.gmuPassword,
                employeeName = Prefs.gmuParameters!!.employeeName,
                personelNo = otp,
                terminalMacAddress = "GMU POS - 1.0.87",
            )
        }
    }

    /**
     * Starts the SDK with device and application parameters from Prefs.gmuParameters and suspends
     * until initDone or showError. It returns true at once when an earlier call already finished;
     * otherwise it returns the isSafe value reported by the SDK. isInitDone is set only on
     * success, so a rooted-device rejection or an error leaves it false and the next call runs
     * init again.
     */
    private suspend fun init(): Boolean {
        if (isInitDone) return true

        val parameters = Prefs.gmuParameters!!
        return suspendCancellableCoroutine<Boolean> { continuation ->
            SimpraGmuModule.init(
                deviceId = parameters.deviceId,
                appId = parameters.applicationId,
                appPublicKey = parameters.applicationId,
                terminalId = parameters.gmuApiUrl,
                context = ApplicationContextHolder.context,
                gmuSdkInitCallback = object : DefaultGmuSdkInitCallback() {
                    override fun initDone(isSafe: Boolean) {
                        // With rooted-device control on, an unsafe device fails the call with
                        // GmuDeviceIsRootedError before any state is set. With control off, init
                        // continues and the method returns false.
                        if (Prefs.controlRootedDevice && isSafe.not()) {
                            continuation.safeResumeWithException(GmuDeviceIsRootedError())
                            return
                        }
                        // Marks init done, then applies the hashing key, log and Chucker
                        // visibility and the pinning hash list. In this class these settings are
                        // applied only here, so changes to them in Prefs take effect only after
                        // resetInitAndAuthStatus and a new init.
                        isInitDone = true
                        SimpraGmuModule.saveHashingPrivateKey(Prefs.hashingPrivateKey ?: "")
                        SimpraGmuModule.setLogVisibility(Prefs.enableLogs)
                        SimpraGmuModule.setChuckerVisibility(Prefs.enableChucker)
                        SimpraGmuModule.setSslCertificatePinningHashList(
                            parameters.sslCertificatePinningHashList)
                        continuation.safeResume(isSafe)
                    }

                    override fun showError(gmuError: GmuError) {
                        continuation.safeResumeWithException(gmuError)
                    }
                }
            )
        }
    }

    /**
     * Cancels the invoice of a check in two SDK round trips. getInvoiceInfoForCancel looks up the
     * invoice by check id, the invoiceInfoFetched handler then issues cancelInvoice with the
     * document id it received, and invoiceCanceled resumes the caller with the cancelled invoice
     * id. The payments list from the lookup is not used, and an error from either step ends the
     * call through showError.
     */
    suspend fun cancelInvoice(checkId: String, cancelReason: String?, invoiceDocType: InvoiceDocType): String {
        return suspendCancellableCoroutine { continuation ->
            SimpraGmuModule.setGmuCancelInvoiceCallback(object : DefaultGmuSdkCancelInvoiceCallback() {
                override fun invoiceInfoFetched(
                    invoiceInfoResponse: InvoiceInfoResponse,
                    payments: List<Payment>,
                ) {
                    // Because this runs inside the lookup callback, the cancel request is sent
                    // only after the lookup has succeeded. cancelReason and invoiceDocType are
                    // passed on from the caller unchanged.
                    SimpraGmuModule.cancelInvoice(
                        invoiceId = invoiceInfoResponse.documentId,
                        description = cancelReason,
                        invoiceDocType = invoiceDocType
                    )
                }

                override fun invoiceCanceled(invoiceId: String) {
                    continuation.safeResume(invoiceId)
                }

                override fun showError(gmuError: GmuError) {
                    continuation.safeResumeWithException(gmuError)
                }
            })
            // Starts the chain; the one registered listener handles both the lookup reply and the
            // cancel reply.
            SimpraGmuModule.getInvoiceInfoForCancel(checkId)
        }
    }

    /**
     * Looks up an e-invoice user by tax number. The SDK answers either with one alias already
     * chosen or with several aliases to choose from. Both answers become a GmuInvoiceUserResponse
     * carrying the tax number and customer name that the SDK reported.
     */
    suspend fun controlInvoiceUser(taxNo: String): GmuInvoiceUserResponse {
        return suspendCancellableCoroutine { continuation ->
            SimpraGmuModule.setGmuInvoiceCallback(object : DefaultGmuSdkInvoiceCallback() {
                override fun aliasSelectedForInvoiceUser(
                    taxNo: String, customerName: String, alias: InvoiceAlias,
                ) {
                    // For example, a single chosen alias A gives aliases = [A]. The response does
                    // not record which of the two callbacks fired.
                    continuation.safeResume(GmuInvoiceUserResponse(taxNo, customerName, arrayListOf(alias)))
                }

                override fun selectAliasForInvoiceUser(
                    taxNo: String, customerName: String, aliases: List<InvoiceAlias>,
                ) {
                    continuation.safeResume(GmuInvoiceUserResponse(taxNo, customerName, aliases))
                }

                override fun showError(gmuError: GmuError) {
                    continuation.safeResumeWithException(gmuError)
                }

                // Not used for the user lookup
                @Suppress("LongParameterList")
                override fun invoiceSent(
                    ettn: String,
                    invoiceId: String,
                    documentNo: String?,
                    pdfUrl: String?,
                    htmlUrl: String?,
                    customerTaxNo: String?,
                    address: InvoiceAddress?,
                    invoiceDate: String,
                    slipHtmlUrl: String?,
                    deviceZNumber: Int?,
                    serverAppVersion: String?
                ) {
                }
            })
            SimpraGmuModule.controlInvoiceUser(taxNo)
        }
    }

    /**
     * Defaults to a full refund. paymentRefundAmount and documentLineIds are passed through
     * unchanged for the partial refund types.
     */
    suspend fun createExpenseSlip(
        checkId: String,
        expenseSlipId: String,
        refundType: RefundType = RefundType.Full,
        paymentRefundAmount: Double? = null,
        documentLineIds: List<String>? = null,
        paymentTransactionId: String? = null,
    ): String {
        // Registers the refund listener and passes all six arguments to the SDK in the same order.
        // The result is the id reported by expenseSlipCreated rather than the expenseSlipId
        // argument.
        return suspendCancellableCoroutine { continuation ->
            SimpraGmuModule.setGmuRefundCallback(object : DefaultGmuSdkRefundCallback() {
                override fun expenseSlipCreated(expenseSlipId: String) {
                    continuation.safeResume(expenseSlipId)
                }

                override fun showError(gmuError: GmuError) {
                    continuation.safeResumeWithException(gmuError)
                }
            })
            SimpraGmuModule.createExpenseSlip(
                checkId, expenseSlipId, refundType, paymentRefundAmount, documentLineIds, paymentTransactionId
            )
        }
    }

    /**
     * Closes a transaction with the requested status and cancel reason. The result is the status
     * the SDK reports in transactionFinished, not the transactionStatus argument, and the
     * transaction id reported with it is ignored.
     */
    suspend fun finalizeTransaction(
        transactionId: String,
        checkId: String,
        transactionStatus: TransactionStatus,
        cancelReason: String?,
    ): TransactionStatus {
        return suspendCancellableCoroutine { continuation ->
            SimpraGmuModule.setGmuTransactionCallback(object : DefaultGmuSdkTransactionCallback() {
                override fun transactionFinished(
                    transactionId: String, transactionStatus: TransactionStatus
                ) {
                    continuation.safeResume(transactionStatus)
                }

                override fun showError(gmuError: GmuError) {
                    continuation.safeResumeWithException(gmuError)
                }
            })
            SimpraGmuModule.finalizeTransaction(transactionId, checkId, transactionStatus, cancelReason)
        }
    }

    /**
     * Fetches one page of cities filtered by name. Only the list is returned: the paging totals in
     * citiesFetched are dropped and a null list becomes an empty one, so an empty result can mean
     * either no match or no data.
     */
    suspend fun getCities(page: Int, pageSize: Int, name: String): List<City> {
        return suspendCancellableCoroutine { continuation ->
            SimpraGmuModule.setGmuCityCallback(object : GmuCityCallback {
                // The loading hooks are left empty because this repository shows no progress
                // indicator of its own.
                override fun showLoading() {

                }

                override fun hideLoading() {

                }

                override fun citiesFetched(
                    total: Int,
                    totalPages: Int,
                    totalSize: Int,
                    perPageAmount: Int,
                    cities: List<City>?
                ) {
                    continuation.safeResume(cities ?: emptyList())
                }

                override fun showError(gmuError: GmuError) {
                    continuation.safeResumeWithException(gmuError)
                }
            })
            SimpraGmuModule.getCities(page, pageSize, name)
        }
    }

    /**
     * Returns the exemption tax code list, fetching it from the SDK only while
     * TaxServiceCache.exemptionTaxes is empty. Emptiness is the only cache marker, so an SDK
     * answer of null or an empty list is stored as empty and the next call fetches again. Nothing
     * in this class clears a filled cache.
     */
    suspend fun getExemptionTaxes(): GmuExemptionTaxesResponse {
        return suspendCancellableCoroutine { continuation ->
            if (TaxServiceCache.exemptionTaxes.isEmpty()) {
                SimpraGmuModule.setGmuExemptionTaxesCallback(object : DefaultGmuSdkExemptionTaxesCallback() {
                    override fun exemptionTaxesFetched(exemptionTaxes: List<TaxCodeDefinition>?) {
                        // The list is stored before resuming, so a caller that reads
                        // TaxServiceCache right after the await sees the new list.
                        TaxServiceCache.exemptionTaxes = exemptionTaxes ?: emptyList()
                        continuation.safeResume(
                            GmuExemptionTaxesResponse(TaxServiceCache.exemptionTaxes)
                        )
                    }

                    override fun showError(gmuError: GmuError) {
                        // An error that arrives after the continuation has finished or been
                        // cancelled is dropped rather than resumed.
                        if (continuation.isActive)
                            continuation.safeResumeWithException(gmuError)
                    }
                })
                SimpraGmuModule.getExemptionTaxes()
            } else {
                // On a cache hit the call resumes at once inside the suspend block, with no SDK
                // call and no listener registration.
                continuation.safeResume(
                    GmuExemptionTaxesResponse(TaxServiceCache.exemptionTaxes)
                )
            }
        }
    }

    /**
     * Downloads the GMU authorization settings from the backend, which sends them as
     * Base64-encoded JSON. When GMU is disabled it returns null without a network call. A failed
     * Base64 decode, empty text or a JSON parse failure all give null. Exceptions from the service
     * call itself are not caught and reach the caller.
     */
    suspend fun getGmuAuthorizeInfo(): GmuAuthorizeInfo? {
        if (!isGmuEnabled)
            return null

        val response = service.getGmuAuthorizeInfo()
        // A null decode result is turned into empty text, which the next step maps to null.
        val authorizeInfoText = StringUtils.decodeFromBase64(response.valueInBase64) ?: ""
        val gson = GsonHolder.gson
        val authorizeInfo: GmuAuthorizeInfo? =
            if (authorizeInfoText.isEmpty()) null
            else try {
                gson.fromJson<GmuAuthorizeInfo>(
                    authorizeInfoText, object : TypeToken<GmuAuthorizeInfo>() {}.type
                )
            } catch (e: Exception) {
                Log.e("GSON", "Json parse error", e)
                null
            }
        // The value is written even when it is null, so a failed or empty download clears
        // previously stored credentials. authorize and resendOtpCode then fail on their non-null
        // reads until a valid download succeeds. Feature flags are set from the same value and
        // receive null when there is none.
        Prefs.gmuAuthorizeInfo = authorizeInfo
        GmuPosFeatureManager.setGmuFeatureFlags(authorizeInfo?.featureFlags)
        return authorizeInfo
    }

    /**
     * Fetches invoice detail by ETTN. Unlike most methods here, the listener is handed to
     * getInvoiceDetail itself instead of being registered with a setter first.
     */
    suspend fun getInvoiceDetail(ettn: String): InvoiceDetail {
        return suspendCancellableCoroutine { continuation ->
            SimpraGmuModule.getInvoiceDetail(
                ettn = ettn,
                gmuInvoiceDetailCallback = object : DefaultGmuSdkInvoiceDetailCallback() {
                    override fun invoiceDetailFetched(invoiceDetail: InvoiceDetail) {
                        continuation.safeResume(invoiceDetail)
                    }

                    override fun showError(gmuError: GmuError) {
                        // Errors are forwarded only while the caller is still waiting.
                        if (continuation.isActive)
                            continuation.safeResumeWithException(gmuError)
                    }
                }
            )
        }
    }

    /**
     * Reads the document type, payments and document lines of a check's invoice. It uses the same
     * refund listener setter as createExpenseSlip and refundPaymentTransaction, and each of these
     * registers its own listener right before its SDK call.
     */
    suspend fun getInvoiceInfoForRefund(checkId: String): GmuInvoiceInfoResponse {
        return suspendCancellableCoroutine { continuation ->
            SimpraGmuModule.setGmuRefundCallback(object : DefaultGmuSdkRefundCallback() {
                override fun invoiceInfoFetched(
                    invoiceDocType: InvoiceDocType,
                    payments: List<Payment>,
                    documentLines: List<DocumentLine>
                ) {
                    continuation.safeResume(
                        GmuInvoiceInfoResponse(invoiceDocType, payments, documentLines)
                    )
                }

                override fun showError(gmuError: GmuError) {
                    if (continuation.isActive)
                        continuation.safeResumeWithException(gmuError)
                }
            })
            SimpraGmuModule.getInvoiceInfoForRefund(checkId)
        }
    }

    /**
     * Fetches a sales report for the date range and converts the SDK SaleReport into the app's
     * GmuInvoiceReport by copying every field one to one. Nothing is summed or recomputed here.
     */
    suspend fun getInvoiceReport(
        startDate: Date,
        endDate: Date,
    ): GmuInvoiceReport {
        return suspendCancellableCoroutine { continuation ->
            SimpraGmuModule.getSaleReport(
                startDate = startDate,
                endDate = endDate,
                gmuSaleReportCallback = object : DefaultGmuSdkSaleReportCallback() {
                    override fun saleReportFetched(saleReport: SaleReport) {
                        val gmuInvoiceReport = GmuInvoiceReport(
                            paymentsByFinancialApp = saleReport.financialAppPayments.map {
                                PaymentsByFinancialApp(
                                    it.amount, it.count, it.financialAppName
                                )
                            },
                            salesByDocType = saleReport.salesByDocType.map {
                                // The arguments are positional, so their order must match the
                                // SalesByDocType constructor. Adding or reordering a field there
                                // needs the same change here.
                                SalesByDocType(
                                    it.amount,
                                    it.count,
                                    it.docType,
                                    it.otV1,
                                    it.otV2,
                                    it.otV3,
                                    it.otV3A,
                                    it.otV3B,
                                    it.otV3C,
                                    it.otV4,
                                    it.taxAmount,
                                    it.taxExemptionAmount,
                                    it.totalPayAmount,
                                    it.withholdingTaxAmount
                                )
                            },
                            salesByTaxRate = saleReport.salesByTaxRate.map {
                                SalesByTaxRate(
                                    it.amount, it.count, it.taxAmount, it.taxRate, it.totalPayAmount
                                )
                            },
                            totalAmount = saleReport.totalAmount,
                            totalPayAmount = saleReport.totalPayAmount,
                            totalTaxAmount = saleReport.totalTaxAmount,
                            totalTaxExemptionAmount = saleReport.totalTaxExemptionAmount,
                            totalTransactionCount = saleReport.totalTransactionCount,
                            totalWithholdingTaxAmount = saleReport.totalWithholdingTaxAmount,
                            refundedFinancialAppPayments = saleReport.refundedFinancialAppPayments.map {
                                PaymentsByFinancialApp(
                                    it.amount, it.count, it.financialAppName
                                )
                            },
                            storeInfo = Prefs.gmuAuthorizeInfo?.run {
                                GmuStoreInfo(
                                    storeName,
                                    streetName,
                                    citySubdivisionName,
                                    cityName,
                                    taxOffice,
                                    taxNo,
                                    mersisNo
                                )
                            }
                        )
                        continuation.safeResume(gmuInvoiceReport)
                    }

                    override fun showError(gmuError: GmuError) {
                        continuation.safeResumeWithException(gmuError)
                    }
                }
            )
        }
    }

    /**
     * Fetches one page of tax offices, filtered by an optional name and city code; name is sent to
     * the SDK as taxOfficeName. As in getCities, the paging totals are dropped and a null list
     * becomes empty.
     */
    suspend fun getTaxOffices(
        page: Int,
        pageSize: Int,
        name: String?,
        cityCode: String? = null
    ): List<TaxOffice> {
        return suspendCancellableCoroutine { continuation ->
            SimpraGmuModule.setGmuTaxOfficeCallback(object : GmuTaxOfficeCallback {
                override fun showLoading() {

                }

                override fun hideLoading() {

                }

                override fun taxOfficesFetched(
                    total: Int,
                    totalPages: Int,
                    totalSize: Int,
                    perPageAmount: Int,
                    taxOffices: List<TaxOffice>?
                ) {
                    continuation.safeResume(taxOffices ?: emptyList())
                }

                override fun showError(gmuError: GmuError) {
                    continuation.safeResumeWithException(gmuError)
                }
            })
            SimpraGmuModule.getTaxOffices(page, pageSize, cityCode = cityCode, taxOfficeName = name)
        }
    }

    /**
     * Follows the same cache rule as getExemptionTaxes, using TaxServiceCache.withholdingTaxes.
     * The list is fetched only while the cache is empty, and a null or empty answer leaves it
     * empty, so the next call asks again.
     */
    suspend fun getWithholdingTaxes(): GmuWithholdingTaxesResponse {
        return suspendCancellableCoroutine { continuation ->
            if (TaxServiceCache.withholdingTaxes.isEmpty()) {
                SimpraGmuModule.setGmuWithholdingTaxesCallback(object : DefaultGmuSdkWithholdingTaxesCallback() {
                    override fun withholdingTaxesFetched(withholdingTaxes: List<TaxCodeDefinition>?) {
                        TaxServiceCache.withholdingTaxes = withholdingTaxes ?: emptyList()
                        continuation.safeResume(
                            GmuWithholdingTaxesResponse(TaxServiceCache.withholdingTaxes)
                        )
                    }

                    override fun showError(gmuError: GmuError) {
                        if (continuation.isActive)
                            continuation.safeResumeWithException(gmuError)
                    }
                })
                SimpraGmuModule.getWithholdingTaxes()
            } else {
                continuation.safeResume(
                    GmuWithholdingTaxesResponse(TaxServiceCache.withholdingTaxes)
                )
            }
        }
    }

    /**
     * Entry point for SDK setup. It does nothing when GMU is disabled; otherwise it runs init and
     * then authorize, and each step is skipped when its companion flag is already set. Pass the
     * SMS code as otp on the retry after authorize has reported OTP_CODE_SENT_AS_SMS. Errors from
     * either step reach the caller.
     */
    suspend fun initAndAuthorize(otp: String? = null) {
        if (!isGmuEnabled)
            return

        // init runs first, and if it throws, authorize is never attempted. Its Boolean result is
        // discarded here, so a rooted device under control reaches the caller only as
        // GmuDeviceIsRootedError.
        init()
        authorize(otp)
    }

    /**
     * Refunds a single payment transaction and returns the id reported in
     * paymentTransactionRefunded, wrapped in GmuRefundPaymentTransactionResponse.
     */
    suspend fun refundPaymentTransaction(paymentTransactionId: String): GmuRefundPaymentTransactionResponse {
        return suspendCancellableCoroutine { continuation ->
            SimpraGmuModule.setGmuRefundCallback(object : DefaultGmuSdkRefundCallback() {
                override fun paymentTransactionRefunded(paymentTransactionId: String) {
                    continuation.safeResume(
                        GmuRefundPaymentTransactionResponse(paymentTransactionId)
                    )
                }

                override fun showError(gmuError: GmuError) {
                    if (continuation.isActive)
                        continuation.safeResumeWithException(gmuError)
                }
            })
            SimpraGmuModule.refundPaymentTransaction(paymentTransactionId)
        }
    }

    /**
     * Asks the SDK to send the OTP again using the stored credentials, and completes with Unit on
     * otpCodeResent. It registers its own authorize listener; the code itself is then submitted
     * through initAndAuthorize(otp), which registers the login listener again.
     */
    suspend fun resendOtpCode() {
        return suspendCancellableCoroutine { continuation ->
            SimpraGmuModule.setGmuAuthorizeCallback(object : DefaultGmuSdkAuthorizeCallback() {
                override fun otpCodeResent() {
                    continuation.safeResume(Unit)
                }

                override fun showError(gmuError: GmuError) {
                    continuation.safeResumeWithException(gmuError)
                }
            })
            // This has the same precondition as authorize: Prefs.gmuAuthorizeInfo must be set, or
            // the call throws.
            SimpraGmuModule.resendOtpCode(
                Prefs.gmuAuthorizeInfo!!.gmuUserName, Prefs.gmuAuthorizeInfo!!.gmuPassword
            )
        }
    }

    /**
     * Sends the invoice for a check and transaction, then suspends until invoiceSent or showError.
     * The optional tax codes, invoice type and reference number default to null, and both flags
     * default to false.
     */
    @Suppress("LongParameterList")
    suspend fun sendInvoice(
        ettn: String,
        docType: InvoiceDocType,
        checkId: String,
        transactionId: String,
        description: String?,
        customer: CustomerInformation,
        languageId: String?,
        currencyCode: String?,
        items: List<InvoiceLine>,
        scenario: InvoiceScenarioType,
        withholdingTaxCode: String? = null,
        taxExemptionReasonCode: String? = null,
        invoiceType: InvoiceType? = null,
        systemReferenceNo: String? = null,
        withholdingIncomeTaxExists: Boolean = false,
        isAccommodationTaxAppliedToCheck: Boolean = false
    ): GmuSendInvoiceResponse {
        // Uses the same invoice listener setter as controlInvoiceUser; each call registers its own
        // listener before starting its SDK request.
        return suspendCancellableCoroutine { continuation ->
            SimpraGmuModule.setGmuInvoiceCallback(object : DefaultGmuSdkInvoiceCallback() {
                @Suppress("LongParameterList")
                override fun invoiceSent(
                    ettn: String,
                    invoiceId: String,
                    documentNo: String?,
                    pdfUrl: String?,
                    htmlUrl: String?,
                    customerTaxNo: String?,
                    address: InvoiceAddress?,
                    invoiceDate: String,
                    slipHtmlUrl: String?,
                    deviceZNumber: Int?,
                    serverAppVersion: String?
                ) {
                    // The ettn and customerTaxNo reported by the SDK are not included in the
                    // response.
                    continuation.safeResume(
                        GmuSendInvoiceResponse(
                            invoiceId,
                            documentNo,
                            pdfUrl,
                            htmlUrl,
                            address,
                            invoiceDate,
                            slipHtmlUrl,
                            deviceZNumber,
                            serverAppVersion
                        )
                    )
                }

                override fun showError(gmuError: GmuError) {
                    continuation.safeResumeWithException(gmuError)
                }
            })
            // Currency, the withholding income tax flag and the withholding and exemption codes are
            // grouped into one PriceInformation as the SDK expects. withholdingIncomeTaxExists
            // defaults to false. totalPriceWithTax, invoiceNumber, vkn and isExport carry the
            // description, language id, system reference no and accommodation tax flag.
            SimpraGmuModule.sendInvoice(
                ettn = ettn,
                docType = docType,
                checkId = checkId,
                transactionId = transactionId,
                totalPriceWithTax = description,
                customerInformation = customer,
                invoiceNumber = languageId,
                priceInformation = PriceInformation(
                    currencyCode = currencyCode,
                    withholdingIncomeTaxExists = withholdingIncomeTaxExists,
                    withholdingTaxCode = withholdingTaxCode,
                    taxExemptionReasonCode = taxExemptionReasonCode
                ),
                invoiceLines = items,
                invoiceType = invoiceType,
                vkn = systemReferenceNo,
                isExport = isAccommodationTaxAppliedToCheck,
                invoiceScenarioType = scenario
            )
        }
    }

    /**
     * Reports a payment for a check to the SDK and resumes with the transaction id from
     * transactionPaymentSent. Arguments are passed through by name, except that paymentKind is
     * sent as its kind value and receipt is converted with toGmuReceipt; a null receipt stays
     * null.
     */
    @Suppress("LongParameterList")
    suspend fun sendPayment(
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
        paymentKind: PaymentKind,
        details: Map<String, String>? = null,
        receipt: Receipt?,
    ): String {
        return suspendCancellableCoroutine { continuation ->
            SimpraGmuModule.setGmuTransactionCallback(object : DefaultGmuSdkTransactionCallback() {
                override fun transactionPaymentSent(transactionId: String) {
                    continuation.safeResume(transactionId)
                }

                override fun showError(gmuError: GmuError) {
                    continuation.safeResumeWithException(gmuError)
                }
            })
            SimpraGmuModule.sendPayment(
                amount = amount,
                currency = currency,
                checkId = checkId,
                isManuelEntry = isManuelEntry,
                transactionId = transactionId,
                paymentSystemBrand = paymentSystemBrand,
                installmentCount = installmentCount,
                applicationLabel = applicationLabel,
                transactionStatus = transactionStatus,
                paymentId = paymentId,
                customerId = customerId,
                rrn = rrn,
                logging = logging,
                paymentKind = paymentKind.kind,
                details = details,
                receipt = receipt?.toGmuReceipt()
            )
        }
    }

    /**
     * Opens a transaction for a check and returns the transaction id reported by
     * transactionStarted. It shares the transaction listener setter with sendPayment and
     * finalizeTransaction.
     */
    suspend fun startTransaction(isTokenized: Boolean, checkId: String): String {
        return suspendCancellableCoroutine { continuation ->
            SimpraGmuModule.setGmuTransactionCallback(object : DefaultGmuSdkTransactionCallback() {
                // The transaction type reported by the SDK is ignored.
                override fun transactionStarted(transactionId: String, transactionType: String) {
                    continuation.safeResume(transactionId)
                }

                override fun showError(gmuError: GmuError) {
                    continuation.safeResumeWithException(gmuError)
                }
            })
            SimpraGmuModule.startTransaction(isTokenized, checkId)
        }
    }

    /**
     * Session flags shared by every GmuRepository instance. They are internal, so other code in
     * the module can read or change them.
     */
    companion object {
        /**
         * Set only by init after a successful initDone, and read to skip repeated setup.
         */
        internal var isInitDone = false
        /**
         * Set only when authorizationDone fires, and read by authorize to skip a second login.
         */
        internal var isAuthorizationDone = false

        /**
         * Clears both flags, so the next initAndAuthorize runs SDK init and login again and
         * re-applies the settings taken from Prefs.
         */
        fun resetInitAndAuthStatus() {
            isInitDone = false
            isAuthorizationDone = false
        }
    }
}
