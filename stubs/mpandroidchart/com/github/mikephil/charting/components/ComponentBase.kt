// Stands in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): a plain replacement
// with only the members this project calls.
package com.github.mikephil.charting.components

/** What axes and the legend share. The stand-in draws no text, so the text colour is not kept. */
abstract class ComponentBase {
    var isEnabled = true
    fun setTextColor(color: Int) {}
}
