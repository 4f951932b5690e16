// Stands in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): a plain replacement
// with only the members this project calls.
package com.github.mikephil.charting.components

/** The x axis, drawn along the bottom of the plot. */
class XAxis : AxisBase() {
    var position = XAxisPosition.BOTTOM

    enum class XAxisPosition { BOTTOM }
}
