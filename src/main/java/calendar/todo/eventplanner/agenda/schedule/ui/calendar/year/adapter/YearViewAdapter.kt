/*
 * Supplies a RecyclerView with one page per year, where each page shows twelve month views. The
 * list of years is built once, when the adapter is created. Binding fills the month views and
 * attaches click handlers, which send the year and a 0-based month to an optional
 * MonthClickListener. getYearPosition and getYearName convert between a year and its adapter
 * position.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.year.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.month.MonthClickListener
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.year.view.MonthViewForYear
import java.util.Calendar
import org.joda.time.DateTime

class YearViewAdapter(private val context: Context) :
    RecyclerView.Adapter<YearViewAdapter.YearViewHolder>() {
    private var monthClickListener: MonthClickListener? = null
    /**
     * Holds the years in ascending order, so an adapter position is an index into this list.
     */
    private val myYears: MutableList<Int>

    init {
        this.myYears = this.buildListOfYears()
    }

    fun setMonthClickListener(listener: MonthClickListener) {
        this.monthClickListener = listener
    }

    class YearViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val loutMain: LinearLayout = view.findViewById(R.id.lout_main)
        val tvYear: TextView = view.findViewById(R.id.tvYear)
        val monthScrollView: NestedScrollView = view.findViewById(R.id.monthScrollView)
        val m1: MonthViewForYear = view.findViewById(R.id.l1)
        val m2: MonthViewForYear = view.findViewById(R.id.l2)
        val m3: MonthViewForYear = view.findViewById(R.id.l3)
        val m4: MonthViewForYear = view.findViewById(R.id.l4)
        val m5: MonthViewForYear = view.findViewById(R.id.l5)
        val m6: MonthViewForYear = view.findViewById(R.id.l6)
        val m7: MonthViewForYear = view.findViewById(R.id.l7)
        val m8: MonthViewForYear = view.findViewById(R.id.l8)
        val m9: MonthViewForYear = view.findViewById(R.id.l9)
        val m10: MonthViewForYear = view.findViewById(R.id.l10)
        val m11: MonthViewForYear = view.findViewById(R.id.l11)
        val m12: MonthViewForYear = view.findViewById(R.id.l12)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearViewHolder {
        val view = LayoutInflater.from(this.context).inflate(R.layout.item_year, parent, false)
        return YearViewHolder(view)
    }

    override fun onBindViewHolder(holder: YearViewHolder, position: Int) {
        val currentYear = this.myYears[position]


        holder.tvYear.text = currentYear.toString()

        // The order of this array sets each view's month index: m1 gets 0 and m12 gets 11.
        val monthViewArray = arrayOf(
            holder.m1,
            holder.m2,
            holder.m3,
            holder.m4,
            holder.m5,
            holder.m6,
            holder.m7,
            holder.m8,
            holder.m9,
            holder.m10,
            holder.m11,
            holder.m12
        )
        // A recycled holder may still carry the previous year's scroll offset, so the scroll is
        // reset to the top.
        holder.monthScrollView.scrollTo(0, 0)
        for (i in monthViewArray.indices) {
            val monthView = monthViewArray[i]
            monthView.setMonth(currentYear, i)
            // The lambda captures this year and this index i, so each view reports its own month.
            monthView.setOnClickListener { passData(currentYear, i) }
        }
    }

    override fun getItemCount(): Int {
        return myYears.size
    }

    fun getYearPosition(year: Int): Int {
        try {
            // indexOf returns -1 when the year is not in the list.
            return myYears.indexOf(year)
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    fun getYearName(position: Int): Int {
        try {
            // A position outside the list throws here and is reported as 0.
            return myYears[position]
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    /**
     * The range runs from the current year divided by 60 up to the current year times 60. In 2025
     * that is 33 to 121500, which is 121468 entries.
     */
    private fun buildListOfYears(): MutableList<Int> {
        val years: MutableList<Int> = mutableListOf()

        val currentYear = DateTime().year
        val startYear = currentYear / 60
        val endYear = currentYear * 60

        for (year in startYear..endYear) {
            years.add(year)
        }

        return years
    }

    /**
     * The listener receives year and month as given, with month 0-based as in Calendar. Nothing
     * happens if no listener is set.
     */
    private fun passData(year: Int, month: Int) {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        val tstamp = calendar.timeInMillis

        if (tstamp != -1L && monthClickListener != null) {
            monthClickListener!!.onClickMonth(year, month)
        }
    }
}
