/*
 * Loads a check by id, fetches its invoice detail, and hands the combined result to the registered
 * print callback. The public entry first rejects the request with an error when GMU is disabled in
 * Prefs. Otherwise GetCheck runs, and on success the check feeds the private getInvoiceDetail,
 * which combines the invoice response, the stored authorize info and the check. The callback's
 * showLoading runs while the check loads, and hideLoading runs either when the check fails or when
 * the invoice request completes.
 */
package com.velmetor.android.simpra.gmu.pos.ui.idk

import com.velmetor.android.simpra.gmu.pos.manager.base.BaseAbstractManagerPresenter
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.InvoiceInfoHolder
import com.velmetor.android.simpra.gmu.pos.repository.check.model.InvoiceType
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.GetCheck
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.GetInvoiceDetail
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.pos.utils.SimpraGmuPosCallbackManager
import com.velmetor.android.simpra.gmu.pos.utils.extensions.toGmuPosDetailCheck
import com.velmetor.android.simpra.gmu.pos.utils.extensions.toGmuStoreInfo
import com.velmetor.android.simpra.gmu.pos.utils.extensions.toSimpraGmuPosInvoiceDetail

class CheckInvoicePrintPresenter : BaseAbstractManagerPresenter<CheckInvoicePrintContract.Manager>(), CheckInvoicePrintContract.Presenter {

    private val getInvoiceDetail by lazy { GetInvoiceDetail() }
    private val getCheck by lazy { GetCheck() }

    override fun getCheckInvoiceDetail(checkId: String) {
        // This returns before any use case runs, so no loading is shown in this case.
        if (!Prefs.enableGmu) {
            isViewAttached()
            view {
                showError(Exception("Bu fonksiyon GMU'nun aktif olmasını gerektirmektedir."))
            }
            return
        }

        getCheck(this, {
            onLoading {
                SimpraGmuPosCallbackManager.simpraGmuPosCheckInvoicePrintCallback?.showLoading()
            }
            // The invoice request starts only after the check arrives, because its params come
            // from check.invoiceInfo.
            onSuccess { check -> getInvoiceDetail(check) }
            onError {
                SimpraGmuPosCallbackManager.simpraGmuPosCheckInvoicePrintCallback?.hideLoading()
                onUseCaseError(it)
            }
            params(GetCheck.Params(checkId))
        })
    }


    private fun getInvoiceDetail(check: Check) {
        getInvoiceDetail(this) {
            onSuccess {
                // The holder keeps the check's invoiceInfo but takes the tax number and invoice
                // type from the fetched detail.
                val invoiceInfoHolder = InvoiceInfoHolder(
                    check.invoiceInfo,
                    invoiceTcknVkn = it.customerTaxNo,
                    invoiceType = InvoiceType.fromDocType(it.docTypeEnum)
                )

                val storeInfo = Prefs.gmuAuthorizeInfo.toGmuStoreInfo()

                SimpraGmuPosCallbackManager.simpraGmuPosCheckInvoicePrintCallback?.invoiceDetailFetched(
                    it.toSimpraGmuPosInvoiceDetail(
                        storeInfo,
                        invoiceInfoHolder,
                        check.toGmuPosDetailCheck()
                    )
                )
            }
            onComplete {
                SimpraGmuPosCallbackManager.simpraGmuPosCheckInvoicePrintCallback?.hideLoading()
            }
            // The params are null when the check carries no invoiceInfo; otherwise they hold its
            // ettn.
            params(check.invoiceInfo?.let { GetInvoiceDetail.Params(it.ettn) })
        }
    }
}
