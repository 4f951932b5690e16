// Stands in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): a plain replacement
// with only the members this project calls.
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.DashPathEffect

/** One line: its entries, legend label and line style. */
class LineDataSet(val entries: List<Entry>, val label: String) {
    var color = Color.BLACK
    /** Line width in dp. */
    var lineWidth = 1f
    /** Stored only: nothing is highlighted. */
    var highLightColor = Color.BLACK
    /** Stored only: circles are not drawn. */
    var circleRadius = 4f
    internal var dashPathEffect: DashPathEffect? = null
        private set

    /** The stand-in draws neither circles nor values, so these three are not kept. */
    fun setCircleColor(color: Int) {}
    fun setDrawValues(enabled: Boolean) {}
    fun setDrawCircles(enabled: Boolean) {}

    fun enableDashedLine(lineLength: Float, spaceLength: Float, phase: Float) {
        dashPathEffect = DashPathEffect(floatArrayOf(lineLength, spaceLength), phase)
    }
}
