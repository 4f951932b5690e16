/*
 * Collects a PIN across six EditText fields, one entry per field, and moves focus between them as
 * the user types and deletes. Each field gets a text watcher for entry and a key listener for
 * delete. These feed onTextEntered and onTextDeleted, which restyle the field, move focus through
 * forceFocus and report the joined pin through PinCallback. The fields are made square after the
 * first layout.
 */
package com.velmetor.android.simpra.gmu.pos.ui.authorization

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ViewPinBinding
import extensions.readDigit

@SuppressLint("ClickableViewAccessibility")
class PinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Receives the joined pin: onPinEntered whenever the last field gets text, and onPinDeleted
     * when a delete moves focus back to a filled field.
     */
    interface PinCallback {
        fun onPinEntered(pin: String)
        fun onPinDeleted(pin: String)
    }

    /**
     * Null until setPinCallback runs, so events before then are dropped.
     */
    private var pinCallback: PinCallback? = null

    fun setPinCallback(pinCallback: PinCallback) {
        this.pinCallback = pinCallback
    }

    val pin: String
        get() {
            var pin = ""
            // Joins readDigit of every field in field order and rebuilds the string on each read.
            editTexts.forEach { pin += it.readDigit() }
            return pin
        }

    /**
     * Inflates the layout into this LinearLayout on first access, which the init block triggers
     * through editTexts.
     */
    private val binding: ViewPinBinding by lazy {
        ViewPinBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    /**
     * The order of this list sets both the focus order and the order of characters in pin.
     */
    private val editTexts: ArrayList<EditText> by lazy {
        arrayListOf(
            binding.editTextPinEntry1,
            binding.editTextPinEntry2,
            binding.editTextPinEntry3,
            binding.editTextPinEntry4,
            binding.editTextPinEntry5,
            binding.editTextPinEntry6
        )
    }

    /**
     * Property initializers and init blocks run in declaration order, so binding and editTexts
     * must stay declared above this block.
     */
    init {
        forceFocus(editTexts.first())
        editTexts.forEach { editText ->

            editText.setOnTouchListener { view, motionEvent ->
                editText.onTouchEvent(motionEvent)
                // Puts the cursor at the end so a new keystroke lands after an existing character,
                // which onTextChanged then splits off or uses as a replacement.
                editText.setSelection(editText.text.length)

                // Returning true keeps the view from handling the same event again, since
                // onTouchEvent already ran above.
                return@setOnTouchListener true
            }
            editText.addTextChangedListener(OnTextEnterListener(editText))
            editText.setOnKeyListener(OnTextDeleteListener(editText))
        }
        adjustWidth()
    }

    /**
     * After the first layout, sets every field's height to the first field's measured width so the
     * cells come out square.
     */
    private fun adjustWidth() {
        val editText1 = editTexts.first()
        editText1.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so it runs only once, because changing the heights triggers
                // another layout pass.
                editText1.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width = editText1.measuredWidth

                editTexts.forEach {
                    it.height = width
                    it.invalidate()
                }
            }
        })
    }

    /**
     * Falls back to the first field when every field is filled.
     */
    private fun findFirstEmptyField(): EditText =
        editTexts.firstOrNull { it.text.isEmpty() } ?: editTexts.first()

    /**
     * Null past the last field: index 5 gives getOrNull(6).
     */
    private fun findNext(editText: EditText): EditText? {
        val currentIndex = editTexts.indexOf(editText)
        return editTexts.getOrNull(currentIndex + 1)
    }

    /**
     * Null before the first field: index 0 gives getOrNull(-1).
     */
    private fun findPrevious(editText: EditText): EditText? {
        val currentIndex = editTexts.indexOf(editText)
        return editTexts.getOrNull(currentIndex - 1)
    }

    /**
     * Focuses the view, asks for the soft keyboard and moves the cursor to the end. A null view
     * does nothing, so callers can pass findNext or findPrevious directly.
     */
    private fun forceFocus(view: View?) {
        view ?: return

        view.requestFocus()

        if (view is EditText) {

            val inputMethodManager =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            view.setSelection(view.text.length)
        }
    }

    private inner class OnTextEnterListener(private val editText: EditText) :
        TextWatcher {

        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            val text: String = charSequence.toString()
            if (text.isNotEmpty()) {
                onTextEntered(editText)
            }
            // A second typed character moves on into the next field while that one is still empty
            if (text.length > 1 && findNext(editText) != null) {

                // Example: field 2 holds 4 and the user types 7, giving 47. If field 3 is empty,
                // field 2 is reset to 4 and field 3 gets 7, and field 3's own watcher then moves
                // focus onward.
                if (findNext(editText)?.text?.isEmpty() != false) {
                    editText.setText(text[0].toString())
                    findNext(editText)?.setText(text[1].toString())
                    return
                }
            }

            // Otherwise, at the last field or when the next field is already filled, the new
            // character replaces the old one, so 47 becomes 7. Each setText here re-enters this
            // watcher with a single character.
            if (text.length > 1) {
                editText.setText(text[1].toString())
            }
        }

        override fun afterTextChanged(editable: Editable) {
        }
    }

    private inner class OnTextDeleteListener(private val editText: EditText) :
        OnKeyListener {

        override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
            // Delete is consumed on both down and up, so the EditText's own delete never runs.
            // Only the down event clears the field, so one press clears it once.
            if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACKSLASH) {
                if (keyEvent?.action == KeyEvent.ACTION_DOWN) {
                    onTextDeleted(editText)
                }

                return true
            }
            return false
        }
    }

    /**
     * Marks the field as filled, then focuses the next field or, at the last field, reports the
     * whole pin.
     */
    private fun onTextEntered(editText: EditText) {
        editText.setBackgroundResource(R.drawable.bg_pin_selected)
        val next = findNext(editText)
        if (next == null) {
            pinCallback?.onPinEntered(pin)
        } else {
            forceFocus(next)
        }
    }

    /**
     * Clears this field even if it is already empty. Focus steps back only when the previous field
     * holds a character; in the first field findPrevious is null and focus stays put.
     */
    private fun onTextDeleted(editText: EditText) {
        editText.setText("")
        editText.setBackgroundResource(R.drawable.bg_pin)
        if (findPrevious(editText)?.text?.isEmpty() == false) {
            findPrevious(editText)?.let {
                forceFocus(it)
                pinCallback?.onPinDeleted(pin)
            }
        }

    }

    private val onTouchListener = OnTouchListener { view, motionEvent ->
        forceFocus(findFirstEmptyField())
        return@OnTouchListener true
    }

    /**
     * Each time the view is attached, focus goes to the first empty field.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        forceFocus(findFirstEmptyField())
    }
}
