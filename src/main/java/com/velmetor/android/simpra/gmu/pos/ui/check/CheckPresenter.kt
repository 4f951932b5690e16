/*
 * Drives the check screen by running repository use cases and turning their results into
 * broadcasts and view calls. Most public methods start one use case with this presenter as owner,
 * give it a params object and an onSuccess handler, and pass the returned check to sendCheckEvent
 * before touching the view. Cancelling branches on Prefs.enableGmu: when it is set, a second use
 * case finalizes the GMU transaction as canceled before the screen closes or the basket-deleted
 * dialog appears. Removing the last item chains into cancelCheck, using the transaction id held by
 * CheckEventReceiver.
 */
package com.velmetor.android.simpra.gmu.pos.ui.check

import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.receivers.check.ClearCheckEventType
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.base.model.ApiErrorCode
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckItemCountModel
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentButtonResponse
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.ApplyAccommodationTax
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.ApplyESmm
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.CancelCheck
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.GetCheck
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.GetPaymentButtons
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.UpdateCheckItemCount
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.FinalizeGmuTransaction
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.pos.utils.extensions.mapToGmuPosError
import com.velmetor.android.simpra.gmu.repository.transaction.model.TransactionStatus

class CheckPresenter : BaseAbstractPresenter<CheckContract.View>(), CheckContract.Presenter {

    /**
     * Each use case is built on first use and then reused by later calls on the same presenter.
     */
    private val cancelCheckUseCase by lazy { CancelCheck() }
    private val updateCheckItemCountUseCase by lazy { UpdateCheckItemCount() }
    private val getCheckUseCase by lazy { GetCheck() }
    private val finalizeGmuTransactionUseCase by lazy { FinalizeGmuTransaction() }
    private val getPaymentButtonUseCase by lazy { GetPaymentButtons() }
    private val applyESmmUseCase by lazy { ApplyESmm() }
    private val applyAccommodationTaxUseCase by lazy { ApplyAccommodationTax() }

    /**
     * The single model is wrapped in a one-element list. The result is only broadcast, with no
     * direct view update, unlike the two tax methods below.
     */
    override fun addItem(checkId: String, checkItemCountModel: CheckItemCountModel) {
        updateCheckItemCountUseCase(this) {

            onSuccess { check ->
                sendCheckEvent(check)
            }

            params(UpdateCheckItemCount.Params(checkId, arrayListOf(checkItemCountModel)))
        }
    }

    override fun applyAccommodationTax(checkId: String, isAccommodationTaxAppliedToCheck: Boolean) {
        applyAccommodationTaxUseCase(this) {

            // The returned detail is both broadcast to listeners and handed straight to this
            // presenter's view.
            onSuccess { checkDetail ->

                sendCheckEvent(checkDetail)

                view {
                    checkDetailUpdated(checkDetail)
                }

            }

            params(ApplyAccommodationTax.Params(checkId, isAccommodationTaxAppliedToCheck))
        }
    }

    override fun applyEsmm(checkId: String, isWithHoldingIncomeTax: Boolean) {
        applyESmmUseCase(this) {

            onSuccess { checkDetail ->

                sendCheckEvent(checkDetail)

                view {
                    checkDetailUpdated(checkDetail)
                }

            }

            params(ApplyESmm.Params(checkId,isWithHoldingIncomeTax))
        }
    }

    override fun cancelCheck(checkId: String, transactionId: String?, isBasketDeletedByUser: Boolean) {
        cancelCheckUseCase(this) {

            onSuccess {

                // The open-checks refresh is sent before the GMU branch, so it is sent even when
                // no transaction is finalized.
                sendRefreshPageEvents(RefreshPageType.OPEN_CHECKS)

                // The preference is read only after the cancel request succeeds, not when
                // cancelCheck is called.
                if (isGmuEnabled()) {
                    cancelGmuTransaction(checkId, transactionId, isBasketDeletedByUser)
                } else {

                    if (isBasketDeletedByUser) {
                        view { showBasketDeletedDialog() }
                    } else {

                        sendClearCheckEvent(ClearCheckEventType.CHECK_ITEMS_REMOVED)

                        view {
                            finishView()
                        }

                    }

                }

            }

            params(CancelCheck.Params(checkId))
        }
    }

    private fun cancelGmuTransaction(
        checkId: String,
        transactionId: String?,
        isBasketDeletedByUser: Boolean
    ) {
        // With a null transactionId this method does nothing, so no dialog is shown and the view
        // is not finished.
        transactionId?.let { id ->
            finalizeGmuTransactionUseCase(this) {
                onSuccess {

                    // Same ending as the non-GMU branch of cancelCheck, but it runs only after
                    // finalization succeeds.
                    if (isBasketDeletedByUser) {
                        view { showBasketDeletedDialog() }
                    } else {

                        sendClearCheckEvent(ClearCheckEventType.CHECK_ITEMS_REMOVED)

                        view {
                            finishView()
                        }

                    }

                }

                // Marks the GMU transaction CANCELED with a fixed description string.
                params(FinalizeGmuTransaction.Params(id, checkId, TransactionStatus.CANCELED, "Canceled"))
            }
        }
    }

    override fun getCheck(checkId: String) {
        getCheckUseCase(this) {
            onSuccess { sendCheckEvent(it) }
            params(GetCheck.Params(checkId))
        }
    }

    override fun longClickProduct(product: Product, checkItemQuantity: Double) {
        view { openProductLongClickBottomSheetFragment(product, checkItemQuantity) }
    }

    override fun removeItem(checkId: String, checkItemCountModel: CheckItemCountModel) {
        updateCheckItemCountUseCase(this) {
            onSuccess { check ->
                view {

                    // The update is broadcast before the emptiness check, so listeners see the
                    // empty check before it is cancelled.
                    sendCheckEvent(check)

                    // Example: removing the only item, with quantity 1, returns a check with no
                    // order items. The check is then cancelled with isBasketDeletedByUser false,
                    // which clears the items and finishes the view instead of showing the basket
                    // dialog.
                    if (check.orderItems.isEmpty()) {
                        cancelCheck(checkId, CheckEventReceiver.currentTransactionId, false)
                    }
                }
            }
            onError { error ->
                val gmuPosError = error.mapToGmuPosError().first

                // A discount larger than the remaining amount gets a dialog asking the user to
                // remove the discount. Every other error is shown with the original error object.
                if (gmuPosError.errorCode == ApiErrorCode.APPLIED_DISCOUNT_IS_BIGGER_THEN_CHECK_AMOUNT.errorCode)
                    view { showRemoveDiscountToRemoveItemDialog() } else view { showError(error) }

            }
            params(
                UpdateCheckItemCount.Params(
                    checkId,
                    arrayListOf(checkItemCountModel)
                )
            )
        }
    }

    override fun updateCheckForPayment(checkId: String, paymentButton: PaymentButtonResponse) {
        // The check is re-fetched and broadcast first, so the payment screen opens only after a
        // successful fetch.
        getCheckUseCase(this) {

            onSuccess { check ->

                sendCheckEvent(check)

                view { launchPaymentActivity(paymentButton) }

            }
            params(
                GetCheck.Params(
                    checkId
                )
            )
        }
    }

    override fun getPaymentButtons() {
        getPaymentButtonUseCase(this) {
            onSuccess { response ->

                val paymentButtons = response.paymentButtons

                view {
                    // An empty button list shows the undefined-button dialog instead of an empty
                    // button row.
                    if (paymentButtons.isEmpty())
                        showUndefinedPaymentButtonDialog()
                    else
                        showPaymentButtons(paymentButtons)
                }

            }
            // Only this request sets showProgress(false). The other methods leave the use case's
            // progress setting unchanged.
            showProgress(false)
        }
    }

    /**
     * Reads the preference on every call, so changes take effect without recreating the presenter.
     */
    override fun isGmuEnabled() = Prefs.enableGmu

}
