/*
 * Draws one month as a small calendar grid in a custom View: the month's short name, a row of
 * short weekday names and the dates in seven columns. setMonth stores the year and month and
 * invalidates the view. onDraw then resets the layout rectangle to the whole view, points the
 * shared Calendar at day 1 of that month and hands off to drawAMonth. drawMonthName draws the
 * title and shrinks the shared rectangle, so the grid below uses only the remaining height.
 * Weekend columns come from an integer array resource of DAY_OF_WEEK values, and the week's first
 * day comes from a stored setting.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.year.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import java.util.Calendar
import java.util.Locale

class MonthViewForYear @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Shared by onDraw, drawAMonth and setMonth; onDraw sets year, month and day again on every
     * draw, so the grid is laid out from the first of the shown month.
     */
    private val calendar: Calendar = Calendar.getInstance()

    /**
     * Reset to the full view on each draw, then moved down below the month name by drawMonthName.
     */
    private var monthBlocks: Rect? = null

    private var mYear = 0
    /**
     * Zero-based Calendar.MONTH value, as passed to setMonth.
     */
    private var mMonth = 0
    private var offset = 0
    private var mWidth = 5
    private var mHeight = 5
    private val numDays = 7
    private val defaultAlign = Paint.Align.CENTER
    private val defaultAlignMonth = Paint.Align.LEFT
    /**
     * Holds Calendar.DAY_OF_WEEK values that count as weekend; the array created here is replaced
     * in init.
     */
    private var weekendDays: IntArray = IntArray(366)
    private lateinit var dayNames: Array<String>

    private val monthNameTextSize = resources.getDimensionPixelSize(R.dimen._16dp)
    private val marginBelowMonthName = resources.getDimensionPixelSize(R.dimen._10dp)
    private val todayMonthNameTextSize = resources.getDimensionPixelSize(R.dimen._16dp)

    private val dayNameTextSize = resources.getDimensionPixelSize(R.dimen._12dp)
    private val simpleDateTextSize = resources.getDimensionPixelSize(R.dimen._10dp)
    private val weekendDateTextSize = resources.getDimensionPixelSize(R.dimen._10dp)
    private val todayDateTextSize = resources.getDimensionPixelSize(R.dimen._8dp)
    private val todayDateBackgroundRadius = resources.getDimensionPixelSize(R.dimen._10dp)

    /**
     * Passing true for resolveRefs makes data the final color rather than a reference to one.
     */
    private val fontColor: Int = TypedValue().let {
        context.theme.resolveAttribute(R.attr.fontColor, it, true)
        it.data
    }
    private val todayMonthNameTextColor: Int = TypedValue().let {
        context.theme.resolveAttribute(R.attr.baseColor, it, true)
        it.data
    }
    private val todayDateBackgroundColor: Int = todayMonthNameTextColor

    /**
     * Runs after the fields above and before the paints below, because Kotlin initializes in
     * declaration order.
     */
    init {
        weekendDays = context.resources.getIntArray(R.array.weekendDays)
    }

    /**
     * Paints are built once at construction, and ResourcesCompat.getFont loads each typeface at
     * that time.
     */
    private val monthNamePaint = setupTextPaint(fontColor, monthNameTextSize, R.font.poppins_semibold,defaultAlignMonth)
    private val todayMonthNamePaint = setupTextPaint(todayDateBackgroundColor, todayMonthNameTextSize, R.font.poppins_semibold,defaultAlignMonth)
    private val dayNamePaint = setupTextPaint(fontColor, dayNameTextSize, R.font.poppins_semibold,defaultAlign)
    private val simpleDatePaint = setupTextPaint(fontColor, simpleDateTextSize, R.font.poppins_semibold,defaultAlign)
    private val todayDateBackgroundPaint =
        setupTextPaint(todayDateBackgroundColor, todayDateTextSize, R.font.poppins_medium,defaultAlign)

    private val weekendDayNamePaint =setupTextPaint(context.getColor(R.color.red),dayNameTextSize, R.font.poppins_regular,defaultAlign)
    private val weekendDatePaint = setupTextPaint(context.getColor(R.color.red),weekendDateTextSize, R.font.poppins_regular,defaultAlign)
    private val todayDateTextPaint =setupTextPaint(  TypedValue().let {
        context.theme.resolveAttribute(R.attr.todayTextColor, it, true)
        it.data
    },todayDateTextSize,R.font.poppins_medium,defaultAlign)

    /**
     * The stored size feeds all layout math; until the first call both values stay 5 px.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        mWidth = w
        mHeight = h
    }

    override fun onDraw(canvas: android.graphics.Canvas) {
        super.onDraw(canvas)

        splitViewInBlocks()

        // Day 1 is set so the DAY_OF_WEEK read in drawAMonth gives the weekday of the 1st;
        // getActualMaximum then yields 28 to 31, for example 29 for a leap-year February.
        calendar.set(Calendar.YEAR, mYear)
        calendar.set(Calendar.MONTH, mMonth)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val maxDay: Int = calendar.getActualMaximum(Calendar.DATE)
        val monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) ?: ""

        drawAMonth(canvas, mMonth, maxDay, monthName)

    }

    private fun splitViewInBlocks() {
        monthBlocks = Rect(
            0,
            0,
            mWidth,
            mHeight
        )
    }

    private fun drawMonthName(canvas: android.graphics.Canvas, month: Int, monthName: String) {
        // isToday gets today's own day number, so this is true whenever the shown year and month
        // are the current ones, and that month's name takes the highlight color.
        val monthPaint = if (isToday(month, getTodayDay())) {
            todayMonthNamePaint
        } else {
            monthNamePaint
        }

        val textBounds = Rect()
        monthPaint.getTextBounds(monthName, 0, monthName.length, textBounds)
        val textWidth = textBounds.width()
        // The paint is left aligned, so starting at the center minus half the measured width
        // centers the name: in a 200 px block with a 60 px name, startX = 100 - 30 = 70.
        val startX = monthBlocks!!.left + (monthBlocks!!.width() / 2) - (textWidth / 2)
        canvas.drawText(
            monthName,
            startX.toFloat(),
            monthBlocks!!.top + 0f + monthNameTextSize,
            monthPaint
        )

        // Moves the shared rectangle's top down by the name size plus the margin; drawAMonth sizes
        // its rows from what remains, so this must run first.
        monthBlocks = Rect(
            monthBlocks!!.left,
            monthBlocks!!.top + (monthNameTextSize) + marginBelowMonthName,
            monthBlocks!!.right,
            monthBlocks!!.bottom,
        )
    }

    private fun drawAMonth(canvas: android.graphics.Canvas, month: Int, maxDay: Int, monthName: String) {
        drawMonthName(canvas, month, monthName)

        // Seven rows share the remaining height: one for the day names and up to six for weeks.
        val cellWidth = mWidth / numDays
        val cellHeight = (monthBlocks!!.bottom - monthBlocks!!.top) / numDays


        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // Any stored value other than Monday or Saturday, including a missing one, falls back to
        // Sunday.
        val firstDayWeek = SessionManager.getString("firstDayWeek")
        val firstDayOfWeek = when (firstDayWeek) {
            "Monday" -> Calendar.MONDAY
            "Saturday" -> Calendar.SATURDAY
            else -> Calendar.SUNDAY
        }
        val weekDays = arrayOf(
            context.getString(R.string.sundayShort),
            context.getString(R.string.mondayShort),
            context.getString(R.string.tuesdayShort),
            context.getString(R.string.wednesdayShort),
            context.getString(R.string.thrusdayShort),
            context.getString(R.string.fridayShort),
            context.getString(R.string.saturdayShort)
        )

        // Reorder days to start from the calculated first day of the week
        val reorderedWeekDays = (0 until 7).map {
            // Rotates the Sunday-first names: with Monday (2), slot 0 reads weekDays[1]; with
            // Saturday (7), slot 0 reads weekDays[6] and slot 1 wraps to weekDays[0].
            weekDays[(it + firstDayOfWeek - Calendar.SUNDAY) % 7]
        }.toTypedArray()
        // Gives the column of the 1st. If it is a Wednesday (4) and weeks start on Monday (2), (4
        // - 2 + 7) % 7 = 2, the third column; the +7 keeps the result non-negative.
        val firstDay = (calendar[Calendar.DAY_OF_WEEK] - firstDayOfWeek + 7) % 7
        // A column is red when its weekday (a DAY_OF_WEEK value, counted from the first day) is a
        // weekend day.
        fun isWeekendColumn(column: Int) = (column + firstDayOfWeek - 1) % 7 + 1 in weekendDays
        // Each header is tinted through isWeekendColumn; with a Monday start, column 5 maps to (5
        // + 2 - 1) % 7 + 1 = 7 and column 6 wraps to 1.
        for (dayOfWeek in 0 until 7) {
            val x = cellWidth / 2f + dayOfWeek * cellWidth
            // The baseline sits two text sizes below the rectangle top, inside the first of the
            // seven rows.
            val y = monthBlocks!!.top + dayNameTextSize.toFloat()+dayNameTextSize.toFloat()

            canvas.drawText(
                reorderedWeekDays[dayOfWeek],
                x,
                y,
                if (isWeekendColumn(dayOfWeek)) weekendDayNamePaint else dayNamePaint
            )
        }

        for (day in 1..maxDay) {
            // Offsetting by firstDay puts day 1 in its weekday column: with firstDay 2, day 6
            // gives index 7, which is row 1, column 0.
            val row = (day - 1 + firstDay) / numDays // Row index
            val col = (day - 1 + firstDay) % numDays // Column index

            val x = cellWidth / 2f + col * cellWidth
            // row + 1 skips the header row; the baseline sits at the middle of the cell plus a
            // fixed 20 px.
            val y =
                monthBlocks!!.top + 20f + ((row + 1) * cellHeight + cellHeight / 2f)

            // The same weekend rule as for the day names, applied to the dates.
            val dayTextPaint = if (isWeekendColumn(col)) weekendDatePaint else simpleDatePaint
            // Corner radius and padding scale with the smaller cell side: a 40 by 30 cell gives
            // int(30 * 0.2) = 6.
            val radius = (cellWidth.coerceAtMost(cellHeight) * 0.2f).toInt()

            val dayIsToday = isToday(month, day)
            if (dayIsToday) {
                drawCurvedSquareAroundText(
                    canvas,
                    day,
                    todayDateTextPaint,
                    todayDateBackgroundPaint,
                    x,
                    y,
                    radius,
                )

            } else {
                // The date is centered on x because every date paint uses CENTER alignment.
                canvas.drawText(day.toString(), x, y, dayTextPaint)
            }
        }
    }

    private fun drawCurvedSquareAroundText(
        canvas: Canvas,
        day: Int,
        textPaint: Paint,
        bgPaint: Paint,
        x: Float,
        y: Float,
        radius: Int,
    ) {
        val text = day.toString()

        // Measure the text bounds
        val textBounds = android.graphics.Rect()
        // The bounds measure the digits' ink, and they size the box drawn behind them.
        textPaint.getTextBounds(text, 0, text.length, textBounds)

        val textWidth = textBounds.width()
        val textHeight = textBounds.height()

        // Measure exact center of text
        val fontMetrics = textPaint.fontMetrics
        // ascent is negative, so adding half of ascent plus descent moves from the baseline up to
        // the vertical middle of the text line.
        val textCenterY = y + (fontMetrics.ascent + fontMetrics.descent) / 2f

        // Calculate the padded width and height for text
        val padding = radius * 2f
        // Twice the radius is split evenly, one radius on each side: radius 6 around a 14 px wide
        // number gives a 26 px wide box.
        val paddedWidth = textWidth + padding
        val paddedHeight = textHeight + padding

        // Calculate RectF for the curved square (rounded rectangle)
        val rect = RectF(
            x - paddedWidth / 2,  // Left boundary
            textCenterY - paddedHeight / 2,  // Top boundary
            x + paddedWidth / 2,  // Right boundary
            textCenterY + paddedHeight / 2  // Bottom boundary
        )

        // Draw the curved square
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), bgPaint)

        // Draw the text on top
        canvas.drawText(text, x, y, textPaint)
    }

    private fun drawCircleAroundText(
        canvas: Canvas,
        day: Int,
        textPaint: Paint,
        bgPaint: Paint,
        x: Float,
        y: Float,
        radius: Int,
    ) {
        val text = day.toString()
        val textBounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, textBounds)

        val textHeight = textBounds.height()
        // Measure exact center
        val fontMetrics = textPaint.fontMetrics
        val textCenterY = y + (fontMetrics.ascent + fontMetrics.descent) / 2

        // Draw the circle centered around text
        canvas.drawCircle(
            x,
            textCenterY,
            radius.toFloat(),
            bgPaint
        )
        // Draw text
        canvas.drawText(text, x, y, textPaint)
    }

    /**
     * Reads the live clock on every call, so the highlight follows the current date at each
     * redraw; month is zero-based like Calendar.MONTH.
     */
    private fun isToday(month: Int, day: Int): Boolean {
        val today = Calendar.getInstance()
        return today[Calendar.YEAR] == mYear &&
                today[Calendar.MONTH] == month &&
                today[Calendar.DAY_OF_MONTH] == day
    }


    private fun isWeekend(): Boolean {
        val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
        return dayOfWeek in weekendDays
    }


    private fun getTodayDay(): Int {
        return Calendar.getInstance()[Calendar.DAY_OF_MONTH]
    }

    /**
     * Every paint is anti-aliased; align decides whether the x passed to drawText is the text's
     * left edge or its center.
     */
    private fun setupTextPaint(color: Int, textSize: Int,font:Int,align: Paint.Align): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            this.textSize = textSize.toFloat()
            this.textAlign = align
            this.typeface = ResourcesCompat.getFont(context, font)
        }
    }

    /**
     * month is zero-based, as Calendar.MONTH expects; invalidate schedules onDraw, which reads
     * mYear and mMonth again.
     */
    fun setMonth(year: Int, month: Int) {
        mYear = year
        mMonth = month
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        invalidate()
    }
}
