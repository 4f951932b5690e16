package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.velmetor.android.simpra.gmu.SimpraGmuModule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckTest {

    @Test
    fun finalConsumerLimitIsInclusiveAndCountsTheTotalAfterDiscounts() {
        val limit = SimpraGmuModule.getFinalConsumerAmountLimit().toDouble()
        // Subtotal minus discount lands exactly on the limit, and a total equal to the limit
        // counts as over it.
        val atLimit = Check.create("c1").copy(subAmount = limit + 10.0, discountAmount = 10.0)
        // One cent more discount puts the total just below the limit.
        val belowLimit = atLimit.copy(discountAmount = 10.01)

        assertTrue(atLimit.isTotalAmountOverTheLimit)
        assertFalse(belowLimit.isTotalAmountOverTheLimit)
    }
}
