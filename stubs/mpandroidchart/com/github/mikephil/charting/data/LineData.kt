// Stands in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): a plain replacement
// with only the members this project calls.
package com.github.mikephil.charting.data

/** The data sets a [com.github.mikephil.charting.charts.LineChart] draws. */
class LineData(val dataSets: List<LineDataSet>)
