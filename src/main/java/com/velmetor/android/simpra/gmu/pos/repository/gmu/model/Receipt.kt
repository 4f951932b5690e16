/*
 * Defines a serializable card-payment receipt for this package, plus two extension functions that
 * copy it to and from the invoice repository's class, also named Receipt. Each conversion is one
 * constructor call that copies every field, with no shared state and no required call order.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Receipt(
    val amount: Double,
    val transactionDate: String,
    val merchantNo: String?,
    val terminalNo: String?,
    val cardNumber: String?,
    val applicationLabel: String?,

    val rrn: String?,
    val aid: String?,
    val responseCode: String?,
    val acquirerId: String?,
    val issuerId: String?,
    val stanNo: String?,
    val bankRefNo: String?,
    val batchNo: Int?
) : Serializable

/**
 * The fully qualified name tells the two same-named Receipt types apart.
 */
@Keep
fun com.velmetor.android.simpra.gmu.repository.invoice.model.Receipt.toGmuPosReceipt(): Receipt {
    // Named arguments bind each value to its parameter by name, so reordering constructor
    // parameters cannot silently swap values.
    return Receipt(
        amount = amount,
        transactionDate = transactionDate,
        merchantNo = merchantNo,
        terminalNo = terminalNo,
        cardNumber = cardNumber,
        applicationLabel = applicationLabel,
        rrn = rrn,
        aid = aid,
        responseCode = responseCode,
        acquirerId = acquirerId,
        issuerId = issuerId,
        stanNo = stanNo,
        bankRefNo = bankRefNo,
        batchNo = batchNo
    )
}

/**
 * This is the reverse of toGmuPosReceipt and copies the same fourteen fields.
 */
@Keep
fun Receipt.toGmuReceipt(): com.velmetor.android.simpra.gmu.repository.invoice.model.Receipt {
    return com.velmetor.android.simpra.gmu.repository.invoice.model.Receipt(
        amount = amount,
        transactionDate = transactionDate,
        merchantNo = merchantNo,
        terminalNo = terminalNo,
        cardNumber = cardNumber,
        applicationLabel = applicationLabel,
        rrn = rrn,
        aid = aid,
        responseCode = responseCode,
        acquirerId = acquirerId,
        issuerId = issuerId,
        stanNo = stanNo,
        bankRefNo = bankRefNo,
        batchNo = batchNo
    )
}
