/*
 * Android UI helpers for colours, keyboard, visibility, toasts, dialogs, throttled clicks, a
 * search menu item and numeric EditText input. Each numeric input sets the field to zero and
 * reports it, then on every edit strips non-digits, rebuilds the number, rewrites the field and
 * reports the value. The watcher is detached while the field is rewritten. The search helpers
 * reach the SearchView's inner EditText by its id.
 */
package com.velmetor.android.simpra.gmu.pos.utils.extensions

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.LayoutEmptyViewBinding
import com.velmetor.android.simpra.gmu.pos.utils.ClickInterval
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.pos.utils.SafeClickListener
import com.velmetor.android.simpra.gmu.pos.utils.TextWithoutBackspaceWatcher

fun Activity.compatColor(colorId: Int) = ContextCompat.getColor(this, colorId)

fun Context.colorArray(arrayId: Int): IntArray {
    val typedArray = this.resources.obtainTypedArray(arrayId)
    // Entries that are not colours resolve to 0, and the TypedArray is recycled only after all
    // entries are read.
    return IntArray(typedArray.length()) {
        typedArray.getColor(it, 0)
    }.also {
        typedArray.recycle()
    }
}

private fun EditText.enableFormattedInput(
    periodPlacementIndexFromRight: Int = 2,
    formatter: (Double) -> String?,
    onValueChanged: (Double) -> Unit
) {
    // The zero value is shown and reported before the watcher is attached, so the caller's state
    // matches the field from the start.
    setText(formatter(0.0))
    setSelection(text.length)
    onValueChanged(0.0)
    addTextChangedListener(object : TextWithoutBackspaceWatcher() {
        override fun afterTextChanged(s: Editable, isBackspace: Boolean) {
            // The watcher is removed during setText, because otherwise setting the formatted text
            // would call afterTextChanged again and recurse.
            removeTextChangedListener(this)
            // Only digits are kept, so any symbols or decimal point the formatter put in are
            // dropped and the number is rebuilt from digits alone.
            val text = s.toString()
                .filter { it.isDigit() }
            // The last digits become the fraction part
            val formattedNumber = if (text.isEmpty()) {
                0.0
            } else {
                // Digits are taken as a whole number scaled down, e.g. "12345" with index 2
                // becomes "123.45"; fewer digits are padded with leading zeros, e.g. "5" becomes "0.05".
                val digits = text.padStart(periodPlacementIndexFromRight + 1, '0')
                // With index 3, "7" pads to "0007" and becomes 0.007.
                digits.insert(digits.length - periodPlacementIndexFromRight, '.').toDouble()
            }
            setText(formatter(formattedNumber))
            onValueChanged(formattedNumber)
            // The cursor moves to the end so the next typed digit is appended to the number.
            setSelection(this@enableFormattedInput.text.length)
            addTextChangedListener(this)
        }
    })
}

internal fun EditText.enableItemquantityInput(
    onItemQuantityChanged: (Int) -> Unit
) {
    setText("0")
    setSelection(this@enableItemquantityInput.text.length)
    onItemQuantityChanged(0)
    addTextChangedListener(object : TextWithoutBackspaceWatcher() {
        override fun afterTextChanged(s: Editable, isBackspace: Boolean) {
            removeTextChangedListener(this)
            val text = s.toString()
                .filter { it.isDigit() }
            val formattedNumber = if (text.isEmpty()) {
                0
            } else {
                // A digit string past the Int range is capped at Int.MAX_VALUE.
                text.toIntOrNull() ?: Int.MAX_VALUE
            }
            // Rewriting the text drops leading zeros, so "007" shows as "7".
            setText(formattedNumber.toString())
            onItemQuantityChanged(formattedNumber)
            setSelection(this@enableItemquantityInput.text.length)
            addTextChangedListener(this)
        }
    })
}


internal fun EditText.enableDoubleInput(onValueChanged: (Double) -> Unit) {
    enableFormattedInput(formatter = DecimalUtils::format, onValueChanged = onValueChanged)
}

internal fun EditText.enablePriceInput(onPriceChanged: (Double) -> Unit) {
    enableFormattedInput(formatter = DecimalUtils::withCurrency, onValueChanged = onPriceChanged)
}

internal fun EditText.enablePercentageInput(onValueChanged: (Double) -> Unit) {
    enableFormattedInput(formatter = DecimalUtils::withPercentage, onValueChanged = onValueChanged)
}

/**
 * Three fraction digits, so typing "1500" gives "1.500", which is 1.5.
 */
internal fun EditText.enableQuantityInput(onQuantityChanged: (Double) -> Unit) {
    enableFormattedInput(periodPlacementIndexFromRight = 3, formatter = DecimalUtils::formatQuantity, onValueChanged = onQuantityChanged)
}

fun Fragment.finish() {
    // Pops the activity's top back stack entry at once, which is not necessarily this fragment,
    // and does nothing if the stack is empty.
    requireActivity().supportFragmentManager.popBackStackImmediate()
}

internal fun MenuItem.hasSearchText(): Boolean {
    // The cast needs the item's action view to already be a SearchView, as setSearchMenu sets up.
    val searchView = actionView as SearchView
    val query: String = searchView.findViewById<EditText>(R.id.search_src_text).text.toString()
    return query.isNotEmpty()
}

fun Activity.hideKeyboard() {
    ContextCompat.getSystemService(this, InputMethodManager::class.java)?.let {
        it.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }
}

internal fun EditText.acceptOnlyLetters() {
    // Each inserted chunk is kept whole if it has at least one non-digit character, so mixed input
    // such as "a1" still gets through. An empty source, as when text is deleted, passes unchanged.
    filters = arrayOf(InputFilter { source, _, _, _, _, _ ->
        if (source == "") return@InputFilter source
        // Input made up only of digits is dropped
        if (Regex("[^0-9]+").containsMatchIn(source.toString())) source else ""
    })
}

fun Activity.toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

fun Activity.toast(messageRes: Int) = Toast.makeText(this, getString(messageRes), Toast.LENGTH_SHORT).show()

fun View.setDelayedOnClickListener(
    interval: ClickInterval = ClickInterval.DEFAULT,
    onSafeClick: ((v: View) -> Unit)?
) {
    // A null callback makes a click do nothing, while SafeClickListener still gets the interval.
    setOnClickListener(SafeClickListener(interval) {
        onSafeClick?.invoke(it)
    })
}

/**
 * Both overloads tag the dialog with DialogFragment's own simple name, not the subclass's, so
 * every dialog shown this way shares one tag.
 */
fun AppCompatActivity.showDialog(dialog: DialogFragment) = dialog.show(supportFragmentManager, DialogFragment::class.java.simpleName)

fun Fragment.showDialog(dialog: DialogFragment) = dialog.show(parentFragmentManager, DialogFragment::class.java.simpleName)

internal fun MenuItem.setSearchMenu(
    activity: Activity,
    maxLength: Int? = Constants.SEARCH_TEXT_DEFAULT_LENGTH,
    inputType: Int? = null,
    textRes: Int,
    onQueryTextChanged: (String) -> Unit,
    finishActivityOnCollapse: Boolean = true,
    expand: Boolean = true
) {
    // This is set before the activity finishes, so query changes fired while the view collapses
    // are not passed to onQueryTextChanged.
    var isFinishingActivityOnCollapse = false
    val searchHint = SpannableString(activity.getString(textRes))
    val spanColor = R.color.simpra_gmu_pos_color_search_text_color.let {
        ContextCompat.getColor(activity, it)
    }
    searchHint.setSpan(spanColor, 0, searchHint.length, 0)
    title = searchHint
    // The view expands before the expand listener is attached, so this first expansion does not go
    // through it.
    if (expand) expandActionView()
    setOnActionExpandListener(object : MenuItem.OnActionExpandListener {

        override fun onMenuItemActionCollapse(menuItem: MenuItem?): Boolean {
            // Returning true lets the collapse go ahead. When finishActivityOnCollapse is false,
            // the view only collapses.
            if (finishActivityOnCollapse) {
                isFinishingActivityOnCollapse = true
                activity.finish()
            }
            return true
        }

        override fun onMenuItemActionExpand(menuItem: MenuItem?): Boolean {
            return true
        }
    })
    with(actionView as SearchView) {
        // Int.MAX_VALUE removes the width cap so the view can take all the width it is given.
        maxWidth = Int.MAX_VALUE
        queryHint = activity.getString(textRes)
        val searchManager = activity.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // Links the view to the activity's searchable configuration, which may be null if the
        // activity declares none.
        val searchableInfo = searchManager.getSearchableInfo(activity.componentName)
        setSearchableInfo(searchableInfo)
        findViewById<EditText>(R.id.search_src_text).apply {
            setTextColor(ContextCompat.getColor(context, R.color.simpra_gmu_pos_color_search_text_color))
            // A null maxLength leaves the field's filters as they are; otherwise they are replaced
            // by a single length filter.
            if (maxLength != null)
                filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        if (inputType != null) setInputType(inputType)
        setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false on submit leaves the SearchView to handle the submit itself.
            override fun onQueryTextSubmit(query: String?): Boolean = false
            override fun onQueryTextChange(newText: String): Boolean {
                if (isFinishingActivityOnCollapse.not()) {
                    onQueryTextChanged(newText)
                }
                return true
            }
        })
    }
}

fun View.showKeyboard() {
    requestFocus()
    ContextCompat.getSystemService(context, InputMethodManager::class.java)?.let {
        it.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

internal fun LayoutEmptyViewBinding.updateEmptyViewLayout(hintText: String, topDrawableRes: Int) {
    root.text = hintText
    // Only the top drawable is set; the 0 values clear the other three sides.
    root.setCompoundDrawablesWithIntrinsicBounds(0, topDrawableRes, 0, 0)
}

internal fun MenuItem.setSearchText(text: String) {
    with(actionView as SearchView) {
        // Setting the text fires onQueryTextChange, so the callback from setSearchMenu also
        // receives this text.
        findViewById<EditText>(R.id.search_src_text).setText(text)
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
