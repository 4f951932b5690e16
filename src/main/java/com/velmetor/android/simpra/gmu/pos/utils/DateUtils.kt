/*
 * Converts between Date values and text patterns and computes day spans. Formatter instances are
 * created per call, so no parser state is shared between calls.
 */
package com.velmetor.android.simpra.gmu.pos.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateUtils {
    const val DEFAULT_DATE_FORMAT = "yyyy-MM-dd"
    const val DEFAULT_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    const val GMU_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    const val DATE_FORMAT_SALES_REPORT_SPINNER = "dd.MM.yyyy"
    const val DATE_FORMAT_CHECK_LIST_ITEM = "dd.MM.yyyy / HH:mm"
    const val DATE_FORMAT_CHART = "MM/dd"
    const val DATE_FORMAT_MONTH_NAME = "dd MMM"

    /**
     * Formats in the given locale and the device's default time zone.
     */
    fun Date.format(dateFormat: String, locale: Locale = Locale.getDefault()): String? {
        return SimpleDateFormat(dateFormat, locale).format(this)
    }

    @JvmName("formatDate")
    fun format(date: Date, dateFormat: String, locale: Locale = Locale.getDefault()): String? = date.format(dateFormat, locale)

    fun getDateFromText(
        dateString: String,
        format: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    ): Date {
        // An unparseable string makes parse throw rather than return a value.
        return SimpleDateFormat(format, Locale.ENGLISH).parse(dateString)
    }

    /**
     * Reparses a date string and rewrites it in another pattern, using the default locale for
     * output.
     */
    fun getDateText(dateString: String, currentFormat: String, newFormat: String): String? {
        val date = SimpleDateFormat(currentFormat, Locale.ENGLISH).parse(dateString)
        if (date != null) {
            return date.format(newFormat)
        }
        return null
    }

    /**
     * The result is shifted by the default zone's UTC offset: in UTC+3, local 12:00 is printed as
     * "12:00", read back as 12:00 UTC and so appears as 15:00 local.
     */
    fun getLocaleTime(date: Date, currentFormat: String): Date? {
        val formatter: DateFormat =
            SimpleDateFormat(currentFormat, Locale.getDefault())
        // The formatted local time is read back as UTC
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        // Formatting uses the default zone, unlike the UTC parser above.
        return formatter.parse(date.format(currentFormat)!!)
    }

    fun getDaysCount(start: Long, end: Long): Long {
        val diff: Long = end - start
        // Conversion truncates, so a 36-hour span gives 1 and a negative span gives a negative
        // count.
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
    }
}
