/*
 * A custom View that draws one month as a fixed grid of 6 by 7 cells. setCalendar and setEvents
 * only store state and invalidate the view. Each onDraw works out the top-left date from the
 * stored week-start setting and files the events into the 42 cells. It then draws the grid lines,
 * the dates and the event bars. Taps go through a GestureDetector, which maps the touch to a cell
 * using firstCellDate and cellEvents from the last draw. Before the first draw, firstCellDate is
 * still today. Sizes and fonts come from XML attributes, with dimen and font resources as
 * fallbacks.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.month.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toLocalDate
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.themeColor
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Calendar

/**
 * One month as a grid of 6 weeks by 7 days, each cell with its date and its events as small
 * coloured bars. The cells before the 1st and after the last day show the neighbouring months.
 */
class MonthViewForMonth @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * This calendar is reused by onDraw to find the weekday of the 1st.
     */
    private val calendar: Calendar = Calendar.getInstance()
    private var mYear = calendar[Calendar.YEAR]
    /**
     * This is zero-based like Calendar.MONTH, so comparisons with LocalDate.monthValue add 1.
     */
    private var mMonth = calendar[Calendar.MONTH]
    private val numDays = 7
    /**
     * The grid always has 42 cells. A 28-day month whose 1st falls in the first column fills four
     * rows, and the last two rows show the next month.
     */
    private val numWeeks = 6
    private var events: List<CalendarEventEntity> = emptyList()
    /**
     * The listener receives the day of the month and a copy of that cell's events.
     */
    private var onDayClickListener: ((day: Int, events: List<CalendarEventEntity>) -> Unit)? = null

    // Date of the top-left cell and the events of each of the 42 cells, as of the last draw.
    private var firstCellDate: LocalDate = LocalDate.now()
    /**
     * There is one list per cell, reused and cleared by groupEvents on each draw.
     */
    private val cellEvents = Array(numDays * numWeeks) { ArrayList<CalendarEventEntity>() }

    /**
     * Theme colours are resolved once, when the view is constructed.
     */
    private val fontColor: Int = context.themeColor(R.attr.fontColor)
    private val baseColor: Int = context.themeColor(R.attr.baseColor)
    private val todayTextColor: Int = context.themeColor(R.attr.todayTextColor)

    private var dateTextSize = 0f
    private var dateTopMargin = 0f
    private var eventCornerRadius = 0f
    private var eventHeight = 0f
    private var eventHorizontalMargin = 0f
    private var eventSpacing = 0f
    private var eventTextPadding = 0f
    private var eventTextSize = 0f
    private var eventTopMargin = 0f
    private var moreEventsBottomMargin = 0f
    private var moreEventsTextSize = 0f
    private var todayBackgroundRadius = 0f
    private var todayTextSize = 0f
    private var gridLineWidth = 0f
    private var dateFont = R.font.poppins_medium
    private var eventFont = R.font.poppins_regular

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MonthViewForMonth)
        try {
            // An attribute missing from the XML falls back to the matching dimen resource; all
            // values are in pixels.
            dateTextSize = a.getDimension(R.styleable.MonthViewForMonth_calendarDateTextSize, dimen(R.dimen.calendar_date_text_size))
            dateTopMargin = a.getDimension(R.styleable.MonthViewForMonth_calendarDateTopMargin, dimen(R.dimen.calendar_date_top_margin))
            eventCornerRadius = a.getDimension(R.styleable.MonthViewForMonth_calendarEventCornerRadius, dimen(R.dimen.calendar_event_corner_radius))
            eventHeight = a.getDimension(R.styleable.MonthViewForMonth_calendarEventHeight, dimen(R.dimen.calendar_event_height))
            eventHorizontalMargin = a.getDimension(R.styleable.MonthViewForMonth_calendarEventHorizontalMargin, dimen(R.dimen.calendar_event_horizontal_margin))
            eventSpacing = a.getDimension(R.styleable.MonthViewForMonth_calendarEventSpacing, dimen(R.dimen.calendar_event_spacing))
            eventTextPadding = a.getDimension(R.styleable.MonthViewForMonth_calendarEventTextPadding, dimen(R.dimen.calendar_event_text_padding))
            eventTextSize = a.getDimension(R.styleable.MonthViewForMonth_calendarEventTextSize, dimen(R.dimen.calendar_event_text_size))
            eventTopMargin = a.getDimension(R.styleable.MonthViewForMonth_calendarEventTopMargin, dimen(R.dimen.calendar_event_top_margin))
            moreEventsBottomMargin = a.getDimension(R.styleable.MonthViewForMonth_calendarMoreEventsBottomMargin, dimen(R.dimen.calendar_more_events_bottom_margin))
            moreEventsTextSize = a.getDimension(R.styleable.MonthViewForMonth_calendarMoreEventsTextSize, dimen(R.dimen.calendar_more_events_text_size))
            todayBackgroundRadius = a.getDimension(R.styleable.MonthViewForMonth_calendarTodayBackgroundRadius, dimen(R.dimen.calendar_today_background_radius))
            todayTextSize = a.getDimension(R.styleable.MonthViewForMonth_calendarTodayTextSize, dimen(R.dimen.calendar_today_text_size))
            gridLineWidth = a.getDimension(R.styleable.MonthViewForMonth_gridLineWidth, dimen(R.dimen.grid_line_width))
            dateFont = a.getResourceId(R.styleable.MonthViewForMonth_calendarDateFont, dateFont)
            eventFont = a.getResourceId(R.styleable.MonthViewForMonth_calendarEventFont, eventFont)
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            a.recycle()
        }
    }

    /**
     * Initializers run in declaration order, so these paints see the sizes read in the init block
     * above. Declared before it, they would be built with sizes of 0.
     */
    private val datePaint = setupTextPaint(fontColor, dateTextSize, dateFont, Paint.Align.CENTER)
    private val otherMonthDatePaint =
        setupTextPaint(context.getColor(R.color.calendar_disabled_text), dateTextSize, dateFont, Paint.Align.CENTER)
    private val todayDatePaint = setupTextPaint(todayTextColor, todayTextSize, dateFont, Paint.Align.CENTER)
    private val eventTextPaint =
        setupTextPaint(context.getColor(R.color.calendar_event_text), eventTextSize, eventFont, Paint.Align.LEFT)
    private val moreEventsPaint =
        setupTextPaint(context.getColor(R.color.calendar_more_text), moreEventsTextSize, eventFont, Paint.Align.CENTER)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gridPaint = Paint().apply {
        color = context.getColor(R.color.calendar_grid)
        strokeWidth = gridLineWidth
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true from onDown is what lets the detector see the rest of the gesture;
        // without it onSingleTapUp never fires.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // With a width of 700, each cell is 100 wide, so x = 350 gives column 3. The clamp
            // keeps a touch at x == width in the last column.
            val col = (e.x / (width / numDays.toFloat())).toInt().coerceIn(0, numDays - 1)
            val row = (e.y / (height / numWeeks.toFloat())).toInt().coerceIn(0, numWeeks - 1)
            // Cells are numbered row by row: row 2, column 3 gives cell 17.
            val cell = row * numDays + col
            val date = firstCellDate.plusDays(cell.toLong())
            // Only the days of this month report a tap; the neighbouring months' cells do not.
            if (date.year == mYear && date.monthValue == mMonth + 1) {
                // A copy is passed, so the next draw's clearing of cellEvents does not change the
                // listener's list.
                onDayClickListener?.invoke(date.dayOfMonth, cellEvents[cell].toList())
            }
            return true
        }
    })

    /**
     * Only the year and month are read from the given Calendar.
     */
    fun setCalendar(calendar: Calendar) {
        mYear = calendar[Calendar.YEAR]
        mMonth = calendar[Calendar.MONTH]
        invalidate()
    }

    fun setEvents(events: List<CalendarEventEntity>) {
        this.events = events
        invalidate()
    }

    fun setOnDayClickListener(listener: (day: Int, events: List<CalendarEventEntity>) -> Unit) {
        onDayClickListener = listener
    }

    /**
     * Every touch goes to the detector, and its result is returned as the view's.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cellWidth = width / numDays.toFloat()
        val cellHeight = height / numWeeks.toFloat()

        // The first column follows the "firstDayWeek" setting, read on every draw so a change
        // shows once the pages are bound again. Any other value, including none, means Sunday.
        val firstDayOfWeek = when (SessionManager.getString("firstDayWeek")) {
            "Monday" -> Calendar.MONDAY
            "Saturday" -> Calendar.SATURDAY
            else -> Calendar.SUNDAY
        }
        // Only the weekday of the 1st is needed; the time of day left in the calendar does not
        // affect it.
        calendar.set(mYear, mMonth, 1)
        // Column of the 1st, counted from the first day of the week; with Monday first and the
        // 1st on a Sunday, (1 - 2 + 7) % 7 = 6, the last column.
        val offset = (calendar[Calendar.DAY_OF_WEEK] - firstDayOfWeek + 7) % 7
        // With Sunday first and the 1st on a Wednesday (DAY_OF_WEEK 4), offset is 3, so the
        // top-left cell is three days before the 1st.
        firstCellDate = LocalDate.of(mYear, mMonth + 1, 1).minusDays(offset.toLong())
        // This must run after firstCellDate is set, because it files events by their distance from
        // that date.
        groupEvents()

        // The inclusive range draws seven horizontal lines, top and bottom edges included; the
        // vertical loop draws only the six inner lines.
        for (row in 0..numWeeks) {
            canvas.drawLine(0f, row * cellHeight, width.toFloat(), row * cellHeight, gridPaint)
        }
        for (col in 1 until numDays) {
            canvas.drawLine(col * cellWidth, 0f, col * cellWidth, height.toFloat(), gridPaint)
        }

        // Today is read on each draw, so the highlight moves only when the view redraws.
        val today = LocalDate.now()
        for (cell in cellEvents.indices) {
            val date = firstCellDate.plusDays(cell.toLong())
            val left = (cell % numDays) * cellWidth
            // For cell 17, left is 3 cell widths and top is 2 cell heights.
            val top = (cell / numDays) * cellHeight
            val x = left + cellWidth / 2f
            // The text baseline sits one text size below the top margin.
            val y = top + dateTopMargin + dateTextSize
            if (date == today) {
                val fontMetrics = todayDatePaint.fontMetrics
                fillPaint.color = baseColor
                // The circle is centred on the text's vertical middle: ascent is negative and
                // descent positive, so half their sum lifts the centre above the baseline.
                canvas.drawCircle(x, y + (fontMetrics.ascent + fontMetrics.descent) / 2f, todayBackgroundRadius, fillPaint)
                canvas.drawText(date.dayOfMonth.toString(), x, y, todayDatePaint)
            } else {
                // Dates outside the shown month use the grey paint.
                val paint = if (date.monthValue == mMonth + 1) datePaint else otherMonthDatePaint
                canvas.drawText(date.dayOfMonth.toString(), x, y, paint)
            }
            drawCellEvents(canvas, cellEvents[cell], left, top, cellWidth, cellHeight)
        }
    }

    /**
     * As many bars as fit under the date; when some are left over, the last slot shows "+N" for
     * the ones not drawn.
     */
    private fun drawCellEvents(
        canvas: Canvas,
        dayEvents: List<CalendarEventEntity>,
        left: Float,
        top: Float,
        cellWidth: Float,
        cellHeight: Float,
    ) {
        val slot = eventHeight + eventSpacing
        // Adding eventSpacing once allows for the last bar needing no gap after it. With a cell
        // height of 100, margins of 20 and 4, a bar height of 16 and spacing of 4: (100 - 20 - 4 +
        // 4) / 20 = 4 slots.
        val slots = ((cellHeight - eventTopMargin - moreEventsBottomMargin + eventSpacing) / slot).toInt()
        if (slots <= 0 || dayEvents.isEmpty()) return
        // When events overflow, one slot goes to the "+N" label: 6 events in 4 slots give 3 bars
        // and "+3".
        val shown = if (dayEvents.size > slots) slots - 1 else dayEvents.size
        for (i in 0 until shown) {
            val event = dayEvents[i]
            val barTop = top + eventTopMargin + i * slot
            val rect = RectF(left + eventHorizontalMargin, barTop, left + cellWidth - eventHorizontalMargin, barTop + eventHeight)
            // An event colour of 0 falls back to the theme's base colour.
            fillPaint.color = if (event.eventColor != 0) event.eventColor else baseColor
            canvas.drawRoundRect(rect, eventCornerRadius, eventCornerRadius, fillPaint)
            // The title is cut to the bar's width minus padding on both sides, never below 0.
            val title = TextUtils.ellipsize(
                event.title,
                eventTextPaint,
                (rect.width() - eventTextPadding * 2).coerceAtLeast(0f),
                TextUtils.TruncateAt.END
            )
            canvas.drawText(title, 0, title.length, rect.left + eventTextPadding, centerBaseline(rect.centerY(), eventTextPaint), eventTextPaint)
        }
        if (dayEvents.size > shown) {
            // The label is centred where the next bar would have been.
            val centerY = top + eventTopMargin + shown * slot + eventHeight / 2f
            canvas.drawText("+${dayEvents.size - shown}", left + cellWidth / 2f, centerBaseline(centerY, moreEventsPaint), moreEventsPaint)
        }
    }

    /**
     * Files each event under every grid cell from its start day to its end day. An end exactly at
     * midnight belongs to the day before.
     */
    private fun groupEvents() {
        // Lists are cleared first, so events from an earlier draw or month do not remain.
        cellEvents.forEach { it.clear() }
        val lastCellDate = firstCellDate.plusDays(cellEvents.size - 1L)
        events.forEach { event ->
            val start = event.startTime.toLocalDate()
            // One millisecond is taken off the end, so an event ending exactly at the next day's
            // midnight covers only its start day. An end at or before the start gives a single
            // day.
            val end = if (event.endTime > event.startTime) (event.endTime - 1).toLocalDate() else start
            // Events lying wholly outside the 42 dates are skipped.
            if (end.isBefore(firstCellDate) || start.isAfter(lastCellDate)) return@forEach
            var date = maxOf(start, firstCellDate)
            // The range is clamped to the grid, so an event spanning several months fills only the
            // visible cells.
            val last = minOf(end, lastCellDate)
            while (!date.isAfter(last)) {
                // The index is the number of days from the top-left date, always between 0 and 41
                // after clamping.
                cellEvents[ChronoUnit.DAYS.between(firstCellDate, date).toInt()].add(event)
                date = date.plusDays(1)
            }
        }
        // All-day events first, then by start time.
        cellEvents.forEach { list -> list.sortWith(compareByDescending<CalendarEventEntity> { it.isAllDay }.thenBy { it.startTime }) }
    }

    private fun centerBaseline(centerY: Float, paint: Paint): Float {
        val fontMetrics = paint.fontMetrics
        // Subtracting half of ascent plus descent puts the text's vertical middle at centerY.
        return centerY - (fontMetrics.ascent + fontMetrics.descent) / 2f
    }

    private fun setupTextPaint(color: Int, textSize: Float, font: Int, align: Paint.Align): TextPaint {
        return TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            this.textSize = textSize
            this.textAlign = align
            this.typeface = ResourcesCompat.getFont(context, font)
        }
    }

    /**
     * Resource dimensions are returned in pixels.
     */
    private fun dimen(id: Int): Float = resources.getDimension(id)
}
