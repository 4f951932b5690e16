/*
 * Keeps one process-wide check state in a StateFlow. Every mutator replaces the current CheckEvent
 * with a modified copy. Because CheckEvent is a data class, a copy equal to the current value
 * emits nothing. Each mutator that sets either check or addProduct clears the other, so the two
 * are never both set.
 */
package com.velmetor.android.simpra.gmu.pos.receivers.check

import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.GmuProperties
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Invoice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object CheckEventReceiver {
    /**
     * Starts with no check, no product and not outdated.
     */
    private val _stateFlow: MutableStateFlow<CheckEvent> = MutableStateFlow(CheckEvent.create())
    val stateFlow = _stateFlow.asStateFlow()

    fun getCurrentCheck() = _stateFlow.value.check

    val currentTransactionId: String?
        get() = _stateFlow.value.gmuProperties?.transactionId

    fun isCheckOutdated() = _stateFlow.value.isCheckOutdated

    fun markCheckAsOutdated() {
        // update re-runs the lambda if another thread changed the value in between, so concurrent
        // changes are not lost.
        _stateFlow.update {
            it.copy(isCheckOutdated = true)
        }
    }

    fun updateCheck(check: Check) {
        _stateFlow.update {
            // A fresh check also resets the outdated flag and the clear reason.
            it.copy(check = check, addProduct = null, isCheckOutdated = false, clearCheckEventType = null)
        }
    }

    fun clearCheck(clearCheckEventType: ClearCheckEventType) {
        _stateFlow.update {
            // gmuProperties and the outdated flag are left unchanged.
            it.copy(clearCheckEventType = clearCheckEventType, check = null, addProduct = null)
        }
    }

    fun addProduct(addProduct: AddProduct) {
        _stateFlow.update {
            // clearCheckEventType is not reset here, so an earlier clear reason stays alongside
            // the product.
            it.copy(addProduct = addProduct, check = null)
        }
    }

    fun addInvoice(check: Check, invoice: Invoice) {
        _stateFlow.update {
            it.copy(check = check.copy(invoice = invoice), addProduct = null)
        }
    }

    fun updateGmuProperties(gmuProperties: GmuProperties) {
        _stateFlow.update {
            it.copy(gmuProperties = gmuProperties)
        }
    }
}
