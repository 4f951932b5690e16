/*
 * Declares the GMU server's REST endpoints as Retrofit calls and the JSON request and response
 * classes they carry. GmuApiClient.request builds the interface, calls one method on it and
 * enqueues the returned Call, so nothing here runs a request by itself. The Gson field names come
 * from each @SerializedName, while @Keep keeps the classes and fields under their names in shrunk
 * builds so the mapping still holds. Many flows chain these calls: a transaction is started, then
 * payments, invoices or finalize are posted under its transactionId.
 */
package com.velmetor.android.simpra.gmu.repository.base

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.velmetor.android.simpra.gmu.repository.city.model.City
import com.velmetor.android.simpra.gmu.repository.definition.model.FinancialApp
import com.velmetor.android.simpra.gmu.repository.definition.model.GetTaxCodeDefinitionsResponse
import com.velmetor.android.simpra.gmu.repository.integrator.status.model.IntegratorStatus
import com.velmetor.android.simpra.gmu.repository.invoice.model.Invoice
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceAddress
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceAlias
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDetail
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceSendRequest
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceValidationType
import com.velmetor.android.simpra.gmu.repository.refund.model.InvoiceInfoResponse
import com.velmetor.android.simpra.gmu.repository.refund.model.RefundType
import com.velmetor.android.simpra.gmu.repository.salereport.model.GetSaleReportResponse
import com.velmetor.android.simpra.gmu.repository.taxoffice.model.TaxOffice
import com.velmetor.android.simpra.gmu.repository.transaction.bulk.model.BulkTransactionRequest
import com.velmetor.android.simpra.gmu.repository.transaction.bulk.model.FinalizeBulkTransactionRequest
import com.velmetor.android.simpra.gmu.repository.transaction.model.PaymentTransaction
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The GMU e-invoice server's endpoints, relative to the base URL given at init. */
interface GmuApi {
    /**
     * The body is built by InitManager.getCacheTime from the stored device and app ids, the public
     * key and the root check.
     */
    @POST("init") fun init(@Body body: InitRequest): Call<InitResponse>
    /**
     * The request carries the user name and password, and the optional fields are set as the login
     * flow needs them, for example otpCode on the second step.
     */
    @POST("auth/login") fun login(@Body body: LoginRequest): Call<LoginResponse>
    /**
     * The body has the same shape as for login, and the answer is read as a loose map, not as a
     * typed class.
     */
    @POST("auth/otp/resend") fun resendOtp(@Body body: LoginRequest): Call<Map<String, Any>>
    @GET("integrators/status") fun integratorStatus(): Call<List<IntegratorStatus>>
    @GET("app-versions") fun appVersions(): Call<List<Any>>
    /**
     * Retrofit URL-encodes taxNo into the path, and InvoiceManager.controlCustomer picks the alias
     * flow from the answer.
     */
    @GET("customers/{taxNo}") fun customer(@Path("taxNo") taxNo: String): Call<CustomerResponse>
    /**
     * The returned transactionId is the {id} that the payment, finalize and invoice calls below
     * need.
     */
    @POST("transactions") fun startTransaction(@Body body: StartTransactionRequest): Call<TransactionResponse>
    /**
     * Posts one PaymentTransaction under a transaction that startTransaction has already opened.
     */
    @POST("transactions/{id}/payments")
    fun sendPayment(@Path("id") transactionId: String, @Body body: PaymentTransaction): Call<TransactionResponse>
    /**
     * Closes the transaction named by the id with the finalize body.
     */
    @POST("transactions/{id}/finalize")
    fun finalize(@Path("id") transactionId: String, @Body body: FinalizeBulkTransactionRequest): Call<TransactionResponse>
    /**
     * Sends several transactions in one request, and the answer only tells whether it succeeded.
     */
    @POST("transactions/bulk") fun bulk(@Body body: BulkTransactionRequest): Call<BulkTransactionResponse>
    /**
     * InvoiceManager posts here once for a plain invoice, and twice (e-check first) in
     * sendInvoiceWithECheck.
     */
    @POST("transactions/{id}/invoice")
    fun sendInvoice(@Path("id") transactionId: String, @Body body: InvoiceSendRequest): Call<SendInvoiceResponse>
    /**
     * Takes the same request body as sending but only returns a validation verdict and message.
     */
    @POST("invoices/validate") fun validateInvoice(@Body body: InvoiceSendRequest): Call<ValidationResponse>
    /**
     * Looks up one invoice by its ettn.
     */
    @GET("invoices/{ettn}") fun invoiceDetail(@Path("ettn") ettn: String): Call<InvoiceDetail>
    @GET("invoices")
    fun invoices(
        @Query("page") page: Int, @Query("size") size: Int, @Query("customerName") customerName: String?,
        @Query("docTypes") docTypes: String?, @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?, @Query("invoiceNumber") invoiceNumber: String?
    ): Call<Page<Invoice>>
    /**
     * The body names the document type and an optional description.
     */
    @POST("invoices/{documentId}/cancel")
    fun cancelInvoice(@Path("documentId") documentId: String, @Body body: CancelInvoiceRequest): Call<IdResponse>
    /**
     * Takes the check number, not a transaction id.
     */
    @GET("checks/{checkNo}/invoice-info") fun invoiceInfo(@Path("checkNo") checkNo: String): Call<InvoiceInfoResponse>
    /**
     * Both payment actions take the payment's id in the path and return the id the server answers
     * with.
     */
    @POST("payments/{id}/refund") fun refundPayment(@Path("id") paymentId: String): Call<IdResponse>
    @POST("payments/{id}/cancel") fun cancelPayment(@Path("id") paymentId: String): Call<IdResponse>
    /**
     * The refund type and either an amount or lineIds describe what the slip covers, and both are
     * nullable.
     */
    @POST("expense-slips") fun createExpenseSlip(@Body body: ExpenseSlipRequest): Call<IdResponse>
    /**
     * Paged search, in which a null name leaves the name filter out.
     */
    @GET("cities")
    fun cities(@Query("page") page: Int, @Query("size") size: Int, @Query("name") name: String?): Call<Page<City>>
    /**
     * A null cityCode leaves the city filter out, so offices of all cities are searched.
     */
    @GET("tax-offices")
    fun taxOffices(
        @Query("page") page: Int, @Query("size") size: Int, @Query("name") name: String?, @Query("cityCode") cityCode: String?
    ): Call<Page<TaxOffice>>
    /**
     * The type is a numeric code, and ExemptionTaxesManager passes the EXEMPTION one.
     */
    @GET("definitions") fun definitions(@Query("type") type: Int): Call<GetTaxCodeDefinitionsResponse>
    @GET("financial-apps") fun financialApps(): Call<List<FinancialApp>>
    /**
     * Both dates are required strings and are sent as query parameters.
     */
    @GET("reports/sales")
    fun saleReport(@Query("startDate") startDate: String, @Query("endDate") endDate: String): Call<GetSaleReportResponse>
}

/**
 * isDeviceRooted is the result of InitManager's check of the su paths, and the ids may be null
 * when init data was never saved.
 */
@Keep data class InitRequest(
    @SerializedName("deviceId") val deviceId: String?, @SerializedName("appId") val appId: String?,
    @SerializedName("appPublicKey") val appPublicKey: String?, @SerializedName("isDeviceRooted") val isDeviceRooted: Boolean
)

/**
 * InitManager stores the limit, doc types and both flags in preferences, and every field is
 * nullable because the server may leave any of them out.
 */
@Keep data class InitResponse(
    @SerializedName("cacheTime") val cacheTime: Long?,
    @SerializedName("finalConsumerAmountLimit") val finalConsumerAmountLimit: Int?,
    @SerializedName("availableInvoiceDocTypes") val availableInvoiceDocTypes: List<InvoiceDocType>?,
    @SerializedName("isAccommodationTaxActive") val isAccommodationTaxActive: Boolean?,
    @SerializedName("isCommercialInvoiceEnabled") val isCommercialInvoiceEnabled: Boolean?
)

/**
 * Only userName and password are required, and the other fields default to null so one class
 * serves both the first login and the OTP steps.
 */
@Keep data class LoginRequest(
    @SerializedName("userName") val userName: String, @SerializedName("password") val password: String,
    @SerializedName("employeeName") val employeeName: String? = null,
    @SerializedName("hashingAppId") val hashingAppId: String? = null,
    @SerializedName("otpCode") val otpCode: String? = null, @SerializedName("clientVersion") val clientVersion: String? = null
)

/**
 * accessToken is the only required field, and GmuApiClient sends the stored ACCESS_TOKEN as a
 * Bearer header on every call.
 */
@Keep data class LoginResponse(
    @SerializedName("accessToken") val accessToken: String, @SerializedName("refreshToken") val refreshToken: String?,
    @SerializedName("companyTaxNo") val companyTaxNo: String?
)

/**
 * One alias lets InvoiceManager choose it directly, and any other count asks the user to choose.
 */
@Keep data class CustomerResponse(
    @SerializedName("taxNo") val taxNo: String, @SerializedName("title") val title: String,
    @SerializedName("aliases") val aliases: List<InvoiceAlias>
)

@Keep data class StartTransactionRequest(
    @SerializedName("checkNo") val checkNo: String, @SerializedName("isTokenized") val isTokenized: Boolean
)

/**
 * transactionId is the id used in the paths of the payment, finalize and invoice calls.
 */
@Keep data class TransactionResponse(
    @SerializedName("transactionId") val transactionId: String,
    @SerializedName("transactionType") val transactionType: String?, @SerializedName("status") val status: Int?
)

@Keep data class BulkTransactionResponse(@SerializedName("success") val success: Boolean)

/**
 * InvoiceManager passes every field on to invoiceSent in this same order.
 */
@Keep data class SendInvoiceResponse(
    @SerializedName("ettn") val ettn: String, @SerializedName("invoiceId") val invoiceId: String,
    @SerializedName("documentNo") val documentNo: String?, @SerializedName("pdfUrl") val pdfUrl: String?,
    @SerializedName("htmlUrl") val htmlUrl: String?, @SerializedName("customerTaxNo") val customerTaxNo: String?,
    @SerializedName("address") val address: InvoiceAddress?, @SerializedName("invoiceDate") val invoiceDate: String,
    @SerializedName("slipHtmlUrl") val slipHtmlUrl: String?, @SerializedName("deviceZNumber") val deviceZNumber: Int?,
    @SerializedName("serverAppVersion") val serverAppVersion: String?
)

/**
 * validationType is read into the InvoiceValidationType enum and the message is optional.
 */
@Keep data class ValidationResponse(
    @SerializedName("validationType") val validationType: InvoiceValidationType, @SerializedName("message") val message: String?
)

@Keep data class CancelInvoiceRequest(
    @SerializedName("description") val description: String?, @SerializedName("docType") val docType: InvoiceDocType
)

/**
 * expenseSlipId and checkNo are required.
 */
@Keep data class ExpenseSlipRequest(
    @SerializedName("checkNo") val checkNo: String, @SerializedName("expenseSlipId") val expenseSlipId: String,
    @SerializedName("refundType") val refundType: RefundType, @SerializedName("amount") val amount: Double?,
    @SerializedName("lineIds") val lineIds: List<String>?, @SerializedName("description") val description: String?
)

/**
 * The one-field answer of the cancel, refund and expense-slip calls.
 */
@Keep data class IdResponse(@SerializedName("id") val id: String)

/**
 * Retrofit hands Gson the full parameterized return type, so items are parsed as the concrete T of
 * each call, for example City or TaxOffice.
 */
@Keep data class Page<T>(
    @SerializedName("total") val total: Int, @SerializedName("totalPages") val totalPages: Int,
    @SerializedName("totalSize") val totalSize: Int, @SerializedName("perPageAmount") val perPageAmount: Int,
    @SerializedName("items") val items: List<T>
)
