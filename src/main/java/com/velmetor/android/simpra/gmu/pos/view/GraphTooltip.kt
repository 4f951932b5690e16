/*
 * Chart marker that shows a highlighted entry's attached data and its currency-formatted y value
 * in a tooltip drawn above the touched point.
 */
package com.velmetor.android.simpra.gmu.pos.view

import android.content.Context
import android.content.res.Resources
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils

class GraphTooltip(context: Context?) : MarkerView(context, R.layout.view_graph_tooltip) {

    private val textViewDate: TextView by lazy { findViewById<TextView>(R.id.textViewDate)!! }
    private val textViewValue: TextView by lazy { findViewById<TextView>(R.id.textViewValue)!! }
    /**
     * Computed once, on first access, from the size at that moment: a 200x80 tooltip gives (-100,
     * -96), centring it 16px above the point.
     */
    private val centeredTooltipOffset: MPPointF by lazy { MPPointF(-(width / 2).toFloat(), -height.toFloat() - 16) }
    private val leftAlignedTooltipOffset: MPPointF by lazy { MPPointF(-(width / 2).toFloat() - 96, -height.toFloat() - 16) }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // Past 90% of the whole display width (972px on a 1080px screen), the tooltip shifts 96px
        // further left.
        return if (posX > Resources.getSystem().displayMetrics.widthPixels * 0.9) {
            leftAlignedTooltipOffset
        } else {
            centeredTooltipOffset
        }
    }

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        textViewDate.text = e.data.toString()
        textViewValue.text = DecimalUtils.withCurrency(e.value.toDouble())
        // Runs last so the base class measures the view with the new text.
        super.refreshContent(e, highlight)
    }
}
