// Stands in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): a plain replacement
// with only the members this project calls.
package com.github.mikephil.charting.components

import android.graphics.Typeface

/** Legend settings, stored only: the stand-in draws no legend, and keeps no typeface. */
class Legend : ComponentBase() {
    var textSize = 10f
    var formSize = 8f
    var isWordWrapEnabled = false
    var form = LegendForm.CIRCLE
    var xEntrySpace = 6f
    var yOffset = 3f

    fun setTypeface(tf: Typeface?) {}

    enum class LegendForm { CIRCLE }
}
