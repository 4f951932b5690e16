/*
 * Forwards admin discount actions to the AdminDiscountService, which comes from a ServiceCreator
 * property delegate. Create and update build the same request type from name, type and value, and
 * update also passes the id separately. Reads and deletes hand their arguments straight to the
 * service and return its results unchanged.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.discount

import com.velmetor.android.simpra.gmu.pos.api.ServiceCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscountResponse
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.CreateOrUpdateAdminDiscountRequest
import com.velmetor.android.simpra.gmu.pos.repository.base.BaseRepository

class AdminDiscountRepository : BaseRepository() {
    suspend fun createDiscount(
        name: String,
        type: AdminDiscount.DiscountType,
        value: Double?
    ) {
        // A null value is sent as given; AdminDiscount.isDynamic treats null or zero as a dynamic
        // discount.
        service.createDiscount(CreateOrUpdateAdminDiscountRequest(name, type, value))
    }

    suspend fun updateDiscount(
        id: String,
        name: String,
        type: AdminDiscount.DiscountType,
        value: Double?
    ) {
        service.updateDiscount(id, CreateOrUpdateAdminDiscountRequest(name, type, value))
    }

    private val service: AdminDiscountService by ServiceCreator(AdminDiscountService::class, true)

    suspend fun deleteDiscountById(id: String) {
        service.deleteDiscount(id)
    }

    /**
     * The list itself sits in the response's discounts field.
     */
    suspend fun getAllDiscounts(): AdminDiscountResponse {
        return service.getAllDiscounts()
    }

    suspend fun getDiscountById(id: String): AdminDiscount {
        return service.getDiscountById(id)
    }
}
