/*
 * Loads taxes for the selection screen through the GetAdminTaxes use case and hands a successful
 * result to the view's showTaxes.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.tax

import com.velmetor.android.simpra.gmu.pos.repository.admin.tax.usecase.GetAdminTaxes
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter

class AdminTaxSelectionPresenter : BaseAbstractPresenter<AdminTaxSelectionContract.View>() , AdminTaxSelectionContract.Presenter {

    private val getAdminTaxes: GetAdminTaxes by lazy { GetAdminTaxes() }

    override fun getTaxes() {
        // Only the onSuccess callback is set, so the view changes only when a list arrives.
        getAdminTaxes(this) {
            onSuccess {
                view {
                    showTaxes(it)
                }
            }
        }
    }

}
