/*
 * Shows a bottom sheet for entering a new tax's name and percentage rate. The add button stays
 * disabled until the input passes controlAddButton. A click hands the name and rate to the
 * presenter, and the presenter's createdTax callback runs the optional listener and closes the
 * sheet.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.tax.create

import android.view.View
import com.velmetor.android.common.core.binding.view.viewBinding
import com.velmetor.android.simpra.gmu.pos.databinding.BottomSheetCreateTaxBinding
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpBottomSheet
import com.velmetor.android.simpra.gmu.pos.utils.extensions.enablePercentageInput
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText

class CreateTaxBottomSheet :
    BaseMvpBottomSheet<CreateTaxContract.View, CreateTaxContract.Presenter>(),
    CreateTaxContract.View {

    /**
     * Holds the value from the percentage input callback; it starts at 0.0, but the button stays
     * disabled while the rate field is empty.
     */
    private var taxValue: Double = 0.0
    private var onTaxCreatedListener: (() -> Unit)? = null
    override val binding by viewBinding(BottomSheetCreateTaxBinding::inflate)

    private fun controlAddButton() {
        val maxLength = binding.editTextTaxName.maxLength
        val nameLength = binding.editTextTaxName.text.length

        // A 1-character name or a rate of 120 disables the button, while a 3-character name within
        // maxLength with rate 18 enables it.
        binding.buttonAddNewTax.isEnabled = nameLength in 2..maxLength &&
                binding.editTextTaxRate.text.isNotEmpty() &&
                taxValue <= 100
    }

    override fun createdTax() {
        onTaxCreatedListener?.let { it() }
        dismiss()
    }

    override fun initViews(view: View) {
        // Each change to either field, and each parsed rate, re-runs the button check.
        binding.editTextTaxName.addCharacterCallback(object : SimpraEditText.CharacterCallback{
            override fun onCharacterCount(count: Int) {
                controlAddButton()
            }
        })

        binding.editTextTaxRate.addCharacterCallback(object : SimpraEditText.CharacterCallback{
            override fun onCharacterCount(count: Int) {
                controlAddButton()
            }
        })

        binding.editTextTaxRate.editText.enablePercentageInput {
            taxValue = it
            controlAddButton()
        }

        binding.buttonAddNewTax.setDelayedOnClickListener {
            presenter.createTax(
                binding.editTextTaxName.text,
                taxValue
            )
        }

        binding.dialogCloseButton.setDelayedOnClickListener { dismiss() }
    }

    /**
     * Returns this so the call can be chained onto newInstance().
     */
    fun setOnTaxCreatedListener(listener: () -> Unit) = this.apply {
        onTaxCreatedListener = listener
    }

    override fun providePresenter() = CreateTaxPresenter()

    companion object {
        fun newInstance(): CreateTaxBottomSheet {
            return CreateTaxBottomSheet()
        }
    }
}
