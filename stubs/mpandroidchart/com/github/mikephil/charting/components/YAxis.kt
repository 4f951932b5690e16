// Stands in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): a plain replacement
// with only the members this project calls.
package com.github.mikephil.charting.components

/** A y axis (the chart's left or right one). */
class YAxis : AxisBase()
