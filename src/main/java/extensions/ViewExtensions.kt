package extensions

import android.widget.EditText

/** The field's text as typed; an empty field gives "". */
fun EditText.readDigit(): String = text.toString()
