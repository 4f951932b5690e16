package com.velmetor.android.simpra.gmu.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date part of an invoice as the GMU server reads it. */
fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

/** Time part of an invoice as the GMU server reads it. */
fun formatTime(date: Date): String = SimpleDateFormat("HH:mm:ss", Locale.US).format(date)

/** Byte masked with an Int, e.g. `b and 0xFF` for the unsigned value. */
infix fun Byte.and(other: Int): Int = toInt() and other
