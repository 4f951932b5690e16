/*
 * Small helpers for null defaults, lists, strings and Calendar. The Calendar helpers change the
 * receiver in place and return it so calls can chain, while copy gives a separate instance to
 * change.
 */
package com.velmetor.android.simpra.gmu.pos.utils.extensions

import java.util.Calendar
import java.util.Date
import java.util.Locale

inline val Int.Companion.ZERO get() = 0

fun Double?.orZero(): Double = this ?: 0.0

inline val Boolean?.orTrue get() = this ?: true

inline val Boolean?.orFalse get() = this ?: false

inline val String.Companion.EMPTY get() = ""

inline fun <T> MutableList<T>.swap(firstIndex: Int, secondIndex: Int) {
    // The right side reads this[secondIndex] first, then also writes the first value into
    // secondIndex, and the saved value goes to firstIndex.
    this[firstIndex] = this[secondIndex].also { this[secondIndex] = this[firstIndex] }
}

fun String.insert(index: Int, character: Char): String {
    return this.toMutableList().apply { add(index, character) }.joinToString("")
}

inline fun <T> ArrayList<T>.addIf(condition: Boolean, value: T) {
    if (condition) {
        add(value)
    }
}

inline fun Calendar.applyTimeInMillis(timeInMillis: Long): Calendar {
    this.timeInMillis = timeInMillis
    return this
}

fun Calendar.addDays(days: Int): Calendar {
    add(Calendar.DAY_OF_YEAR, days)
    return this
}

inline val Calendar.dayOfWeek get() = get(Calendar.DAY_OF_WEEK)

/** A fresh Calendar set to now on each read. */
val calendarNow: Calendar get() = Calendar.getInstance()

inline fun Calendar.resetFirstDayOfWeek(): Calendar {
    // In the US locale the week starts on Sunday (day 1), so setting MONDAY would jump forward;
    // stepping back a week first lands on the Monday before that Sunday.
    if (Locale.getDefault() == Locale.US && dayOfWeek == 1) {
        addWeeks(-1)
    }
    set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
    return this
}

fun Calendar.addWeeks(weeks: Int): Calendar {
    addDays(weeks * 7)
    return this
}

inline fun Calendar.copy(): Calendar {
    val calendar = Calendar.getInstance()
    // Only the instant is copied; the new instance uses the default time zone and locale, not the
    // receiver's.
    calendar.time = time
    return calendar
}

inline fun Calendar.addMonths(months: Int): Calendar {
    add(Calendar.MONTH, months)
    return this
}

fun Calendar.setDayOfMonth(day: Int): Calendar {
    set(Calendar.DAY_OF_MONTH, day)
    return this
}

fun dateFromMillis(millis: Long): Date = Date(millis)
