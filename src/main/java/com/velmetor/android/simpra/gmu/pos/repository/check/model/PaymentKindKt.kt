/*
 * Extension functions over the POS check-model PaymentKind: one returns the localized label for
 * each kind from string resources, and the other converts the refund model's PaymentKind into this
 * one by matching constant names.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import android.content.Context

import com.velmetor.android.simpra.gmu.pos.R

fun PaymentKind.getPaymentName(context: Context): String =
    when (this) {
        PaymentKind.Cash -> context.getString(R.string.simpra_gmu_pos_cash)
        PaymentKind.CreditCard -> context.getString(R.string.simpra_gmu_pos_credit_card)
        PaymentKind.IstanbulCard -> context.getString(R.string.simpra_gmu_pos_istanbul_card)
        PaymentKind.SlipInfo -> context.getString(R.string.simpra_gmu_pos_slip_info)
    }

/**
 * Both whens list every constant and have no else branch, so a constant added to either enum stops
 * compilation until it is handled here.
 */
fun com.velmetor.android.simpra.gmu.repository.refund.model.PaymentKind.mapToGmuPosPaymentKind(): PaymentKind {
    return when (this) {
        com.velmetor.android.simpra.gmu.repository.refund.model.PaymentKind.Cash -> PaymentKind.Cash
        com.velmetor.android.simpra.gmu.repository.refund.model.PaymentKind.CreditCard -> PaymentKind.CreditCard
        com.velmetor.android.simpra.gmu.repository.refund.model.PaymentKind.IstanbulCard -> PaymentKind.IstanbulCard
        com.velmetor.android.simpra.gmu.repository.refund.model.PaymentKind.SlipInfo -> PaymentKind.SlipInfo
    }
}
