/*
 * Runs the discount use cases for the list screen in the presenter's view scope. Both use cases
 * are created on first use. A load hands the discounts to the view only if it is still attached. A
 * delete does not touch the view; it sends a DISCOUNT page refresh instead.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.discount.list

import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.usecase.DeleteDiscountById
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.usecase.GetAllAdminDiscounts
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter

class AdminDiscountListPresenter :
    BaseAbstractPresenter<AdminDiscountListContract.View>(),
    AdminDiscountListContract.Presenter {

    private val getAllAdminDiscounts by lazy { GetAllAdminDiscounts() }
    private val deleteDiscountById by lazy { DeleteDiscountById() }

    override fun getDiscounts() {
        getAllAdminDiscounts(this) {
            onSuccess { response ->
                view { showDiscounts(response.discounts) }
            }
        }
    }

    override fun deleteDiscount(discountId: String) {
        deleteDiscountById(this) {
            onSuccess {
                // This goes out through the shared event scope, so the refresh is still sent even
                // if this screen detaches right after the delete.
                sendRefreshPageEvents(RefreshPageType.DISCOUNT)
            }

            // The id reaches the use case only through these params; getDiscounts needs no params.
            params(DeleteDiscountById.Params(discountId))
        }
    }
}
