/*
 * Declares the two sides of the products screen. The presenter side covers product taps and long
 * taps, search, loading groups, payment buttons, back navigation and the current check, which it
 * exposes through getCheck and setCheck. The view side opens sheets, screens and dialogs and keeps
 * the basket button's count and total up to date. The payment and invoice flows cross both sides:
 * view methods open payment or invoice screens, and presenter methods such as setPaymentResult,
 * onInvoiceSent, invoiceSentDialogDismissed and authorizationDone take the outcomes back.
 */
package com.velmetor.android.simpra.gmu.pos.ui.products

import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckPrintCallback
import com.velmetor.android.simpra.gmu.pos.receivers.check.ClearCheckEventType
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.InvoiceInfoHolder
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentButtonResponse
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentButtonsResponse
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentDetail
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentStatus
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductGroup
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.pos.ui.invoice.send.SendInvoiceFragment
import com.velmetor.android.simpra.gmu.pos.ui.products.model.PaymentResult

interface ProductsContract {

    interface Presenter : BasePresenter<View> {

        fun getCheck(): Check

        fun loadProductGroups()

        fun clickProduct(product: Product)

        fun longClickProduct(product: Product)

        fun clickSearchIcon()

        fun getPaymentButtons()

        /**
         * Takes both the held invoice data and the callback's check detail together.
         */
        fun getInvoiceDetail(
            invoiceInfoHolder: InvoiceInfoHolder,
            detailCheck: SimpraGmuPosCheckPrintCallback.SimpraGmuPosInvoiceDetail.DetailCheck
        )

        fun isGmuEnabled(): Boolean

        fun updatePaymentStatus()

        fun handleError(throwable: Throwable)

        fun setCheckAmount()

        fun checkUpdated(check: Check)

        fun setCheck(check: Check)

        fun onInvoiceSent(information: SendInvoiceFragment.SendInvoiceCallback.SentInvoiceInformation)

        fun invoiceSentDialogDismissed()

        fun authorizationDone()

        fun handleClearCheckEvent(eventType: ClearCheckEventType)

        /**
         * Pairs with getPaymentResult. Null is allowed here, the same way onPaymentRequest accepts
         * a nullable result.
         */
        fun setPaymentResult(paymentResult: PaymentResult?)

        fun getPaymentResult(): PaymentResult?

        fun clickPaymentButton(paymentButton: PaymentButtonResponse)

        fun onClickBack()

        fun setPaymentActions(check: Check)

        fun cancelCheck()

        fun addItemsToCheck()

        /**
         * Adds a quantity of the product to the check at the given unit price; a null price takes
         * the product's own price.
         */
        fun addProductToCheckItems(product: Product, quantity: Double, price: Double?)
    }

    interface View : BaseView {

        fun setProductGroups(productGroups: List<ProductGroup>)

        fun openProductInfoEntryBottomSheetFragment(product: Product)

        fun openProductLongClickBottomSheetFragment(product: Product)

        fun openProductSearchActivity()

        fun displayError(throwable: Throwable)

        /**
         * A null response is accepted. Hiding the buttons is a separate call, hidePaymentButtons.
         */
        fun showPaymentButtons(paymentButtons: PaymentButtonsResponse?)

        /**
         * Opens the OTP sheet for the phone number the code was sent to.
         */
        fun showOptBottomSheetDialog(phoneNumber: String)

        /**
         * transactionId may be null, while the check and payment detail are always required.
         */
        fun openSendInvoiceFragment(
            action: SendInvoiceFragment.RequiredAction,
            check: Check,
            paymentDetail: PaymentDetail,
            transactionId: String?
        )

        /**
         * The total amount is passed alongside the check rather than read from it here.
         */
        fun onPaymentRequest(
            check: Check,
            totalAmount: Double,
            paymentDetail: PaymentDetail,
            paymentResult: PaymentResult?
        )

        fun openPaymentActivity(paymentButton: PaymentButtonResponse)

        /**
         * onConfirm and onReject are the presenter's continuations for the two answers, so the
         * view needs no presenter calls of its own for this choice.
         */
        fun showDoYouWantToEnterInvoiceInfoDialog(
            check: Check,
            onConfirm: () -> Unit,
            onReject: () -> Unit
        )

        /**
         * The URL may be null.
         */
        fun showInvoiceSentDialog(invoiceHtmlUrl: String?)

        /**
         * The errorMessage is shown as text alongside the payment status, so it arrives already
         * formatted.
         */
        fun showUnsuccessfulPaymentDialog(
            check: Check,
            errorMessage: String,
            status: PaymentStatus
        )

        fun hidePaymentButtons()

        fun openCheckActivity()

        /**
         * Replaces the count with a whole number. increaseFabButtonByQuantity instead adds a
         * Double, so fractional quantities can raise the shown amount.
         */
        fun setFabButtonCount(checkItemCount: Int)

        fun increaseFabButtonByQuantity(quantity: Double)

        /**
         * Sets the total shown on the basket button, separate from its count.
         */
        fun updateFabButtonTotalAmount(totalAmount: Double)

        fun goBack()

        fun showBasketSaveWarningDialog()

        fun showPaymentCompletedDialog(check: Check)

        fun finishActivity()
    }
}
