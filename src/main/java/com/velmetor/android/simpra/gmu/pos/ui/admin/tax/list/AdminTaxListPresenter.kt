/*
 * Loads admin taxes through GetAdminTaxes, which is created lazily on first use, and on success
 * passes the returned list to the view's showTaxes. AdminTaxListActivity calls getTaxes when it is
 * created and again on a TAX refresh.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.tax.list

import com.velmetor.android.simpra.gmu.pos.repository.admin.tax.usecase.GetAdminTaxes
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter

class AdminTaxListPresenter :
    BaseAbstractPresenter<AdminTaxListContract.View>(),
    AdminTaxListContract.Presenter {

    private val getAdminTaxes by lazy { GetAdminTaxes() }

    override fun getTaxes() {
        getAdminTaxes(this) {
            onSuccess { taxes ->
                view {
                    showTaxes(taxes)
                }
            }
        }
    }
}
