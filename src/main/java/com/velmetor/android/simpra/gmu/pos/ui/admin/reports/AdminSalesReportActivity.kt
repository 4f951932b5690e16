/*
 * Shows an admin sales report screen with three line charts over one date range: payments by kind,
 * VAT with turnover, and discounts. The range is picked from a spinner of presets or from a
 * date-range dialog. Picking a range updates selectedReportDateRange, and for custom picks also
 * selectedCustomDateRange. getReports then sends the range as yyyy-MM-dd text to the presenter.
 * The set* and setEmpty* methods are the view's side of the contract: each set method walks the
 * selected range day by day, plotting one entry per day at x = day index, with 0 where no data
 * matches.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.reports

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.AdapterView
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.velmetor.android.common.core.binding.view.viewBinding
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivitySalesReportBinding
import com.velmetor.android.simpra.gmu.pos.repository.admin.report.model.AdminDiscountsReport
import com.velmetor.android.simpra.gmu.pos.repository.admin.report.model.AdminPaymentReport
import com.velmetor.android.simpra.gmu.pos.repository.admin.report.model.AdminTurnoverReport
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialogBuilder
import com.velmetor.android.simpra.gmu.pos.utils.DateUtils
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.pos.utils.extensions.addDays
import com.velmetor.android.simpra.gmu.pos.utils.extensions.addMonths
import com.velmetor.android.simpra.gmu.pos.utils.extensions.addWeeks
import com.velmetor.android.simpra.gmu.pos.utils.extensions.applyTimeInMillis
import com.velmetor.android.simpra.gmu.pos.utils.extensions.calendarNow
import com.velmetor.android.simpra.gmu.pos.utils.extensions.colorArray
import com.velmetor.android.simpra.gmu.pos.utils.extensions.compatColor
import com.velmetor.android.simpra.gmu.pos.utils.extensions.copy
import com.velmetor.android.simpra.gmu.pos.utils.extensions.dateFromMillis
import com.velmetor.android.simpra.gmu.pos.utils.DateUtils.format as formatDate
import com.velmetor.android.simpra.gmu.pos.utils.extensions.dayOfWeek
import com.velmetor.android.simpra.gmu.pos.utils.extensions.gone
import com.velmetor.android.simpra.gmu.pos.utils.extensions.resetFirstDayOfWeek
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDayOfMonth
import com.velmetor.android.simpra.gmu.pos.utils.extensions.showDialog
import com.velmetor.android.simpra.gmu.pos.utils.extensions.visible
import com.velmetor.android.simpra.gmu.pos.view.GraphTooltip
import java.util.Calendar
import java.util.concurrent.TimeUnit

class AdminSalesReportActivity :
  BaseMvpActivity<AdminSalesReportContract.View, AdminSalesReportContract.Presenter>(),
  AdminSalesReportContract.View {

  override val binding: ActivitySalesReportBinding by viewBinding(
    ActivitySalesReportBinding::inflate
  )

  /**
   * Current preset or CUSTOM. It drives getSelectedDateRange, the x-axis label style and whether
   * charts can zoom. It starts at CURRENT_MONTH, and the spinner only reloads when a different
   * range is chosen.
   */
  private var selectedReportDateRange = ReportDateRange.CURRENT_MONTH
  /**
   * Last accepted custom range in epoch millis, start then end. Both values start at the current
   * time. They preselect the picker and build the CUSTOM range.
   */
  private var selectedCustomDateRange = Pair(calendarNow.timeInMillis, calendarNow.timeInMillis)
  /**
   * getFormattedDateLabel indexes these names by dayOfWeek - 1, so the array order must follow the
   * numbering dayOfWeek returns.
   */
  private val weekDays: Array<String> by lazy {
    resources.getStringArray(R.array.simpra_gmu_pos_week_days_array)
  }

  /**
   * These are the preset labels shown by the spinner. A spinner position below their count is read
   * as a ReportDateRange ordinal, and a position equal to their count opens the custom picker.
   */
  private val spinnerDateRanges: List<String> by lazy {
    resources.getStringArray(R.array.simpra_gmu_pos_sales_report_dates).toList()
  }

  private val dateRangeSpinnerAdapter by lazy {
    DateRangeSpinnerAdapter(
      context = this,
      items = spinnerDateRanges
    )
  }

  /**
   * Declaration order must match the order of the spinner labels, because spinner positions are
   * converted with values()[position]. For example, WEEKLY is position 0 and LAST_MONTH is
   * position 3.
   */
  enum class ReportDateRange {
    WEEKLY,
    CURRENT_MONTH,
    LAST_WEEK,
    LAST_MONTH,
    CUSTOM
  }

  /**
   * Sets the check count to 0, wires the spinner, gives each empty view its icon and message, and
   * applies the shared chart styling. No report is requested directly here.
   */
  override fun initViews() {
    binding.textViewTotalCheckCount.text =
      getString(R.string.simpra_gmu_pos_turnover_reports_check_count, "0")
    binding.dateSpinner.run {
      adapter = dateRangeSpinnerAdapter
      onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
          parent: AdapterView<*>,
          view: View?,
          position: Int,
          id: Long
        ) {
          // The tapped row is marked in the adapter before branching, so the custom-range row gets
          // marked too.
          dateRangeSpinnerAdapter.selectItem(position)

          // The index one past the last preset label is the custom-range entry. It opens the
          // picker instead of mapping to an enum value.
          if (position == spinnerDateRanges.size) {
            showSelectDateRangePicker()
          } else {
            dateRangeSpinnerAdapter.selectItem(position)
            val reportDateRange = ReportDateRange.values()[position]
            // Re-selecting the active range does nothing, which avoids a duplicate request. For
            // example, a first callback at position 1 (CURRENT_MONTH, the initial value) loads
            // nothing here.
            if (reportDateRange != selectedReportDateRange) {
              selectedReportDateRange = reportDateRange
              getReports()
            }
          }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
      }
    }

    // All three empty views get the same top icon and their own message. Each one stands in for
    // its chart while the matching setEmpty* method has the chart hidden.
    binding.layoutEmptyViewPaymentsChart.textViewEmpty.setCompoundDrawablesWithIntrinsicBounds(
      0,
      R.drawable.ic_empty_sales_report,
      0,
      0
    )
    binding.layoutEmptyViewPaymentsChart.root.text =
      getString(R.string.simpra_gmu_pos_payments_reports_empty)
    binding.layoutEmptyViewTurnoverChart.textViewEmpty.setCompoundDrawablesWithIntrinsicBounds(
      0,
      R.drawable.ic_empty_sales_report,
      0,
      0
    )
    binding.layoutEmptyViewTurnoverChart.root.text =
      getString(R.string.simpra_gmu_pos_turnover_reports_empty)
    binding.layoutEmptyViewDiscountsChart.textViewEmpty.setCompoundDrawablesWithIntrinsicBounds(
      0,
      R.drawable.ic_empty_sales_report,
      0,
      0
    )
    binding.layoutEmptyViewDiscountsChart.root.text =
      getString(R.string.simpra_gmu_pos_discounts_reports_empty)
    initChart(binding.paymentsChart)
    initChart(binding.turnoverChart)
    initChart(binding.discountsChart)
  }

  override fun providePresenter() = AdminSalesReportPresenter()

  /**
   * Draws one line per payment kind. For every day in the range, the y value comes from the first
   * report whose date formats to the same yyyy-MM-dd text as that day. Days without a report plot
   * 0, so every line has one entry per day and all lines align on x. Each legend label carries the
   * kind and its summed amount.
   */
  override fun setPaymentsReport(reportsByPaymentKind: List<Pair<String, List<AdminPaymentReport>>>) {
    binding.layoutEmptyViewPaymentsChart.root.gone()
    binding.paymentsChart.visible()

    val colors = colorArray(R.array.simpra_gmu_pos_color_array_payments_report_chart_lines)
    val lines = mutableListOf<LineDataSet>()
    reportsByPaymentKind.forEachIndexed { index, pair ->
      val kind = pair.first
      val reports = pair.second
      val entries = arrayListOf<Entry>()
      onEveryDayInRange { dayIndex: Int, c: Calendar ->
        val reportValue =
          reports.firstOrNull { formatDate(it.date, "yyyy-MM-dd") == formatDate(c.time, "yyyy-MM-dd") }
        entries.add(
          Entry(dayIndex.toFloat(), reportValue?.amount ?: 0f, getFormattedDateLabel(c))
        )
      }

      lines.add(
        LineDataSet(entries, getPaymentsLegendLabel(kind, reports.sumOf { it.amount.toDouble() }))
          .apply {
            // Colors cycle by line index: with three colors, the fourth kind reuses the first
            // color.
            color = colors[index % colors.size]
            setCircleColor(colors[index % colors.size])
            lineWidth = 2f
            setDrawValues(false)
            setDrawCircles(false)
            enableDashedLine(4f, 2f, 1f)
            highLightColor = compatColor(R.color.simpra_gmu_pos_color_highlight_line)
            circleRadius = 1f
          }
      )
    }

    // Zoom is off for the two week ranges. highlightValues(null) clears any tooltip left from
    // earlier data before the animation replays. The chained setLabelCount takes getDayRangeNumber
    // without forcing exact label positions. This chart's x labels come from the formatter that
    // setXAxisFormatter installs on all three charts, which runs in setTurnoverReports and
    // setDiscountReports.
    binding.paymentsChart.apply {
      setScaleEnabled(!isWeeklyReportDateRange())
      marker = GraphTooltip(this@AdminSalesReportActivity)
      data = LineData(lines.toList())
      highlightValues(null)
      animateXY(
        CHART_ANIMATION_DURATION,
        CHART_ANIMATION_DURATION,
        Easing.EaseInOutQuart
      )
    }.xAxis.setLabelCount(getDayRangeNumber(), false)

    // The header total sums every report across all kinds. For example, kinds totalling 120 and 30
    // show 150.
    binding.textViewPaymentsTotalValue.text = DecimalUtils
      .withCurrency(reportsByPaymentKind.flatMap {
        it.second
      }.sumOf { it.amount.toDouble() }
      )
  }

  /**
   * Also resets the check count text to 0, which is otherwise set by setTurnoverReports. Clearing
   * the data and invalidating drops the old lines, so they do not reappear when the chart is shown
   * again.
   */
  override fun setEmptyPaymentsReports() {
    binding.layoutEmptyViewPaymentsChart.root.visible()
    binding.paymentsChart.gone()
    binding.textViewPaymentsTotalValue.text = DecimalUtils.withCurrency(0.0)
    binding.textViewTotalCheckCount.text =
      getString(R.string.simpra_gmu_pos_turnover_reports_check_count, "0")
    binding.paymentsChart.data = null
    binding.paymentsChart.invalidate()
  }

  /**
   * Plots two lines over the same days: the VAT amount and the turnover amount of the first report
   * matching each day, or 0 where none matches. The check count text is taken straight from
   * checkCount.
   */
  override fun setTurnoverReports(turnoverReports: List<AdminTurnoverReport>, checkCount: Int) {
    binding.layoutEmptyViewTurnoverChart.root.gone()
    binding.turnoverChart.visible()

    val colors = colorArray(R.array.simpra_gmu_pos_color_array_turnover_report_chart_lines)

    val vatDataEntries = arrayListOf<Entry>()
    val netSaleDataEntries = arrayListOf<Entry>()
    binding.textViewTotalCheckCount.text =
      getString(R.string.simpra_gmu_pos_turnover_reports_check_count, checkCount.toString())

    onEveryDayInRange { dayIndex: Int, calendar: Calendar ->
      val reportValue =
        turnoverReports.firstOrNull { formatDate(it.date, "yyyy-MM-dd") == formatDate(calendar.time, "yyyy-MM-dd") }
      val vatValue = reportValue?.vatAmount?.toFloat() ?: 0f
      val turnoverValue = reportValue?.amount ?: 0f
      vatDataEntries.add(
        Entry(dayIndex.toFloat(), vatValue, getFormattedDateLabel(calendar))
      )
      netSaleDataEntries.add(
        Entry(dayIndex.toFloat(), turnoverValue, getFormattedDateLabel(calendar))
      )
    }
    // Rebuilds the day labels of all three charts from the current range before this chart's data
    // is set.
    setXAxisFormatter()

    // Both legend labels show totals over the whole range. vatAmount is summed as is, while amount
    // is widened to Double first.
    val vatSet =
      LineDataSet(
        vatDataEntries,
        getString(
          R.string.simpra_gmu_pos_turnover_reports_vat_label,
          DecimalUtils.withCurrency(turnoverReports.sumOf { it.vatAmount })
        )
      )
    // Colors are taken by fixed index, so the turnover color array needs at least two entries:
    // index 0 for VAT and index 1 for turnover.
    vatSet.color = colors[0]
    vatSet.setCircleColor(colors[0])
    vatSet.lineWidth = 2f
    vatSet.setDrawValues(false)
    vatSet.setDrawCircles(false)
    vatSet.enableDashedLine(4f, 2f, 1f)
    vatSet.highLightColor = compatColor(R.color.simpra_gmu_pos_color_highlight_line)
    vatSet.circleRadius = 1f

    val turnoverSet =
      LineDataSet(
        netSaleDataEntries,
        getString(
          R.string.simpra_gmu_pos_turnover_reports_turnover_label,
          DecimalUtils.withCurrency(turnoverReports.sumOf { it.amount.toDouble() })
        )
      )
    turnoverSet.color = colors[1]
    turnoverSet.setCircleColor(colors[1])
    turnoverSet.lineWidth = 2f
    turnoverSet.setDrawValues(false)
    turnoverSet.setDrawCircles(false)
    turnoverSet.enableDashedLine(4f, 2f, 1f)
    turnoverSet.highLightColor = compatColor(R.color.simpra_gmu_pos_color_highlight_line)
    turnoverSet.circleRadius = 1f

    val lines = mutableListOf(vatSet, turnoverSet)

    binding.turnoverChart.apply {
      setScaleEnabled(!isWeeklyReportDateRange())
      marker = GraphTooltip(this@AdminSalesReportActivity)
      data = LineData(lines.toList())
      highlightValues(null)
      animateXY(
        CHART_ANIMATION_DURATION,
        CHART_ANIMATION_DURATION,
        Easing.EaseInOutQuart
      )
    }.xAxis.setLabelCount(getDayRangeNumber(), false)
    binding.textViewTurnoverTotalValue.text =
      DecimalUtils.withCurrency(turnoverReports.sumOf { it.amount.toDouble() })
  }

  /**
   * Draws one line per discount report, each with an entry for every day in the range. The y value
   * is the first discount whose date matches that day, or 0 if none does.
   */
  override fun setDiscountReports(discountReports: List<AdminDiscountsReport>) {
    binding.layoutEmptyViewDiscountsChart.root.gone()
    binding.discountsChart.visible()
    val colors = colorArray(R.array.simpra_gmu_pos_color_array_discount_report_chart_lines)

    val lines = mutableListOf<LineDataSet>()
    // More than four reports make the layout taller: base height plus one item height for every
    // two reports, using integer division. So 5 reports add 2 items and 7 reports add 3. With four
    // or fewer reports, the current height is kept.
    if (discountReports.size > 4) {
      binding.discountChartLayout.apply {
        val adjustedHeight =
          resources.getDimensionPixelOffset(R.dimen.simpra_gmu_pos_sales_report_chart_layout_height) + (discountReports.size / 2) *
            resources.getDimensionPixelOffset(R.dimen.simpra_gmu_pos_sales_report_chart_layout_item)
        // Assigning layoutParams, rather than only changing the height field, makes the view
        // request a new layout.
        layoutParams = layoutParams.also {
          it.height = adjustedHeight
        }
      }
    }
    discountReports.forEachIndexed { reportIndex, discountsReport ->
      val dataEntries = arrayListOf<Entry>()
      onEveryDayInRange { dayIndex: Int, calendar: Calendar ->
        val reportValue =
          discountsReport.discounts.firstOrNull { formatDate(it.date, "yyyy-MM-dd") == formatDate(calendar.time, "yyyy-MM-dd") }
        dataEntries.add(
          Entry(dayIndex.toFloat(), reportValue?.totalDiscount ?: 0f, getFormattedDateLabel(calendar))
        )
      }

      lines.add(
        LineDataSet(
          dataEntries,
          getString(
            R.string.simpra_gmu_pos_discount_reports_cash_label,
            discountsReport.name,
            DecimalUtils.withCurrency(discountsReport.discounts.sumOf { it.totalDiscount.toDouble() })
          )
        ).apply {
          color = colors[reportIndex % colors.size]
          setCircleColor(colors[reportIndex % colors.size])
          lineWidth = 2f
          setDrawValues(false)
          setDrawCircles(false)
          enableDashedLine(4f, 2f, 1f)
          highLightColor = compatColor(R.color.simpra_gmu_pos_color_highlight_line)
          circleRadius = 1f
        }
      )
    }
    setXAxisFormatter()

    binding.discountsChart.apply {
      setScaleEnabled(!isWeeklyReportDateRange())
      marker = GraphTooltip(this@AdminSalesReportActivity)
      data = LineData(lines.toList())
      highlightValues(null)
      animateXY(
        CHART_ANIMATION_DURATION,
        CHART_ANIMATION_DURATION,
        Easing.EaseInOutQuart
      )
    }.xAxis.setLabelCount(getDayRangeNumber(), false)

    // The header total is the sum of every discount of every report.
    binding.textViewDiscountsTotalValue.text =
      DecimalUtils.withCurrency(discountReports.sumOf { report ->
        report.discounts.sumOf {
          it.totalDiscount.toDouble()
        }
      })
  }

  /**
   * Hides the turnover chart, shows its empty view, zeroes the total and drops the old data. The
   * check count text is left as it was.
   */
  override fun setEmptyTurnoverReports() {
    binding.layoutEmptyViewTurnoverChart.root.visible()
    binding.turnoverChart.gone()
    binding.textViewTurnoverTotalValue.text = DecimalUtils.withCurrency(0.0)
    binding.turnoverChart.data = null
    binding.turnoverChart.invalidate()
  }

  override fun setEmptyDiscountReports() {
    binding.layoutEmptyViewDiscountsChart.root.visible()
    binding.discountsChart.gone()
    binding.textViewDiscountsTotalValue.text = DecimalUtils.withCurrency(0.0)
    binding.discountsChart.data = null
    binding.discountsChart.invalidate()
  }

  // Number of x-axis labels: the days in the selected range, at most seven.
  private fun getDayRangeNumber(): Int {
    val selectedRange = getSelectedDateRange()
    // toDays truncates. A range of 6 days and some hours gives 6, and a month-long range is capped
    // to 7.
    val diffInDays = TimeUnit.MILLISECONDS.toDays(
      selectedRange.second.timeInMillis -
        selectedRange.first.timeInMillis
    )
    return diffInDays.toInt().coerceAtMost(7)
  }

  /**
   * The range is recomputed from calendarNow on every call, so it follows the current time and the
   * current selection. For CURRENT_MONTH, the end is the present moment, not the end of the month.
   */
  private fun getSelectedDateRange(): Pair<Calendar, Calendar> {
    return when (selectedReportDateRange) {
      ReportDateRange.WEEKLY -> {
        val startCalendar = calendarNow.resetFirstDayOfWeek()
        startCalendar to startCalendar.copy().addDays(6)
      }
      ReportDateRange.CURRENT_MONTH -> {
        val startCalendar = calendarNow.setDayOfMonth(1)
        startCalendar to calendarNow
      }
      // Start of the current week moved back one week, with an end six days later.
      ReportDateRange.LAST_WEEK -> {
        val startCalendar = calendarNow
          .resetFirstDayOfWeek()
          .addWeeks(-1)
        startCalendar to startCalendar.copy().addDays(6)
      }
      // Start is the first day of the previous month. End is the day before the first of this
      // month, which is the previous month's last day. For example, on the 15th of a month that
      // follows a 30-day month, the range is day 1 to day 30 of that previous month.
      ReportDateRange.LAST_MONTH -> {
        val startCalendar = calendarNow.addMonths(-1).setDayOfMonth(1)
        startCalendar to calendarNow.setDayOfMonth(1).addDays(-1)
      }
      // Uses the millis saved when a custom range was accepted in the picker.
      ReportDateRange.CUSTOM -> {
        calendarNow.applyTimeInMillis(selectedCustomDateRange.first) to
          calendarNow.applyTimeInMillis(selectedCustomDateRange.second)
      }
    }
  }

  /**
   * Sends the selected range to the presenter as yyyy-MM-dd text. The !! makes a null formatted
   * date throw.
   */
  private fun getReports() {
    val selectedRange = getSelectedDateRange()

    presenter.getReports(
      startDate = formatDate(
        selectedRange.first.time,
        "yyyy-MM-dd"
      )!!,
      endDate = formatDate(
        selectedRange.second.time,
        "yyyy-MM-dd"
      )!!
    )
  }

  private fun getPaymentsLegendLabel(kind: String, amount: Double) =
    getString(R.string.simpra_gmu_pos_payments_reports_label, kind, DecimalUtils.withCurrency(amount))

  /**
   * Week ranges label days by weekday name. All other ranges use MM/dd, for example 03/07, and a
   * null format result becomes an empty label.
   */
  private fun getFormattedDateLabel(calendar: Calendar) = when (selectedReportDateRange) {
    ReportDateRange.WEEKLY, ReportDateRange.LAST_WEEK -> weekDays[calendar.dayOfWeek - 1]
    else -> formatDate(calendar.time, "MM/dd").orEmpty()
  }

  /**
   * Shared styling for the three charts: a bottom x axis and a left axis, both without grid lines;
   * left-axis values shown as currency text; a bold circle legend that wraps; no right axis or
   * description; and y bounds rescaled to the visible data.
   */
  private fun initChart(chart: LineChart) {
    val axisColor = compatColor(R.color.simpra_gmu_pos_color_report_graph_axis_line)
    val textColor = compatColor(R.color.simpra_gmu_pos_color_text_report_graph)
    chart.xAxis.run {
      setDrawGridLines(false)
      axisLineWidth = AXIS_LINE_WIDTH
      axisLineColor = axisColor
      setTextColor(textColor)
      position = XAxis.XAxisPosition.BOTTOM
    }
    chart.axisLeft.run {
      axisLineWidth = AXIS_LINE_WIDTH
      axisLineColor = axisColor
      setDrawGridLines(false)
      setTextColor(textColor)
      valueFormatter = object : ValueFormatter() {
        // The !! throws if withCurrency returns null for an axis value.
        override fun getAxisLabel(value: Float, axis: AxisBase?): String =
          DecimalUtils.withCurrency(value.toDouble())!!
      }
    }
    chart.legend.run {
      setTypeface(Typeface.DEFAULT_BOLD)
      setTextColor(compatColor(R.color.simpra_gmu_pos_color_text_report_graph))
      textSize = 12.7f
      formSize = 12.7f
      isWordWrapEnabled = true
      form = Legend.LegendForm.CIRCLE
      xEntrySpace = 32f
      yOffset = 0f
    }
    chart.axisRight.isEnabled = false
    chart.description = null
    chart.isAutoScaleMinMaxEnabled = true
    chart.setNoDataText(getString(R.string.simpra_gmu_pos_payments_reports_no_data_to_show))
    chart.setExtraOffsets(12f, 0f, 16f, 16f)
  }

  /**
   * True for WEEKLY and LAST_WEEK, the ranges labelled by weekday name and not zoomable.
   */
  private fun isWeeklyReportDateRange() =
    listOf(ReportDateRange.WEEKLY, ReportDateRange.LAST_WEEK).contains(selectedReportDateRange)

  // Calls the action for each day from the range start to its end, both included,
  // advancing the same calendar instance.
  private fun onEveryDayInRange(action: (index: Int, calendar: Calendar) -> Unit) {
    val selectedRange = getSelectedDateRange()
    val day = selectedRange.first
    val reportRangeEnd = selectedRange.second

    // The loop is inclusive, so a count of 6 calls the action 7 times with indexes 0 to 6. That
    // index is the x value every chart entry uses.
    DateUtils.getDaysCount(day.timeInMillis, reportRangeEnd.timeInMillis)
      .toInt()
      .let {
        for (i in 0..it) {
          // The same calendar is passed each time and advanced after the call, so an action must
          // read it before returning and must not keep it.
          action(i, day)
          day.addDays(1)
        }
      }
  }

  /**
   * Builds the label list once, indexed by day. Each chart then gets a formatter that maps an x
   * value to the label at its truncated index. An x value outside the list gives an empty label.
   */
  private fun setXAxisFormatter() {
    val xFormattedValues = mutableListOf<String>()

    onEveryDayInRange { _, c ->
      xFormattedValues.add(getFormattedDateLabel(c))
    }

    binding.paymentsChart.xAxis.valueFormatter = object : ValueFormatter() {
      override fun getAxisLabel(value: Float, axis: AxisBase?): String =
        xFormattedValues.getOrNull(value.toInt()).orEmpty()
    }
    binding.turnoverChart.xAxis.valueFormatter = object : ValueFormatter() {
      override fun getAxisLabel(value: Float, axis: AxisBase?): String =
        xFormattedValues.getOrNull(value.toInt()).orEmpty()
    }
    binding.discountsChart.xAxis.valueFormatter = object : ValueFormatter() {
      override fun getAxisLabel(value: Float, axis: AxisBase?): String =
        xFormattedValues.getOrNull(value.toInt()).orEmpty()
    }
  }

  /**
   * Opens a date-range picker preset to the last custom range, whose calendar pages no further
   * than the current month.
   */
  fun showSelectDateRangePicker() {
    val dateRangePicker = MaterialDatePicker.Builder
      .dateRangePicker()
      .setSelection(
        androidx.core.util.Pair(
          selectedCustomDateRange.first,
          selectedCustomDateRange.second
        )
      )
      .setCalendarConstraints(
        CalendarConstraints.Builder()
          .setEnd(calendarNow.timeInMillis)
          .build()
      )
      .build()
      .apply {
        addOnPositiveButtonClickListener {
          val startDate = formatDate(dateFromMillis(it.first), "dd.MM.yyyy")
          val endDate = formatDate(dateFromMillis(it.second), "dd.MM.yyyy")

          // Ranges of 90 days or less, as counted by getDaysCount, are accepted: the spinner shows
          // the formatted dates, the range becomes CUSTOM and reports reload. Longer ranges show
          // an error dialog and keep the previous selection.
          if (DateUtils.getDaysCount(it.first, it.second) <= 90) {
            dateRangeSpinnerAdapter.setSelectedCustomDate(
              getString(R.string.simpra_gmu_pos_sales_reports_spinner_custom_date, startDate, endDate)
            )
            selectedCustomDateRange = Pair(it.first, it.second)
            selectedReportDateRange = ReportDateRange.CUSTOM
            getReports()
          } else {
            val activity = this@AdminSalesReportActivity
            AlertDialogBuilder().apply {
              iconId = R.drawable.ic_dialog_error
              title = activity.getString(R.string.simpra_gmu_pos_error)
              message = activity.getString(R.string.simpra_gmu_pos_sales_report_date_range_error)
              positiveButtonText = activity.getString(R.string.simpra_gmu_pos_ok)
            }.build().show(activity.supportFragmentManager, AlertDialog::class.java.simpleName)
          }

          // This runs in both branches, so the spinner redraws with its current selection text.
          dateRangeSpinnerAdapter.notifyDataSetChanged()
        }
      }
    showDialog(dateRangePicker)
  }

  companion object {
    private const val AXIS_LINE_WIDTH = 1f
    /**
     * Duration in milliseconds, used for both the x and y animation of each chart.
     */
    private const val CHART_ANIMATION_DURATION = 1800

    /**
     * Builds the intent that opens this screen. It carries no extras.
     */
    fun newIntent(activity: Activity): Intent =
      Intent(activity, AdminSalesReportActivity::class.java)
  }
}
