package com.velmetor.android.simpra.gmu.pos.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.TimeUnit

class DateUtilsTest {

    @Test
    fun reformatsBackendDateForTheCheckList() {
        assertEquals(
            "05.03.2026 / 14:07",
            DateUtils.getDateText(
                "2026-03-05T14:07:09",
                DateUtils.GMU_DATE_TIME_FORMAT,
                DateUtils.DATE_FORMAT_CHECK_LIST_ITEM
            )
        )
    }

    @Test
    fun daysCountTruncatesPartialDays() {
        assertEquals(1L, DateUtils.getDaysCount(0, TimeUnit.HOURS.toMillis(47)))
    }
}
