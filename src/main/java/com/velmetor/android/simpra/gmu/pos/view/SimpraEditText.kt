/*
 * Compound input field that wraps an EditText in a hinted layout with an optional right icon, info
 * text, a current/limit counter and a bottom divider, all configured in the constructor from the
 * SimpraEditText XML attributes. Callers then attach behaviour through addCharacterCallback,
 * addKeyboardActionCallback and the click setters, and read or write content through the
 * accessors, which act on the inner editTextField. Within this class, the counter text is
 * refreshed after construction only by the watcher that addCharacterCallback installs.
 */
package com.velmetor.android.simpra.gmu.pos.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velmetor.android.common.core.binding.view.viewBinding
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ViewSimpraEditTextBinding
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.simpra.gmu.pos.utils.extensions.showKeyboard
import androidx.core.content.res.ResourcesCompat

class SimpraEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding by viewBinding(ViewSimpraEditTextBinding::inflate)
    /**
     * A value of 0 means no LengthFilter is installed; it is still passed as the counter's limit.
     */
    var maxLength: Int = 0
        private set
    private var showInputLength: Boolean = false

    init {
        // Every attribute is read before recycle(), and the array must not be used after that
        // call.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpraEditText)
        val defaultTextValue = typedArray.getString(R.styleable.SimpraEditText_defaultText)
        val showRightIcon =
            typedArray.getBoolean(R.styleable.SimpraEditText_showRightIcon, false)
        val rightIconSrc = typedArray.getResourceId(R.styleable.SimpraEditText_rightIconSrc, 0)
        val showInfo = typedArray.getBoolean(R.styleable.SimpraEditText_showInfo, false)
        val infoTextValue = typedArray.getString(R.styleable.SimpraEditText_infoText)
        val infoTextSizeValue =
            typedArray.getDimensionPixelSize(R.styleable.SimpraEditText_infoTextSize, 0)
        val infoTextColorValue =
            typedArray.getColor(R.styleable.SimpraEditText_infoTextColor, 0)
        val infoTextFontFamilyValue =
            typedArray.getResourceId(R.styleable.SimpraEditText_infoTextFontFamily, 0)
        val hint = typedArray.getString(R.styleable.SimpraEditText_hintText)
        val textSize =
            typedArray.getDimensionPixelSize(R.styleable.SimpraEditText_android_textSize, 0)
        val textColor = typedArray.getColor(R.styleable.SimpraEditText_android_textColor, 0)
        val fontFamily =
            typedArray.getResourceId(R.styleable.SimpraEditText_android_fontFamily, 0)
        val inputType = typedArray.getInt(R.styleable.SimpraEditText_android_inputType, 0)
        val imeOptions =
            typedArray.getInt(R.styleable.SimpraEditText_android_imeOptions, 0)
        val nextFocusDown =
            typedArray.getInt(R.styleable.SimpraEditText_android_nextFocusDown, 0)
        maxLength = typedArray.getInt(R.styleable.SimpraEditText_android_maxLength, 0)
        val focusable =
            typedArray.getBoolean(R.styleable.SimpraEditText_android_focusable, true)
        val openKeyboardByDefaultValue =
            typedArray.getBoolean(R.styleable.SimpraEditText_openKeyboardByDefault, false)
        val backgroundValue =
            typedArray.getDrawable(R.styleable.SimpraEditText_background)
        showInputLength = typedArray.getBoolean(R.styleable.SimpraEditText_showInputLength, false)
        typedArray.recycle()
        // The counter needs both the attribute and the resource flag; with showInputLength set and
        // maxLength 50, it starts formatted with 0 and 50.
        if (showInputLength && resources.getBoolean(R.bool.simpra_gmu_pos_input_limitation_text_enabled)) {
            setInputLimitationText(0, maxLength)
            binding.textInputLimitation.visibility = View.VISIBLE
        } else binding.textInputLimitation.visibility = View.GONE
        binding.imageViewRight.visibility = if (showRightIcon) View.VISIBLE else View.GONE
        binding.imageViewRight.setImageResource(rightIconSrc)
        updateTextViewStyle(binding.editTextField, textSize, textColor, fontFamily)
        binding.editTextField.inputType = inputType
        binding.editTextField.imeOptions = imeOptions
        binding.editTextField.nextFocusDownId = nextFocusDown
        if (backgroundValue != null)
            binding.editTextField.background = backgroundValue

        // Assigning filters replaces any the field already had; with maxLength 10, typed or pasted
        // text beyond 10 characters is cut off.
        if (maxLength != 0) {
            val filterArray = arrayOfNulls<InputFilter>(1)
            filterArray[0] = InputFilter.LengthFilter(maxLength)
            binding.editTextField.filters = filterArray
        }

        binding.textInputLayout.hint = hint
        if (openKeyboardByDefaultValue) binding.editTextField.showKeyboard()
        // Set after the filter, so a default text longer than maxLength is cut off as well.
        binding.editTextField.setText(defaultTextValue)
        binding.textViewInfo.visibility = if (showInfo) View.VISIBLE else View.GONE
        binding.textViewInfo.text = infoTextValue
        // With focusable false, neither the field nor its layout can take focus.
        binding.editTextField.isFocusableInTouchMode = focusable
        binding.editTextField.isFocusable = focusable
        binding.textInputLayout.isFocusableInTouchMode = focusable
        binding.textInputLayout.isFocusable = focusable
        updateTextViewStyle(
            binding.textViewInfo, infoTextSizeValue, infoTextColorValue, infoTextFontFamilyValue
        )
        // The divider colour tracks the field's focus, switching between the focused and unfocused
        // bottom-line colours.
        binding.editTextField.setOnFocusChangeListener { _, hasFocus ->
            binding.dividerInputField.setBackgroundColor(
                if (hasFocus) {
                    ContextCompat.getColor(context, R.color.simpra_gmu_pos_color_focused_bottom_line_edit_text)
                } else {
                    ContextCompat.getColor(context, R.color.simpra_gmu_pos_color_unfocused_bottom_line_edit_text)
                }
            )
        }
    }

    /**
     * Fills the counter from a string resource, formatted with the current length and the limit.
     */
    internal fun setInputLimitationText(current: Int, limit: Int) {
        binding.textInputLimitation.text =
            context.getString(R.string.simpra_gmu_pos_input_limitation, current, limit)
    }

    private fun updateTextViewStyle(textView: TextView, size: Int, color: Int, fontFamily: Int) {
        // A value of 0 means the attribute was not set, so the view keeps its own style; the size
        // is applied in pixels because getDimensionPixelSize already converted it.
        if (size != 0) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        if (color != 0) textView.setTextColor(color)
        if (fontFamily != 0) textView.typeface = ResourcesCompat.getFont(context, fontFamily)
    }

    /**
     * Turns typing off and greys the control: a passive background on the field, the layout and
     * the root, 70% alpha, and a hidden divider. A later enableInput(true) only re-enables typing,
     * and the colours, alpha and divider set here remain.
     */
    fun disableEdit() {
        enableInput(false)

        editText.setBackgroundColor(
            ContextCompat.getColor(editText.context, R.color.simpra_gmu_pos_color_input_layout_passive)
        )
        editText.alpha = 0.7f
        binding.textInputLayout.setBackgroundColor(
            ContextCompat.getColor(context, R.color.simpra_gmu_pos_color_input_layout_passive)
        )
        // INVISIBLE keeps the divider's space, so the layout does not shift.
        binding.dividerInputField.visibility = View.INVISIBLE
        binding.SimpraEditTextRelativeLayout.setBackgroundColor(
            ContextCompat.getColor(context, R.color.simpra_gmu_pos_color_input_layout_passive)
        )
    }

    /**
     * Each call adds another watcher. After every edit, the callback gets the untrimmed length and
     * the counter is refreshed; typing a 5th character with maxLength 20 reports 5 and formats the
     * counter with 5 and 20.
     */
    fun addCharacterCallback(characterCallback: CharacterCallback) {
        binding.editTextField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    characterCallback.onCharacterCount(editable.length)
                    setInputLimitationText(editable.length, maxLength)
                }
            }
        })
    }

    fun addKeyboardActionCallback(keyboardActionCallback: KeyboardActionCallback) {
        // Replaces any earlier editor action listener. Only IME_ACTION_DONE is consumed, and
        // returning false for other actions leaves them to the EditText's default handling.
        binding.editTextField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                keyboardActionCallback.onDoneClick()
                true
            } else false
        }
    }

    /**
     * The listener is also set on the inner field and layout, because taps land on those children
     * rather than on this container.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        super.setOnClickListener(onClickListener)
        binding.editTextField.setOnClickListener(onClickListener)
        binding.textInputLayout.setOnClickListener(onClickListener)
    }

    fun setRightIconClickListener(onClick: () -> Unit) {
        binding.imageViewRight.setDelayedOnClickListener { onClick() }
    }

    fun showInfo(show: Boolean) {
        if (show) binding.textViewInfo.visibility = View.VISIBLE
        else if (!show) binding.textViewInfo.visibility = View.GONE
        binding.textViewInfo.visibility == View.VISIBLE
    }

    interface KeyboardActionCallback {
        fun onDoneClick()
    }

    interface CharacterCallback {
        fun onCharacterCount(length: Int)
    }

    // region Accessors
    val editText: EditText
        get() = binding.editTextField

    val rightIcon: ImageView
        get() = binding.imageViewRight

    /**
     * Reads trimmed, so "  abc " reads back as "abc" while the field keeps the spaces; the setter
     * stores the value untrimmed.
     */
    var text: String
        get() = binding.editTextField.text.toString().trim()
        set(value) = setText(value)

    /**
     * The JVM name is changed because the text property's setter already compiles to
     * setText(String), which would clash with this method.
     */
    @JvmName("setTextValue")
    fun setText(value: String?) {
        binding.editTextField.setText(value)
    }

    fun enableInput(enable: Boolean) {
        binding.editTextField.isEnabled = enable
    }

    /**
     * The hint belongs to the surrounding layout, not to the EditText.
     */
    var hint: String?
        get() = binding.textInputLayout.hint?.toString()
        set(hint) {
            binding.textInputLayout.hint = hint
        }
    // endregion
}
