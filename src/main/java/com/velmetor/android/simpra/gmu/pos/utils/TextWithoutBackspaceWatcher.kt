/*
 * Reports after each edit whether the text got shorter. beforeTextChanged stores the old length,
 * and afterTextChanged compares it with the new length, then calls the abstract two-argument
 * overload.
 */
package com.velmetor.android.simpra.gmu.pos.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * Metin değiştikten sonra, değişikliğin bir silme işlemi olup olmadığını da bildiren TextWatcher.
 */
abstract class TextWithoutBackspaceWatcher : TextWatcher {
    private var lastLength = 0
    abstract fun afterTextChanged(
        s: Editable,
        deleted: Boolean
    )

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
        lastLength = s.length
    }

    override fun afterTextChanged(s: Editable) {
        // Only a net shrink counts: replacing 2 characters with 3 gives false.
        val deleted = lastLength > s.length
        afterTextChanged(s, deleted)
    }
}
