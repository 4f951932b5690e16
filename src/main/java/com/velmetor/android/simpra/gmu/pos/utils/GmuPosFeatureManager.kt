/*
 * Exposes feature switches from three sources: app boolean resources read on each access, stored
 * preferences, and flags pushed from a server model. Resource access needs
 * ApplicationContextHolder set up before first use.
 */
package com.velmetor.android.simpra.gmu.pos.utils

import android.content.res.Resources
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.FeatureFlags

object GmuPosFeatureManager {

    /**
     * Lazy, so the context is read on first access rather than when the object loads.
     */
    private val resources: Resources by lazy { ApplicationContextHolder.context.resources }

    val finishProductsActivityOnCheckClosedSuccessfully
        get() = resources.getBoolean(R.bool.simpra_gmu_pos_finish_products_activity_on_check_closed_successfully)

    val finishCheckListActivityOnCheckRefundedSuccessfully
        get() = resources.getBoolean(R.bool.simpra_gmu_pos_finish_check_list_activity_on_check_refunded_successfully)

    val shouldLastOpenOrderContinue
        get() = Prefs.shouldLastOpenOrderContinue

    val finishPaymentActivityOnPaymentCreatedSuccessfully
        get() = resources.getBoolean(R.bool.simpra_gmu_pos_finish_payment_activity_on_successful_payment)

    /**
     * True until setGmuFeatureFlags runs.
     */
    var isPartialRefundEnabled: Boolean = true
        private set

    var isTaxDiscountsEnabled: Boolean = true
        private set

    fun setGmuFeatureFlags(flags: FeatureFlags?) {
        // A null flags object or missing field enables the feature rather than disabling it.
        isPartialRefundEnabled = flags?.partialRefund ?: true
        isTaxDiscountsEnabled = flags?.taxDiscount ?: true
    }
}
