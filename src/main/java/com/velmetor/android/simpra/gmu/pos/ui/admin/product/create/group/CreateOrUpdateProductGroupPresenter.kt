/*
 * Presenter for the product group form: it creates a group from a name or updates an existing
 * group's name by id, running lazily built use cases with itself as owner. On success it tells the
 * view which action finished, then broadcasts refresh events so the group list pages reload.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.create.group

import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase.CreateProductGroup
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase.UpdateProductGroup
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter

class CreateOrUpdateProductGroupPresenter :
    BaseAbstractPresenter<CreateOrUpdateProductGroupContract.View>(),
    CreateOrUpdateProductGroupContract.Presenter {

    /**
     * Built on first use and reused for every later create call.
     */
    private val createProductGroup by lazy {
        CreateProductGroup()
    }

    private val updateProductGroup by lazy {
        UpdateProductGroup()
    }

    override fun createProductGroup(productGroupName: String) {
        createProductGroup(this) {
            onSuccess {
                view { createdProductGroup() }
                // A new group triggers a refresh of the active group page only.
                sendRefreshPageEvents(RefreshPageType.PRODUCT_GROUP_ACTIVE)
            }
            params(CreateProductGroup.Params(productGroupName))
        }
    }

    override fun updateProductGroup(productGroupId: String, productGroupName: String, adminProductGroupStatus : AdminProductGroup.Status) {
        updateProductGroup(this) {
            onSuccess {
                view { updatedProductGroup() }
                // An update refreshes both the active and passive group pages.
                sendRefreshPageEvents(RefreshPageType.PRODUCT_GROUP_ACTIVE, RefreshPageType.PRODUCT_GROUP_PASSIVE)
            }
            params(UpdateProductGroup.Params(productGroupId,productGroupName))
        }
    }

}
