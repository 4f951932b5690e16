/*
 * A bottom sheet that collects one discount value, read as a percentage or an amount depending on
 * the type passed to newInstance. initViews sets the input's length filter and hint for that type.
 * Each edit stores the parsed number and re-checks whether OK may be pressed. Pressing OK hands
 * the value to the callback registered through setListener and closes the sheet, and a percentage
 * is divided by 100 first.
 */
package com.velmetor.android.simpra.gmu.pos.ui.discount

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount.DiscountType
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseBottomSheet
import com.velmetor.android.simpra.gmu.pos.databinding.BottomSheetDiscountValueInputBinding
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.pos.utils.extensions.enableDoubleInput
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.common.core.binding.view.viewBinding

class DiscountValueInputBottomSheet : BaseBottomSheet() {

    /**
     * The type travels in the fragment arguments, so it is available again when the fragment is
     * recreated from saved state.
     */
    companion object {
        private const val EXTRA_DISCOUNT_TYPE = "EXTRA_DISCOUNT_TYPE"

        fun newInstance(
            discountType: DiscountType
        ): DiscountValueInputBottomSheet = DiscountValueInputBottomSheet().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_DISCOUNT_TYPE, discountType)
            }
        }
    }

    override val binding by viewBinding(BottomSheetDiscountValueInputBinding::inflate)

    /**
     * This works only on instances built by newInstance, because requireArguments throws when no
     * arguments bundle was set.
     */
    private val discountType by lazy {
        requireArguments().getSerializable(EXTRA_DISCOUNT_TYPE) as DiscountType
    }

    /**
     * This starts at 0.0, which lies below the 0.01 minimum, so OK stays disabled until a positive
     * value is entered.
     */
    private var discountValue: Double = 0.0

    private var discountValueListener: ((Double) -> Unit)? = null

    private fun controlSaveButton() {
        // For example, a percent value of 12.5 with text "12.5" has length 4 and fits 0.01..100,
        // so OK is enabled, while 150 percent or an amount of 10000 keeps it disabled.
        val limit = if (discountType == DiscountType.Amount) 9999.99 else 100.0
        with(binding.buttonOk) {
            isEnabled =
                binding.editTextDiscountValue.text.length in 2..16 && discountValue in 0.01..limit
        }
    }

    override fun initViews(view: View) {
        with(binding.editTextDiscountValue) {
            when (discountType) {
                DiscountType.Percent -> {
                    editText.filters = arrayOf(InputFilter.LengthFilter(6))
                    text = DecimalUtils.format(0.0)
                    hint = getString(R.string.simpra_gmu_pos_discount_type_percentage)
                }
                DiscountType.Amount -> {
                    editText.filters = arrayOf(InputFilter.LengthFilter(8))
                    text = DecimalUtils.format(0.0)
                    hint = getString(R.string.simpra_gmu_pos_discount_type_amount)
                }
            }
            // Each value the extension reports replaces discountValue, and the button state is
            // then re-checked.
            editText.enableDoubleInput { value ->
                discountValue = value
                controlSaveButton()
            }
        }
        binding.buttonOk.setDelayedOnClickListener {
            // A percentage is handed to the listener as a fraction
            val valueInDouble =
                if (discountType == DiscountType.Percent) discountValue / 100 else discountValue
            // If no listener was set, the value is dropped, but the sheet is still dismissed.
            discountValueListener?.invoke(valueInDouble)
            dismiss()
        }
        binding.buttonClose.setDelayedOnClickListener {
            dismiss()
        }
    }

    /**
     * This returns the sheet itself, so it can be chained after newInstance.
     */
    fun setListener(listener: (value: Double) -> Unit) = apply {
        discountValueListener = listener
    }
}
