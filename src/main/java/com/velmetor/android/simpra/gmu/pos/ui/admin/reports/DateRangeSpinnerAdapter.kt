/*
 * Backs a spinner of named report date ranges, plus one extra trailing row for a custom date. The
 * closed spinner shows the selected row's label, or for the trailing row the custom date or a
 * prompt. Positions 0 and 2 also show the current or previous week's range underneath. Drop-down
 * rows show labels, the same week ranges and a check mark on the selected index. Selection is
 * pushed in from outside, and because selectItem clears the custom date, setSelectedCustomDate
 * must be called after it.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.reports

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.velmetor.android.simpra.gmu.pos.utils.extensions.calendarNow
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.SpinnerItemSalesReportCustomDateBinding
import com.velmetor.android.simpra.gmu.pos.databinding.SpinnerItemSalesReportDateBinding
import com.velmetor.android.simpra.gmu.pos.databinding.SpinnerSalesReportSelectedDateBinding
import com.velmetor.android.simpra.gmu.pos.utils.DateUtils
import com.velmetor.android.simpra.gmu.pos.utils.extensions.addDays
import com.velmetor.android.simpra.gmu.pos.utils.extensions.addWeeks
import com.velmetor.android.simpra.gmu.pos.utils.extensions.copy
import com.velmetor.android.simpra.gmu.pos.utils.extensions.resetFirstDayOfWeek
import java.util.Locale

class DateRangeSpinnerAdapter(
    private val context: Context,
    private val items: List<String>
) : BaseAdapter() {

    /**
     * A value of -1 means nothing is selected, so no row shows a check mark.
     */
    private var selectedIndex: Int = -1
    private var selectedCustomDate: String = ""
    private lateinit var selectedDateItemBinding: SpinnerSalesReportSelectedDateBinding

    private lateinit var dropDownItemBinding: SpinnerItemSalesReportDateBinding
    private lateinit var dropDownCustomItemBinding: SpinnerItemSalesReportCustomDateBinding
    /**
     * Equals the index of the trailing custom-date row, since getCount reports one more row than
     * items holds.
     */
    private var lastItemIndex = items.size
    /**
     * Month names in both week ranges are formatted with this locale.
     */
    private val turkish = Locale("tr", "TR")

    fun selectItem(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        this.selectedCustomDate = ""
    }

    fun setSelectedCustomDate(date: String) {
        this.selectedCustomDate = date
    }

    override fun getCount() = items.size + 1

    /**
     * The trailing row has no label, so it yields a plain Any(), and the `as?` cast in
     * initSelectedView fails on it, which is how that row is detected.
     */
    override fun getItem(index: Int) = items.getOrNull(index) ?: Any()

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    private fun initDropDownItemView(
        index: Int,
        detail: String = "",
        parent: ViewGroup?
    ): View {
        // The hard cast holds because getDropDownView routes the trailing index to
        // initDropDownCustomView instead of here.
        val item = getItem(index) as String
        dropDownItemBinding = SpinnerItemSalesReportDateBinding.inflate(
            LayoutInflater.from(context), parent, false)

        dropDownItemBinding.let { binding ->
            binding.textViewDate.text = item
            binding.imageViewCheck.visibility = if (selectedIndex == index){
                View.VISIBLE
            }else{
                View.INVISIBLE
            }
            binding.textViewDateDetail.text = detail
            return binding.root
        }
    }

    private fun initDropDownCustomView(
        index: Int,
        parent: ViewGroup?
    ): View {
        dropDownCustomItemBinding = SpinnerItemSalesReportCustomDateBinding.inflate(
            LayoutInflater.from(context), parent, false)

        dropDownCustomItemBinding.let { binding ->
            binding.imageViewCheck.visibility = if (selectedIndex == index){
                View.VISIBLE
            }else{
                View.INVISIBLE
            }

            return binding.root
        }
    }

    private fun initSelectedView(index: Int, parent: ViewGroup): View {
        val item = getItem(index) as? String
        selectedDateItemBinding = SpinnerSalesReportSelectedDateBinding.inflate(
            LayoutInflater.from(context), parent, false).apply {

            // A null item means the trailing row, which shows the custom date once one is set and
            // otherwise the prompt to pick a date.
            this.textViewDateRange.text = if(item == null){
                if (selectedCustomDate.isNotBlank()){
                    selectedCustomDate
                }else{
                    context.getString(R.string.simpra_gmu_pos_sales_report_spinner_determine_date)
                }
            }else{
                item
            }

            // Positions 0 and 2 carry the current and previous week ranges, and getDropDownView
            // repeats this mapping, so both places must be changed together.
            this.textViewDateRangeDetail.text = when(index){
                0 -> this@DateRangeSpinnerAdapter.getWeeklyDateRange()
                2 -> this@DateRangeSpinnerAdapter.getLastWeekDateRange()
                else -> ""
            }
        }

        return selectedDateItemBinding.root
    }

    private fun getLastWeekDateRange(): String {
        // The start is calendarNow after resetFirstDayOfWeek, moved back one week, and the end is
        // six days past it, taken on a copy. A start on day 3 therefore gives an end on day 9, a
        // seven-day span with both ends shown.
        val lastWeekCalendar = calendarNow
            .resetFirstDayOfWeek()
            .addWeeks(-1)

        val lastDayCalendar = lastWeekCalendar.copy().addDays(6)

        val start = DateUtils.format(lastWeekCalendar.time, "dd MMM", turkish)
        val end = DateUtils.format(lastDayCalendar.time, "dd MMM", turkish)

        return context.getString(
            R.string.simpra_gmu_pos_sales_reports_spinner_custom_date,
            start,
            end)
    }

    private fun getWeeklyDateRange(): String {
        val weekBeginCalendar = calendarNow
            .resetFirstDayOfWeek()

        // The end is six days after the start, so the displayed range covers seven days inclusive.
        val weekLastDayCalendar = weekBeginCalendar.copy().addDays(6)

        val start = DateUtils.format(weekBeginCalendar.time, "dd MMM", turkish)
        val end = DateUtils.format(weekLastDayCalendar.time, "dd MMM", turkish)

        return context.getString(
            R.string.simpra_gmu_pos_sales_reports_spinner_custom_date,
            start,
            end)
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // The trailing row gets no label or range detail, only the check mark.
        return if (position == lastItemIndex){
            initDropDownCustomView(position, parent)
        }else{
            if (position == 0){
                initDropDownItemView(
                    position,
                    getWeeklyDateRange(),
                    parent
                )
            }else{
                if (position == 2){
                    initDropDownItemView(
                        position,
                        getLastWeekDateRange(),
                        parent
                    )
                }else{
                    initDropDownItemView(position, parent = parent)
                }
            }
        }
    }

    /**
     * Builds the collapsed spinner view; convertView is not reused, and the selected-row layout is
     * inflated anew on each call.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initSelectedView(position, parent)
    }
}
