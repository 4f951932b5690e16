/*
 * Pairs a refund document line with a mutable selection flag and makes it Java-serializable.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial.model

import com.velmetor.android.simpra.gmu.repository.refund.model.DocumentLine
import java.io.Serializable

data class SelectableDocumentLine(
    val documentLine: DocumentLine,
    var isSelected: Boolean = false
) : Serializable
