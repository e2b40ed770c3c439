/*
 * Fills a grid with one cell per LocalDate in monthlyDates. Each cell is marked against the month
 * held by currentDate as current, following or preceding, and today, the selected date, dates with
 * events and dates given a color in colorFulDates are decorated. The set* methods only store
 * styling, so new styling shows once cells are next drawn. setupView applies its steps in a fixed
 * order so later ones win: font, month-based text color, today or selected indicator, custom
 * color, then event dot. Tapping a cell or calling setSelectedDate changes the one shared
 * selectedDate and redraws every cell.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.model.ColoredDate
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

/**
 * Adapter for displaying month grid dates in a calendar
 */
class GridAdapter(
    context: Context,
    private val monthlyDates: List<LocalDate>,
    private var currentDate: Calendar,
    var allEvents: List<CalendarEventEntity>,
    var colorFulDates: List<ColoredDate>,
    private val onDateSelected: (LocalDate) -> Unit = {}
) : ArrayAdapter<LocalDate>(context, R.layout.item_cell_month_agenda, monthlyDates) {

    /**
     * UI properties for calendar date cells
     */
    private var todayIndicator: Drawable? = null
    // A null drawable in any of these three falls back to a theme drawable when the cell is drawn.
    private var selectedIndicator: Drawable? = null
    private var eventIndicator: Drawable? = null
    // 0 in any color field means not set, so fixed fallbacks or the existing text color are used
    // instead.
    private var dateColor = 0
    private var nonMonthDateColor = 0
    private var todayDateColor = 0
    private var selectedDateColor = 0
    private var dateFontFace: Typeface? = null
    private var dateTextStyle = 0
    // Applied when a cell is inflated and again on every setupView, so reused cells lose any
    // earlier background.
    private var calendarBackgroundColor = 0


    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    // Null means nothing is selected; only one date can be selected at a time.
    private var selectedDate: LocalDate? = null

    private val dateFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH)

    // Fixed when the adapter is created, so the today mark does not move if the day changes while
    // the adapter lives.
    private val today = LocalDate.now()
    fun setDrawables(
        todayIndicator: Drawable?,
        selectedIndicator: Drawable?,
        eventIndicator: Drawable?
    ) {
        this.todayIndicator = todayIndicator
        this.selectedIndicator = selectedIndicator
        this.eventIndicator = eventIndicator
    }

    fun setTextColors(
        dateColor: Int,
        nonMonthDateColor: Int,
        todayDateColor: Int,
        selectedDateColor: Int
    ) {
        this.dateColor = dateColor
        this.nonMonthDateColor = nonMonthDateColor
        this.todayDateColor = todayDateColor
        this.selectedDateColor = selectedDateColor
    }

    fun setFontProperties(fontFace: Typeface?, textStyle: Int) {
        this.dateFontFace = fontFace
        this.dateTextStyle = textStyle
    }

    fun setCalendarBackgroundColor(backgroundColor: Int) {
        calendarBackgroundColor = backgroundColor
    }

    fun setSelectedDate(date: LocalDate?) {
        Log.d("BaseActivity", "setSelectedDate: selectedDate = $selectedDate")
        this.selectedDate = date
        // Redraws every cell so the previous selection loses its indicator and the new one gains
        // it.
        notifyDataSetChanged()
    }

    fun getSelectedDate(): LocalDate? {
        return selectedDate
    }


    /**
     * Gets a view for the calendar date cell
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reused views skip createNewView, so setupView must reset everything a previous date may
        // have set.
        val view = convertView ?: createNewView(parent)
        val date = monthlyDates[position]
        setupView(view, date, position)
        return view
    }

    /**
     * Creates a new view for calendar date cell
     */
    private fun createNewView(parent: ViewGroup): View {
        val view = mInflater.inflate(R.layout.item_cell_month_agenda, parent, false)
        val linearLayout = view.findViewById<LinearLayout>(R.id.ll_parent)
        linearLayout.setBackgroundColor(calendarBackgroundColor)
        return view
    }

    /**
     * Sets up the calendar date cell view
     */
    private fun setupView(view: View, date: LocalDate, position: Int) {
        // Extract date components
        val dayOfMonth = date.dayOfMonth
        val month = date.monthValue
        val year = date.year

        // Get current date info
        val currMonth = currentDate.get(Calendar.MONTH) + 1
        val currYear = currentDate.get(Calendar.YEAR)

        // Get view components
        val llParent = view.findViewById<LinearLayout>(R.id.ll_parent)
        val clRoot = view.findViewById<ConstraintLayout>(R.id.cl_root)
        val cellNumber = view.findViewById<TextView>(R.id.calendar_date_id)
        val eventIndicatorView = view.findViewById<View>(R.id.event_id)

        // Reset colors for reused view
        llParent.setBackgroundColor(calendarBackgroundColor)
        clRoot.setBackgroundColor(calendarBackgroundColor)
        eventIndicatorView.background = null

        // Store the date for selection callback
        llParent.setOnClickListener {
            selectedDate = date
            onDateSelected(date)
            notifyDataSetChanged()
        }

        //setup views
        applyFontStyling(cellNumber)
        cellNumber.text = dayOfMonth.toString()

        setupDateAppearance(cellNumber, month, year, currMonth, currYear, dayOfMonth)

        // Decorate date cell
        if (isToday(date) && !isDateSelected(date)) {
            setupTodayIndicator(llParent, cellNumber)
        }

        if (isDateSelected(date)) {
            setupSelectedIndicator(llParent, cellNumber)
        }

        // Custom color for date cell
        if (!isDateSelected(date) && !isToday(date)) {
            val color = getDateColor(date)
            if (color != 0) {
                cellNumber.setTextColor(color)
            }
        }

        setupEventIndicator(eventIndicatorView, date)

        // Set tag for position
        view.tag = position
    }

    /**
     * Checks if a date is currently selected
     */
    private fun isDateSelected(date: LocalDate): Boolean {
        // While selectedDate is null this is false for every date.
        return selectedDate == date
    }

    /**
     * Checks if a date is today
     */
    private fun isToday(date: LocalDate): Boolean {
        return date == today
    }

    /**
     * Sets up visual treatment for selected date
     */
    private fun setupSelectedIndicator(
        llParent: LinearLayout,
        cellNumber: TextView
    ) {
        val selectedIndicator = this.selectedIndicator
            ?: context.getDrawable(R.drawable.bg_round_stroke_theme)
        llParent.background = selectedIndicator
        // Text tags record the cell state: -2 selected, -1 today, 0 current month, 1 following
        // month, 2 preceding; later steps overwrite earlier ones.
        cellNumber.tag = -2

        // Custom selected text color if set
        if (selectedDateColor != 0) {
            // With no selected color set, the text keeps the month-based color from
            // setupDateAppearance.
            cellNumber.setTextColor(selectedDateColor)
        }
    }

    /**
     * Sets up visual treatment for today's date
     */
    private fun setupTodayIndicator(
        llParent: LinearLayout,
        cellNumber: TextView
    ) {
        val todayIndicator = this.todayIndicator
            ?: context.getDrawable(R.drawable.bg_round_theme)
        llParent.background = todayIndicator // for all date including next or prev month/year
        cellNumber.tag = -1
        cellNumber.setTextColor(Color.WHITE)
    }

    /**
     * Applies custom font styling to date cell
     */
    private fun applyFontStyling(cellNumber: TextView) {
        if (dateTextStyle != 0) {
            // Applied before the typeface, so a set dateFontFace replaces the typeface from this
            // style.
            cellNumber.setTextAppearance(context, dateTextStyle)
        }

        if (dateFontFace != null) {
            cellNumber.typeface = dateFontFace
        }
    }

    /**
     * Sets up date cell appearance based on month/year
     */
    private fun setupDateAppearance(
        cellNumber: TextView,
        month: Int,
        year: Int,
        currMonth: Int,
        currYear: Int,
        dayOfMonth: Int
    ) {
        // Current month dates
        if (month == currMonth && year == currYear) {
            cellNumber.setTextColor(if (dateColor == 0) Color.BLACK else dateColor)
            cellNumber.tag = 0
        }
        // Next month's leading dates
        else if (isNextMonth(month, year, currMonth, currYear)) {
            cellNumber.tag = 1
            cellNumber.setTextColor(
                if (nonMonthDateColor != 0)
                    nonMonthDateColor
                else
                    Color.LTGRAY
            )
        }
        // Previous month's trailing dates
        else {
            // Any date that is neither in currentDate's month nor a following month per
            // isNextMonth lands here, including dates in earlier years.
            cellNumber.tag = 2
            cellNumber.setTextColor(
                if (nonMonthDateColor != 0) nonMonthDateColor
                else -0x333334
            )
        }
    }

    private fun isNextMonth(month: Int, year: Int, currMonth: Int, currYear: Int): Boolean {
        // Covers a year end: with currentDate in December 2024, January 2025 gives 1 < 12 and 2025
        // > 2024, so true.
        return (month > currMonth && year == currYear) ||
                (month < currMonth && year > currYear)
    }

    /**
     * Sets up event indicator for the date
     */
    private fun setupEventIndicator(eventIndicatorView: View, date: LocalDate) {
        // Show event indicator if there are events
        val isEventAvailable = allEvents.any {
            it.startDate == date
        }
        if (isEventAvailable) {
            val eventIndicator = this.eventIndicator
                ?: context.getDrawable(R.drawable.bg_round_theme)
            eventIndicatorView.background = eventIndicator // event indicator color
        }
    }

    /**
     * Gets custom color for a date
     */
    fun getDateColor(date: LocalDate): Int {
        // For date color
        val coloredDate = colorFulDates.firstOrNull { it.date == date }
        return coloredDate?.color ?: 0
    }

    override fun getCount(): Int {
        return monthlyDates.size
    }

    override fun getItem(position: Int): LocalDate? {
        return monthlyDates[position]
    }

    override fun getPosition(item: LocalDate): Int {
        // Gives -1 for a date not in monthlyDates.
        return monthlyDates.indexOf(item)
    }
}
