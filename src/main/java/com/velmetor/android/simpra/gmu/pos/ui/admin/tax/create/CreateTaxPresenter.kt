/*
 * Asks CreateTaxUseCase to create a tax from a name and rate. On success it tells the view the tax
 * was created and then sends a TAX refresh event, which AdminTaxListActivity handles by reloading
 * its list.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.tax.create

import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.admin.tax.usecase.CreateTaxUseCase
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter

class CreateTaxPresenter : BaseAbstractPresenter<CreateTaxContract.View>(), CreateTaxContract.Presenter {

    private val createTax by lazy { CreateTaxUseCase() }

    override fun createTax(taxName: String, taxRate: Double) {
        createTax(this) {
            onSuccess {
                view {
                    createdTax()
                }
                sendRefreshPageEvents(RefreshPageType.TAX)
            }
            params(CreateTaxUseCase.Params(taxName, taxRate))
        }
    }
}
