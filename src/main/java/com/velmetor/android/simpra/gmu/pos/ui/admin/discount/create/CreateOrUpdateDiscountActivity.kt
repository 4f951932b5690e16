/*
 * Edits a discount's name, type (amount or percent), and either a value or the dynamic flag, then
 * sends them to the presenter to create or update. An id in the intent extras switches initViews
 * to update mode and asks the presenter for that discount, which returns through showDiscount to
 * fill the form. Changes to the name, value and dynamic checkbox rerun controlSaveButton. Save
 * turns a percent into a fraction before the presenter call, and the presenter's
 * updatedOrCreatedDiscount callback closes the screen.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.discount.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import androidx.core.view.isVisible
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityCreateDiscountBinding
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.pos.utils.extensions.enableDoubleInput
import com.velmetor.android.simpra.gmu.pos.utils.extensions.orZero
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText
import extras.arg
import com.velmetor.android.common.core.binding.view.viewBinding

/**
 * Create or update discount activity
 *
 */
class CreateOrUpdateDiscountActivity :
    BaseMvpActivity<CreateOrUpdateDiscountContract.View, CreateOrUpdateDiscountContract.Presenter>(),
    CreateOrUpdateDiscountContract.View {

    override val binding: ActivityCreateDiscountBinding by viewBinding(ActivityCreateDiscountBinding::inflate)

    /**
     * Set to Update only in initViews when an id is present; it picks which presenter call Save
     * makes.
     */
    private var pageAction = PageAction.Create

    /**
     * Holds the number as the user typed it, so a percent is on the 0–100 scale, not the stored
     * fraction.
     */
    private var discountValue: Double = 0.0

    /**
     * Null when newIntent got no id, which keeps the screen in create mode.
     */
    private val updateDiscountId: String? by arg(EXTRA_DISCOUNT_ID)

    /**
     * Save is enabled when the name has 2 up to maxLength characters and either the discount is
     * dynamic or the value is within 0.01 and the type's maximum. For example, 150 is rejected for
     * Percent (maximum 100) but accepted for Amount (maximum 9999.99).
     */
    private fun controlSaveButton() {
        binding.apply {

            val maxDiscountValue =
                if (radioGroupDiscountType.checkedRadioButtonId == R.id.radioButtonDiscountTypeAmount)
                    9999.99
                else
                    100.00

            buttonSave.isEnabled =
                editTextName.text.length in 2..editTextName.maxLength &&
                    (checkBoxDynamicDiscount.isChecked || discountValue in 0.01..maxDiscountValue)
        }
    }

    private fun createOrUpdateDiscount() {
        val type = binding.radioGroupDiscountType.let {
            when (it.checkedRadioButtonId) {
                R.id.radioButtonDiscountTypeAmount -> AdminDiscount.DiscountType.Amount
                else -> AdminDiscount.DiscountType.Percent
            }
        }

        // A dynamic discount sends null. A percent of 15 is sent as 0.15. An amount is sent as
        // typed.
        val value = when {
            binding.checkBoxDynamicDiscount.isChecked -> null
            type == AdminDiscount.DiscountType.Percent -> discountValue / 100
            else -> discountValue
        }

        // Update is reached only when updateDiscountId was non-null in initViews, so toString()
        // passes the real id.
        if (pageAction == PageAction.Create)
            presenter.createDiscount(binding.editTextName.text, type, value)
        else
            presenter.updateDiscount(
                updateDiscountId.toString(),
                binding.editTextName.text,
                type,
                value
            )
    }

    /**
     * Init views
     *
     */
    override fun initViews() {
        updateDiscountId?.let { discountId ->
            presenter.getDiscountById(discountId)
            pageAction = PageAction.Update
        }
        binding.apply {
            editTextName.addCharacterCallback(
                object : SimpraEditText.CharacterCallback {
                    override fun onCharacterCount(count: Int) {
                        controlSaveButton()
                    }
                }
            )

            // Each parsed number is stored and validation reruns at once.
            editTextValue.editText.enableDoubleInput { value ->
                discountValue = value
                controlSaveButton()
            }

            // Hiding the value field goes with controlSaveButton skipping the value range check
            // while dynamic is checked.
            checkBoxDynamicDiscount.setOnCheckedChangeListener { _, isChecked ->
                editTextValue.isVisible = !isChecked
                controlSaveButton()
            }

            // Switching type resets the value to zero and sets a character limit: 8 for amounts
            // and 6 for percents, which fits "100.00".
            radioGroupDiscountType.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.radioButtonDiscountTypeAmount -> {
                        editTextValue.editText.filters =
                            arrayOf(InputFilter.LengthFilter(8))
                        editTextValue.text = DecimalUtils.format(0.0)
                        editTextValue.hint =
                            getString(R.string.simpra_gmu_pos_discount_type_amount)
                    }
                    R.id.radioButtonDiscountTypePercentage -> {
                        editTextValue.editText.filters =
                            arrayOf(InputFilter.LengthFilter(6))
                        editTextValue.text = DecimalUtils.format(0.0)
                        editTextValue.hint =
                            getString(R.string.simpra_gmu_pos_discount_type_percentage)
                    }
                }
            }

            buttonSave.setDelayedOnClickListener {
                createOrUpdateDiscount()
            }
        }
    }

    /**
     * Show discount
     */
    override fun showDiscount(discount: AdminDiscount) {
        binding.apply {
            editTextName.text = discount.name
            this.toolbar.title = discount.name
            when (discount.type) {
                AdminDiscount.DiscountType.Percent -> {
                    // The radio button is checked before the text is set, because the type
                    // listener resets the value to zero and would overwrite it.
                    radioGroupDiscountType.check(R.id.radioButtonDiscountTypePercentage)
                    // Percents are stored as fractions and shown times 100, so 0.15 shows as 15.
                    // The value is nullable, because Save sends null for dynamic discounts.
                    editTextValue.text =
                        DecimalUtils.format((discount.value.orZero() * 100))
                }
                AdminDiscount.DiscountType.Amount -> {
                    radioGroupDiscountType.check(R.id.radioButtonDiscountTypeAmount)
                    editTextValue.text = DecimalUtils.format(amount = discount.value.orZero())
                }
            }

            // Set last, so its listener hides the value field for a dynamic discount.
            checkBoxDynamicDiscount.isChecked = discount.isDynamic
        }
    }

    /**
     * Provide presenter
     */
    override fun providePresenter(): CreateOrUpdateDiscountContract.Presenter {
        return CreateOrUpdateDiscountPresenter()
    }

    /**
     * Updated or created discount
     *
     */
    override fun updatedOrCreatedDiscount() {
        // Called after a successful save; closing the screen returns to the one that opened it.
        finish()
    }

    private enum class PageAction {
        Create, Update
    }

    companion object {
        private const val EXTRA_DISCOUNT_ID = "EXTRA_DISCOUNT_ID"

        /**
         * Without an id, the extra is stored as null and the screen opens in create mode.
         */
        fun newIntent(
            activity: Activity,
            discountId: String? = null,
        ): Intent {
            return Intent(activity, CreateOrUpdateDiscountActivity::class.java).apply {
                putExtras(
                    Bundle().apply {
                        putString(EXTRA_DISCOUNT_ID, discountId)
                    }
                )
            }
        }
    }
}
