/*
 * Presenter for a screen that creates or edits a discount: it loads one discount into the view,
 * and creates or updates a discount through lazily built use cases. When a create or update
 * completes, it tells the view the save finished and sends a DISCOUNT refresh event.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.discount.create

import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.usecase.CreateAdminDiscount
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.usecase.GetAdminDiscountById
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.usecase.UpdateDiscount
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter

class CreateOrUpdateDiscountPresenter :
    BaseAbstractPresenter<CreateOrUpdateDiscountContract.View>(),
    CreateOrUpdateDiscountContract.Presenter {
    /**
     * Each use case is built on its first call, and that same instance serves later calls.
     */
    private val createAdminDiscount by lazy { CreateAdminDiscount() }
    private val updateDiscount by lazy { UpdateDiscount() }
    private val getAdminDiscountById by lazy { GetAdminDiscountById() }

    /**
     * A null value is passed unchanged into the params.
     */
    override fun createDiscount(name: String, type: AdminDiscount.DiscountType, value: Double?) {
        createAdminDiscount(this) {
            // Only a completion handler is set in this block, so nothing here reacts to a failed
            // create.
            onComplete {
                view { updatedOrCreatedDiscount() }
                sendRefreshPageEvents(RefreshPageType.DISCOUNT)
            }
            params(
                CreateAdminDiscount.Params(
                    name,
                    type,
                    value
                )
            )
        }
    }

    override fun getDiscountById(discountId: String) {
        getAdminDiscountById(this) {
            // The loaded discount goes only to showDiscount, and no failure handler is set here.
            onSuccess { discount -> view { showDiscount(discount) } }
            params(
                GetAdminDiscountById.Params(discountId)
            )
        }
    }

    override fun updateDiscount(
        discountId: String,
        name: String,
        type: AdminDiscount.DiscountType,
        value: Double?
    ) {
        // Runs the same completion steps as createDiscount, with discountId added to pick the
        // record.
        updateDiscount(this) {
            onComplete {
                view { updatedOrCreatedDiscount() }
                sendRefreshPageEvents(RefreshPageType.DISCOUNT)
            }
            params(
                UpdateDiscount.Params(
                    discountId,
                    name,
                    type,
                    value
                )
            )
        }
    }
}
