/*
 * A LinearLayout that writes a check's totals, payments and tax rows into its bound layout, and
 * lets the user fold a detail section open or shut by tapping the summary row. update is the entry
 * point: it formats amounts with DecimalUtils.withCurrency, shows either a payment list in the
 * recycler adapter or a single payment line, and shows or hides optional rows based on the check's
 * values. Taps go through changeSummaryViewState to bottomInOut, which animates the closable
 * section and switches its visibility.
 */
package com.velmetor.android.simpra.gmu.pos.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ViewCheckSummaryBinding
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.DocumentType
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Payment
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.detail.AdminCheckPaymentRecyclerAdapter
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.pos.utils.extensions.orZero
import extensions.isNotNullOrEmpty
import com.velmetor.android.common.core.binding.view.viewBinding

class CheckSummaryView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val binding: ViewCheckSummaryBinding by viewBinding(ViewCheckSummaryBinding::inflate)
    /**
     * The adapter is created lazily, on first use in init, and reused across calls to update,
     * which replace its items.
     */
    private val adminCheckPaymentRecyclerAdapter by lazy { AdminCheckPaymentRecyclerAdapter() }

    init {
        binding.recyclerViewPaymentItems.apply {
            adapter = adminCheckPaymentRecyclerAdapter
        }
        binding.linearLayoutSummary.setOnClickListener {
            changeSummaryViewState()
        }
    }

    /**
     * Starts the slide animation first and then sets the final visibility: VISIBLE for slide-in,
     * GONE for slide-out.
     */
    private fun bottomInOut(context: Context, view: View, visible: Boolean) {

        if (visible) {
            view.startAnimation(
                android.view.animation.AnimationUtils.loadAnimation(
                    context, R.anim.slide_bottom_in
                )
            )

            view.visibility = VISIBLE
        } else {
            view.startAnimation(
                android.view.animation.AnimationUtils.loadAnimation(
                    context, R.anim.slide_bottom_out
                )
            )

            view.visibility = GONE
        }
    }

    /**
     * The closable section's current visibility is the only open/closed state, so each tap flips
     * it and swaps the indicator drawable to match.
     */
    private fun changeSummaryViewState() {
        if (binding.linearLayoutClosable.visibility == View.GONE) {
            bottomInOut(context, binding.linearLayoutClosable, true)
            binding.summaryIndicator.setBackgroundResource(R.drawable.ic_summary_indicator_bottom)
        } else {
            bottomInOut(context, binding.linearLayoutClosable, false)
            binding.summaryIndicator.setBackgroundResource(R.drawable.ic_summary_indicator_top)
        }
    }

    /**
     * A null check leaves every view as it was.
     */
    fun update(check: Check?) {
        check ?: return

        // The shown tax excludes withholding and exemption totals, e.g. a total tax of 18.0 with
        // withholding 3.0 and exemption 0.0 displays 15.0.
        val taxAmount =
            check.totalTaxAmount - check.withholdingTaxTotalAmount.orZero() - check.exemptionTaxTotalAmount.orZero()

        binding.textViewPaidAmount.text = DecimalUtils.withCurrency(check.paidAmount)
        binding.tvRemainingAmount.text = DecimalUtils.withCurrency(check.unpaidAmount)
        binding.textViewTotalAmount.text = DecimalUtils.withCurrency(check.totalAmount)
        binding.textViewTaxAmount.text = DecimalUtils.withCurrency(taxAmount)

        // Any refunded payment switches the paid label to the refunded-amount text; nothing here
        // sets it back to the paid text.
        check.payments?.forEach {
            if (it.status == Payment.Status.REFUNDED) {
                binding.textViewPaidAmountLabel.text =
                    context.getString(R.string.simpra_gmu_pos_summary_refunded_amount)
            }
        }

        // Only successful payments are listed, so a refunded or other payment never shows in the
        // single line or the list.
        val payments =
            check.payments?.filter { it.status == Payment.Status.SUCCESSFUL }?.toCollection(
                ArrayList()
            )

        // With no successful payments the closed-check block keeps whatever visibility it already
        // had.
        if (payments.isNotNullOrEmpty()) {
            binding.linearLayoutClosedCheck.visibility = VISIBLE
            // Two or more payments go to the recycler list; exactly one gets the compact
            // single-method row.
            if (payments!!.size > 1) {
                binding.relativeLayoutMultipleMethod.visibility = VISIBLE
                binding.relativeLayoutSingleMethod.visibility = GONE
                adminCheckPaymentRecyclerAdapter.setItems(payments)
            } else {
                binding.relativeLayoutMultipleMethod.visibility = GONE
                binding.relativeLayoutSingleMethod.visibility = VISIBLE
                payments.single().let { payment ->
                    val cardNumber = payment.cardNumber
                    // A card number shorter than four characters is shown whole, since takeLast
                    // returns the full string.
                    binding.paymentAmountSingle.text = if (cardNumber.isNullOrEmpty()) {
                        payment.paymentButtonTitle
                    } else {
                        // Only the last four digits of the card number are shown
                        context.getString(
                            R.string.simpra_gmu_pos_payment_type_with_card_number,
                            payment.paymentButtonTitle,
                            "** ${cardNumber.takeLast(4)}"
                        )
                    }
                }
            }
        }

        // The discount row appears only for a strictly positive amount; a zero or negative
        // discount hides it.
        binding.relativeLayoutDiscountAmount.visibility =
            if (check.discountAmount > 0.0) VISIBLE else GONE
        binding.textViewDiscountAmount.text = DecimalUtils.withCurrency(check.discountAmount)

        // The row shows if either tax code is non-empty; when both codes are set, the exemption
        // amount and label take precedence in the text below.
        binding.relativeLayoutTaxDiscountAmount.visibility =
            if (check.exemptionTaxCode.isNullOrEmpty().not() || check.withholdingTaxCode.isNullOrEmpty()
                    .not()
            ) VISIBLE else GONE
        if (check.exemptionTaxCode != null) {
            binding.textViewTaxDiscountAmount.text =
                DecimalUtils.withCurrency(check.exemptionTaxTotalAmount)
            binding.textViewTaxDiscountName.text =
                context.getString(R.string.simpra_gmu_pos_exemption_tax)
        } else if (check.withholdingTaxCode != null) {
            binding.textViewTaxDiscountAmount.text =
                DecimalUtils.withCurrency(check.withholdingTaxTotalAmount)
            binding.textViewTaxDiscountName.text =
                context.getString(R.string.simpra_gmu_pos_withholding_tax)
        }

        // The withholding income tax row is shown only for the E_SMM document type.
        binding.relativeLayoutWithholdingTaxAmount.visibility =
            if (check.documentType == DocumentType.E_SMM) VISIBLE else GONE
        binding.textViewWithholdingTaxDiscountAmount.text =
            DecimalUtils.withCurrency(check.withholdingIncomeTaxAmount)

        // A null accommodation tax counts as 0.0 and hides the row.
        binding.relativeLayoutAccommodationTaxAmount.visibility =
            if ((check.totalAccommodationTaxAmount ?: 0.0) > 0.0) VISIBLE else GONE
        binding.textViewAccommodationTaxAmount.text =
            DecimalUtils.withCurrency(check.totalAccommodationTaxAmount)

        // The subtotal row is shown only when it differs from the total, e.g. total 100.0 with
        // subtotal 90.0 shows it, while 100.0 and 100.0 hide it.
        binding.relativeLayoutSubtotal.visibility =
            if (check.totalAmount != check.totalSubAmount) VISIBLE else GONE
        binding.textViewSubtotal.text = DecimalUtils.withCurrency(check.totalSubAmount)
    }
}
