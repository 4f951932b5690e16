/*
 * Holds library-wide callback slots in one object, so that other library code reads whichever
 * handler was last assigned. Only the session slot has a default, and that default always treats
 * the session as valid. Every other slot starts as null, so a reader has to handle a missing
 * handler. Assigning a slot replaces the previous handler, and only one handler is kept per kind.
 */
package com.velmetor.android.simpra.gmu.pos.utils

import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckClosedCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckInvoicePrintCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckPrintCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckRefundCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosErrorCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosInvoiceReportCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosRefundCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosReversalCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosSessionCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosUserInteractionCallback

/**
 * SimpraGmuPos kütüphanesinin geri dönüşlerini (callback) tutmak için oluşturulmuştur.
 */
internal object SimpraGmuPosCallbackManager {
    // Varsayılan oturum kontrolü: oturum her zaman geçerli kabul edilir
    var simpraGmuPosSessionCallback: SimpraGmuPosSessionCallback = object : SimpraGmuPosSessionCallback {
        // The default calls onValidSession at once on the caller's thread, with no check, so any
        // flow gated on the session goes ahead.
        override fun onCheckCurrentUserSession(onValidSession: () -> Unit) {
            onValidSession()
        }
    }

    // Sipariş sonuçlarını yazdırma işlemini gerçekleştirmek için
    var simpraGmuPosCheckPrintCallback: SimpraGmuPosCheckPrintCallback? = null
    /**
     * This and each slot below stay null until assigned. Code that reads a slot should use a safe
     * call so that an unregistered handler is skipped rather than throwing.
     */
    var simpraGmuPosCheckClosedCallback: SimpraGmuPosCheckClosedCallback? = null
    var simpraGmuPosCallback: SimpraGmuPosCallback? = null
    var simpraGmuPosUserInteractionCallback: SimpraGmuPosUserInteractionCallback? = null
    var simpraGmuPosRefundCallback: SimpraGmuPosRefundCallback? = null
    var simpraGmuPosErrorCallback: SimpraGmuPosErrorCallback? = null
    var simpraGmuPosCheckRefundCallback: SimpraGmuPosCheckRefundCallback? = null
    var simpraGmuPosInvoiceReportCallback: SimpraGmuPosInvoiceReportCallback? = null
    var simpraGmuPosCheckInvoicePrintCallback: SimpraGmuPosCheckInvoicePrintCallback? = null
    var simpraGmuPosReversalCallback: SimpraGmuPosReversalCallback? = null
}
