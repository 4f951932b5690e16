/*
 * Wraps each check (order) operation in its request model and forwards it to the Retrofit-backed
 * CheckService, usually handing back the Check the server returns so callers can replace their
 * local copy. Most methods make exactly one network call and keep no state, so they can be called
 * in any order the server accepts. The exception is the payment button list, cached in
 * Prefs.paymentButtons: getPaymentButtons reads that cache and falls back to syncPaymentButtons,
 * which is the only method here that writes it. Both paged listings use the fixed
 * Constants.PAGINATION_PAGE_SIZE and return only the inner checkStatusList.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check

import com.velmetor.android.simpra.gmu.pos.api.ServiceCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscountResponse
import com.velmetor.android.simpra.gmu.pos.repository.base.BaseRepository
import com.velmetor.android.simpra.gmu.pos.repository.base.model.CheckIdRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.ApplyAccommodationTaxRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.ApplyDiscountRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.ApplyESmmRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.ApplyTaxDiscountRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CancelCheckRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckFinalizeRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckItemCountModel
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckStatusInfo
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CreateCheckResponse
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CreatePaymentRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CreatePaymentResponse
import com.velmetor.android.simpra.gmu.pos.repository.check.model.MarkCheckAsPartialRefundedRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentButtonsResponse
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentKind
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentStatus
import com.velmetor.android.simpra.gmu.pos.repository.check.model.ReversiblePayment
import com.velmetor.android.simpra.gmu.pos.repository.check.model.UpdateCheckItemCountRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.UpdatePaymentRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.UpdatePaymentStatusRequest
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import com.velmetor.android.simpra.gmu.pos.utils.Prefs

/**
 * Repository for one check's lifecycle: create, edit items, taxes and discounts, take payments,
 * then finalize, cancel or refund.
 */
class CheckRepository : BaseRepository() {

    /**
     * The service is built lazily by the ServiceCreator delegate, on the authenticated client.
     */
    private val service by ServiceCreator(CheckService::class, true)

    /**
     * The apply flag turns the accommodation tax on or off. The returned Check carries the
     * recalculated totals and should replace the caller's copy.
     */
    suspend fun applyAccommodationTax(checkId: String, apply: Boolean): Check {
        return service.applyAccommodationTax(ApplyAccommodationTaxRequest(checkId, apply))
    }

    /**
     * Sent to the withholding income tax endpoint. As above, true applies it and false removes it.
     */
    suspend fun applyESmm(checkId: String, apply: Boolean): Check {
        return service.applyESmm(ApplyESmmRequest(checkId, apply))
    }

    suspend fun applyTaxDiscount(
        checkId: String,
        taxDiscountType: ApplyTaxDiscountRequest.TaxDiscountType,
        taxCode: String?
    ): Check {
        // Passing a null taxCode is how removeTaxDiscount clears the discount through this same
        // endpoint.
        return service.applyTaxDiscount(ApplyTaxDiscountRequest(checkId, taxDiscountType, taxCode))
    }

    suspend fun checkFinalize(
        checkId: String,
        invoiceNo: String?,
        ettn: String?,
        invoiceDate: String?,
        htmlUrl: String?,
        pdfUrl: String?
    ) {
        // CheckFinalizeRequest is built positionally with checkId last. Any invoice field may be
        // null and is passed through unchanged.
        return service.checkFinalize(
            CheckFinalizeRequest(
                invoiceNo,
                ettn,
                invoiceDate,
                htmlUrl,
                pdfUrl,
                checkId
            )
        )
    }

    suspend fun createPayment(
        checkId: String,
        paymentKind: PaymentKind,
        amount: Double,
        paymentTypeId: Int,
        paymentHasNoFinancialValue: Boolean
    ): CreatePaymentResponse {
        // Only paymentKind.kind goes into the body, not the enum itself. The argument order must
        // match the CreatePaymentRequest constructor: kind, amount, payment type, the
        // no-financial-value flag, then checkId.
        return service.createPayment(
            CreatePaymentRequest(
                paymentKind.kind,
                amount, paymentTypeId, paymentHasNoFinancialValue, checkId
            )
        )
    }

    /**
     * Sends the same body as createPayment, but to the agent/payment endpoint rather than
     * agent/order/payment.
     */
    suspend fun createPaymentAsHashed(
        checkId: String,
        paymentKind: PaymentKind,
        amount: Double,
        paymentTypeId: Int,
        paymentHasNoFinancialValue: Boolean
    ): CreatePaymentResponse {
        return service.createPaymentAsHashed(
            CreatePaymentRequest(
                paymentKind.kind,
                amount, paymentTypeId, paymentHasNoFinancialValue, checkId
            )
        )
    }

    suspend fun getCheckStatuses(status: CheckStatusInfo.CheckStatus, pageNumber: Int): List<CheckStatusInfo> {
        // The enum constant's name becomes the path segment, so a status named X requests
        // /order/X. top and skip keep their null defaults, so Retrofit leaves them out of the
        // query.
        return service.getCheckStatuses(status.name, pageNumber, Constants.PAGINATION_PAGE_SIZE).checkStatusList
    }

    /**
     * The partial flag sets or clears the check's partial-refund mark. Nothing is returned.
     */
    suspend fun markCheckAsPartialRefunded(checkId: String, partial: Boolean) {
        return service.markCheckAsPartialRefunded(
            MarkCheckAsPartialRefundedRequest(
                checkId,
                partial
            )
        )
    }

    /**
     * Removal reuses the apply endpoint with taxCode = null. There is no separate delete
     * call for tax discounts.
     */
    suspend fun removeTaxDiscount(checkId: String, type: ApplyTaxDiscountRequest.TaxDiscountType): Check {
        return service.applyTaxDiscount(
            ApplyTaxDiscountRequest(
                checkId,
                type,
                taxCode = null
            )
        )
    }

    suspend fun searchCheckStatus(orderNumber: Int, page: Int): List<CheckStatusInfo> {
        // Through CheckService's default arguments, top and skip also go out as pageSize and page.
        // For example, page 2 with a size of 20 sends pageNumber=2&pageSize=20&top=20&skip=2.
        return service.searchCheckStatus(orderNumber, page, Constants.PAGINATION_PAGE_SIZE).checkStatusList
    }

    suspend fun syncPaymentButtons(): PaymentButtonsResponse {
        // This always goes to the network, even when a cached list exists.
        val response = service.getPaymentButtons()
        // The cache is overwritten only after a successful response. If the call throws, the
        // previous cached value stays.
        Prefs.paymentButtons = response
        return response
    }

    suspend fun updateCheckItemCount(
        checkId: String,
        items: List<CheckItemCountModel>
    ): Check {
        // The item list comes before checkId in the request constructor.
        return service.updateCheckItemCount(UpdateCheckItemCountRequest(items, checkId))
    }

    suspend fun updatePayment(
        paymentId: String,
        userId: String,
        checkId: String,
        paymentKey: String
    ) {
        // paymentId travels in the URL path, not in the body.
        service.updatePayment(
            paymentId,
            UpdatePaymentRequest(
                userId,
                paymentKey,
                checkId
            )
        )
    }

    suspend fun updatePaymentStatus(
        checkId: String,
        paymentId: String,
        paymentStatus: PaymentStatus,
        transactionNumber: String?,
        description: String?,
        creditCardNumberMasked: String?,
        paymentHasNoFinancialValue: Boolean?,
        creditCardPaymentType: String?,
        isNotValid: Boolean?
    ) {
        // Parameter order differs from constructor order: creditCardPaymentType is passed before
        // paymentHasNoFinancialValue. Any change to UpdatePaymentStatusRequest's constructor has
        // to keep these positions aligned.
        service.updatePaymentStatus(
            paymentId,
            UpdatePaymentStatusRequest(
                transactionNumber,
                description,
                creditCardNumberMasked,
                creditCardPaymentType,
                paymentHasNoFinancialValue,
                paymentStatus,
                isNotValid,
                checkId
            )
        )
    }

    suspend fun applyDiscount(checkId: String, adminDiscountId: String, priceValue: Double): Check {
        // The discount id goes in the path. The body holds the price value and the check id.
        return service.applyDiscount(adminDiscountId, ApplyDiscountRequest(priceValue, checkId))
    }

    /**
     * The check identifier is sent in CancelCheckRequest, under the JSON name orderId.
     */
    suspend fun cancel(checkId: String) {
        service.cancel(CancelCheckRequest(checkId))
    }

    /**
     * No body is sent. The new check's identity comes back in CreateCheckResponse.
     */
    suspend fun create(): CreateCheckResponse {
        return service.create()
    }

    suspend fun getAllAppliableDiscounts(): AdminDiscountResponse {
        return service.getAllAppliableDiscounts()
    }

    suspend fun getCheck(id: String): Check {
        return service.getCheck(CheckIdRequest(id))
    }

    suspend fun getPaymentButtons(): PaymentButtonsResponse {
        // The network is used only when the cache is null. A cached list stays in use until
        // syncPaymentButtons is called again.
        return Prefs.paymentButtons ?: syncPaymentButtons()
    }

    suspend fun getPaymentByUserId(userId: String): List<ReversiblePayment> {
        // Returns the payments recorded for this user that can be reversed.
        return service.getUserPayment(userId)
    }

    suspend fun refund(checkId: String) {
        // Refunds by check id alone, with no amount, so the request covers the whole check.
        service.refund(CheckIdRequest(checkId))
    }

    suspend fun removeDiscount(checkId: String, adminDiscountId: String): Check {
        // Sent as a DELETE request that carries the check id in its body.
        return service.removeDiscount(adminDiscountId, CheckIdRequest(checkId))
    }
}
