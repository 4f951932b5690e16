// Stands in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): a plain replacement
// with only the members this project calls.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight

/**
 * A line chart view: keeps its data, axes, legend and settings, and draws one polyline per data set
 * in the set's colour, scaled to the view, plus the enabled axis lines. With no data it draws the
 * no-data text. It has no touch, zoom, highlight or animation handling.
 */
class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var data: LineData? = null
    /** Stored only: nothing here highlights an entry, so the marker is never drawn. */
    var marker: MarkerView? = null
    /** Stored only: the chart draws no description. */
    var description: Description? = null
    /** The y range always fits all entries, as nothing zooms or scrolls. */
    var isAutoScaleMinMaxEnabled = false
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val legend = Legend()
    private var noDataText = ""
    private val extraOffsets = FloatArray(4)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    /** No zooming in this stand-in. */
    fun setScaleEnabled(enabled: Boolean) {}

    /** No highlights are drawn; redraws. */
    fun highlightValues(highs: Array<Highlight>?) = invalidate()

    /** Draws the data at once, without animation. */
    fun animateXY(durationMillisX: Int, durationMillisY: Int, easing: Easing) = invalidate()

    fun setNoDataText(text: String) {
        noDataText = text
    }

    /** Extra space in dp around the plot: left, top, right, bottom. */
    fun setExtraOffsets(left: Float, top: Float, right: Float, bottom: Float) {
        floatArrayOf(left, top, right, bottom).copyInto(extraOffsets)
    }

    override fun onDraw(canvas: Canvas) {
        val density = resources.displayMetrics.density
        paint.pathEffect = null
        val lineData = data
        if (lineData == null) {
            paint.style = Paint.Style.FILL
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = 12 * density
            canvas.drawText(noDataText, width / 2f, height / 2f, paint)
            return
        }
        val left = paddingLeft + extraOffsets[0] * density
        val top = paddingTop + extraOffsets[1] * density
        val right = width - paddingRight - extraOffsets[2] * density
        val bottom = height - paddingBottom - extraOffsets[3] * density
        paint.style = Paint.Style.STROKE
        if (xAxis.isEnabled) drawAxisLine(canvas, xAxis.axisLineColor, xAxis.axisLineWidth, left, bottom, right, bottom)
        if (axisLeft.isEnabled) drawAxisLine(canvas, axisLeft.axisLineColor, axisLeft.axisLineWidth, left, top, left, bottom)
        if (axisRight.isEnabled) drawAxisLine(canvas, axisRight.axisLineColor, axisRight.axisLineWidth, right, top, right, bottom)
        val entries = lineData.dataSets.flatMap { it.entries }
        if (entries.isEmpty()) return
        val minX = entries.minOf { it.x }
        val minY = minOf(0f, entries.minOf { it.y })
        val rangeX = (entries.maxOf { it.x } - minX).takeIf { it > 0f } ?: 1f
        val rangeY = (entries.maxOf { it.y } - minY).takeIf { it > 0f } ?: 1f
        for (set in lineData.dataSets) {
            path.reset()
            set.entries.forEachIndexed { i, e ->
                val px = left + (e.x - minX) / rangeX * (right - left)
                val py = bottom - (e.y - minY) / rangeY * (bottom - top)
                if (i == 0) path.moveTo(px, py) else path.lineTo(px, py)
            }
            paint.color = set.color
            paint.strokeWidth = set.lineWidth * density
            paint.pathEffect = set.dashPathEffect
            canvas.drawPath(path, paint)
        }
    }

    private fun drawAxisLine(canvas: Canvas, color: Int, lineWidth: Float, x0: Float, y0: Float, x1: Float, y1: Float) {
        paint.color = color
        paint.strokeWidth = lineWidth * resources.displayMetrics.density
        canvas.drawLine(x0, y0, x1, y1, paint)
    }
}
