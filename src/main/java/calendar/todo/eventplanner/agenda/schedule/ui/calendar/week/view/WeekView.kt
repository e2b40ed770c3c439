/*
 * Draws a horizontally and vertically scrollable day timeline and turns touches into scrolling,
 * flinging and taps. On every frame, onDraw does several things in order. It turns a pending jump
 * (mScrollToDay) into a horizontal origin and works out the leftmost column from that origin. It
 * loads and caches events for each period those columns touch. It then paints the hour labels, the
 * day columns with their timed events, and the header with its all-day events, recording the
 * visible rectangle of every block drawn. Gestures only move mCurrentOrigin or start the
 * OverScroller, and computeScroll copies the scroller's position back. Taps are matched against
 * the rectangles from the last frame.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.week.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.week.utils.DateTimeInterpreter
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.week.utils.MonthLoader
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.week.utils.WeekViewLoader
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.week.utils.WeekViewUtil
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toLocalDate
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.dpToPx
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.themeColor
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A timeline of one or more days side by side: a header row with the day names and dates (and
 * the all-day events), the hours down the left side and the timed events as coloured blocks.
 * Day columns are counted from [mAnchor], the midnight of the day the view was built: column d
 * shows mAnchor + d days, and its left edge is at header column width + origin.x + d * day width.
 */
class WeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Receives the tapped event and the visible part of its block from the last frame; this view
     * always passes both as non-null.
     */
    interface EventClickListener {
        fun onEventClick(event: CalendarEventEntity?, eventRect: RectF?)
    }

    /**
     * Called with the day and time under a tap that hit no block; taps on the header, on the hour
     * column or below hour 24 produce no call.
     */
    interface EmptyViewClickListener {
        fun onEmptyViewClicked(time: Calendar)
    }

    /**
     * Same as the empty click, but for a long press; a long press on a block produces no call at
     * all.
     */
    interface EmptyViewLongPressListener {
        fun onEmptyViewLongPress(time: Calendar)
    }

    /**
     * Called from onDraw when the leftmost column shows another day; on the first report, the old
     * day is the new day itself.
     */
    interface ScrollListener {
        fun onFirstVisibleDayChanged(newFirstVisibleDay: Calendar?, oldFirstVisibleDay: Calendar)
    }

    /**
     * The axis locked for the current gesture; it stays NONE from the touch down until the first
     * scroll movement.
     */
    private enum class Direction { NONE, HORIZONTAL, VERTICAL }

    /**
     * Every column index and every mScrollToDay index counts days from this midnight; dayCalendar
     * clones it rather than changing it.
     */
    private val mAnchor: Calendar = WeekViewUtil.today().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    /**
     * Reused by hourOfDay to read the local hour and minute of a time, so no Calendar is allocated
     * per event edge.
     */
    private val mTempCalendar: Calendar = Calendar.getInstance()
    /**
     * Scroll offset in pixels. An x of 0 puts column 0 right after the hour column, and x grows
     * negative toward later days. A y of 0 shows midnight at the top of the grid, and y never goes
     * below minOriginY().
     */
    private val mCurrentOrigin = PointF(0f, 0f)
    private val mScroller = OverScroller(context)
    private var mCurrentScrollDirection = Direction.NONE
    /**
     * The day to bring to the left edge at the next draw; onDraw applies it once the day width is
     * known and then clears it.
     */
    private var mScrollToDay: Calendar? = null
    /**
     * Day of the leftmost column at the last draw; null makes the next draw report the first day
     * to the listener again.
     */
    private var mFirstVisibleDay: Calendar? = null
    /**
     * Set by applyTextPaints as the width of "00:00" plus padding on both sides.
     */
    private var mHeaderColumnWidth = 0f
    /**
     * Recomputed on every draw, because it grows with the largest number of all-day events in any
     * shown column.
     */
    private var mHeaderHeight = 0f
    /**
     * Recomputed on every draw from the view width; it stays 0 until the first draw, and timeAt
     * and nearestDayX check for that.
     */
    private var mWidthPerDay = 0f

    private var mWeekViewLoader: WeekViewLoader? = null
    private var mDateTimeInterpreter: DateTimeInterpreter? = null
    private var mEventClickListener: EventClickListener? = null
    private var mEmptyViewClickListener: EmptyViewClickListener? = null
    private var mEmptyViewLongPressListener: EmptyViewLongPressListener? = null
    private var mScrollListener: ScrollListener? = null
    private var mShadow: View? = null

    // Loaded events by the whole period index of the loader (one month for MonthLoader); cleared
    // by notifyDatasetChanged.
    private val mEventsByPeriod = HashMap<Int, List<CalendarEventEntity>>()

    // The visible part of each event block drawn in the last frame, in drawing order, for taps.
    private val mEventRects = ArrayList<Pair<RectF, CalendarEventEntity>>()

    /**
     * The default applies when the layout gives no value; onDraw draws values below 1 as one
     * column.
     */
    private var mNumberOfVisibleDays = 3
    /**
     * Holds a Calendar.DAY_OF_WEEK constant; it is used in onDraw only when 7 days are visible.
     */
    private var mFirstDayOfWeek = Calendar.SUNDAY
    private var mHourHeight = 0
    private var mTextSize = 0
    private var mHeaderColumnPadding = 0
    private var mHeaderRowPadding = 0
    private var mColumnGap = 0
    private var mEventTextSize = 0
    private var mEventPadding = 0
    private var mEventCornerRadius = 0
    private var mEventMarginVertical = 0
    private var mOverlappingEventGap = 0
    private var mAllDayEventHeight = 0
    private var mHourSeparatorHeight = 0
    private var mNowLineThickness = 0
    private var mShowNowLine = true
    private var mScrollDuration = 250
    private var mXScrollingSpeed = 1f
    private var mHorizontalFlingEnabled = true
    private var mVerticalFlingEnabled = true
    private var mHeaderRowBackgroundColor = 0
    private var mHeaderColumnBackgroundColor = 0
    private var mHeaderColumnTextColor = 0
    private var mDayBackgroundColor = 0
    private var mTodayBackgroundColor = 0
    private var mTodayHeaderTextColor = 0
    private var mHourSeparatorColor = 0
    private var mNowLineColor = 0
    private var mEventTextColor = 0
    private var mDefaultEventColor = 0
    private var mNormalTypeface: Typeface? = null
    private var mBoldTypeface: Typeface? = null

    /**
     * Hour labels are right-aligned, so each ends at the hour column's inner padding; header texts
     * are centred on their column.
     */
    private val mTimeTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.RIGHT }
    private val mHeaderTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val mHeaderDatePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val mEventTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val mFillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        val fontColor = context.themeColor(R.attr.fontColor)
        val baseColor = context.themeColor(R.attr.baseColor)
        // Any attribute the layout leaves out keeps the fallback given here; recycle sits in
        // finally, so the array is returned even if a read throws.
        val a = context.obtainStyledAttributes(attrs, R.styleable.WeekView)
        try {
            mNumberOfVisibleDays = a.getInteger(R.styleable.WeekView_noOfVisibleDays, mNumberOfVisibleDays)
            mFirstDayOfWeek = a.getInteger(R.styleable.WeekView_firstDayOfWeek, mFirstDayOfWeek)
            mHourHeight = a.getDimensionPixelSize(R.styleable.WeekView_hourHeight, context.dpToPx(56))
            mTextSize = a.getDimensionPixelSize(R.styleable.WeekView_textSize, sp(12f))
            mHeaderColumnPadding = a.getDimensionPixelSize(R.styleable.WeekView_headerColumnPadding, context.dpToPx(8))
            mHeaderRowPadding = a.getDimensionPixelSize(R.styleable.WeekView_headerRowPadding, context.dpToPx(8))
            mColumnGap = a.getDimensionPixelSize(R.styleable.WeekView_columnGap, context.dpToPx(2))
            mEventTextSize = a.getDimensionPixelSize(R.styleable.WeekView_eventTextSize, sp(11f))
            mEventPadding = a.getDimensionPixelSize(R.styleable.WeekView_eventPadding, context.dpToPx(4))
            mEventCornerRadius = a.getDimensionPixelSize(R.styleable.WeekView_eventCornerRadius, context.dpToPx(4))
            mEventMarginVertical = a.getDimensionPixelSize(R.styleable.WeekView_eventMarginVertical, context.dpToPx(1))
            mOverlappingEventGap = a.getDimensionPixelSize(R.styleable.WeekView_overlappingEventGap, context.dpToPx(1))
            mAllDayEventHeight = a.getDimensionPixelSize(R.styleable.WeekView_allDayEventHeight, context.dpToPx(20))
            mHourSeparatorHeight = a.getDimensionPixelSize(R.styleable.WeekView_hourSeparatorHeight, context.dpToPx(1))
            mNowLineThickness = a.getDimensionPixelSize(R.styleable.WeekView_nowLineThickness, context.dpToPx(2))
            mShowNowLine = a.getBoolean(R.styleable.WeekView_showNowLine, mShowNowLine)
            mScrollDuration = a.getInteger(R.styleable.WeekView_scrollDuration, mScrollDuration)
            mXScrollingSpeed = a.getFloat(R.styleable.WeekView_xScrollingSpeed, mXScrollingSpeed)
            mHorizontalFlingEnabled = a.getBoolean(R.styleable.WeekView_horizontalFlingEnabled, true)
            mVerticalFlingEnabled = a.getBoolean(R.styleable.WeekView_verticalFlingEnabled, true)
            mHeaderRowBackgroundColor = a.getColor(R.styleable.WeekView_headerRowBackgroundColor, Color.TRANSPARENT)
            mHeaderColumnBackgroundColor = a.getColor(R.styleable.WeekView_headerColumnBackground, Color.TRANSPARENT)
            mHeaderColumnTextColor = a.getColor(R.styleable.WeekView_headerColumnTextColor, fontColor)
            mDayBackgroundColor = a.getColor(R.styleable.WeekView_dayBackgroundColor, Color.TRANSPARENT)
            mTodayBackgroundColor = a.getColor(R.styleable.WeekView_todayBackgroundColor, context.themeColor(R.attr.lightColor))
            mTodayHeaderTextColor = a.getColor(R.styleable.WeekView_todayHeaderTextColor, baseColor)
            mHourSeparatorColor = a.getColor(R.styleable.WeekView_hourSeparatorColor, context.themeColor(R.attr.gridColor))
            mNowLineColor = a.getColor(R.styleable.WeekView_nowLineColor, baseColor)
            mEventTextColor = a.getColor(R.styleable.WeekView_eventTextColor, Color.WHITE)
            mDefaultEventColor = a.getColor(R.styleable.WeekView_EventColor, baseColor)
        } finally {
            a.recycle()
        }
        // Runs after all sizes, colours and fonts are read, because the paints and the hour column
        // width copy those values.
        applyTextPaints()
    }

    private val mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // Stopping the scroller lets a finger catch a running fling or snap, and clearing the
            // direction lets the new gesture pick its own axis.
            mScroller.forceFinished(true)
            mCurrentScrollDirection = Direction.NONE
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // The first movement decides the direction; it stays for the rest of the gesture.
            if (mCurrentScrollDirection == Direction.NONE) {
                mCurrentScrollDirection =
                    if (abs(distanceX) > abs(distanceY)) Direction.HORIZONTAL else Direction.VERTICAL
            }
            if (mCurrentScrollDirection == Direction.HORIZONTAL) {
                // Horizontal scrolling has no bounds; columns for any day are built and loaded
                // lazily at draw time.
                mCurrentOrigin.x -= distanceX * mXScrollingSpeed
            } else {
                // Clamped to the grid. For example, with a height of 800, a header of 100 and an
                // hour height of 56, minOriginY is 800 − 100 − 1344 = −644, so y stays within
                // [−644, 0].
                mCurrentOrigin.y = (mCurrentOrigin.y - distanceY).coerceIn(minOriginY(), 0f)
            }
            invalidate()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // The scroller works in whole pixels, so the origin is truncated before it is handed
            // over.
            val x = mCurrentOrigin.x.toInt()
            val y = mCurrentOrigin.y.toInt()
            if (mCurrentScrollDirection == Direction.HORIZONTAL && mHorizontalFlingEnabled) {
                // The fling's natural end is rounded to a day border, then reached with a plain
                // scroll, so a fling always stops on whole days.
                mScroller.fling(x, y, (velocityX * mXScrollingSpeed).toInt(), 0, Int.MIN_VALUE, Int.MAX_VALUE, y, y)
                // For example, with a day width of 300 and a fling ending at −1000: −1000 / 300 ≈
                // −3.33, which rounds to −3 and gives a target of −900.
                val target = nearestDayX(mScroller.finalX.toFloat())
                mScroller.forceFinished(true)
                mScroller.startScroll(x, y, target - x, 0, mScrollDuration)
            } else if (mCurrentScrollDirection == Direction.VERTICAL && mVerticalFlingEnabled) {
                // Setting both x limits to x keeps a vertical fling from moving sideways, and y is
                // bounded to the grid's scroll range.
                mScroller.fling(x, y, 0, velocityY.toInt(), x, x, minOriginY().toInt(), 0)
            } else {
                // When no fling starts, the scroller stays finished, so the ACTION_UP check in
                // onTouchEvent snaps a horizontal drag instead.
                return false
            }
            postInvalidateOnAnimation()
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // The last match is the block drawn on top; all-day blocks in the header are drawn
            // after the timed ones.
            val hit = mEventRects.lastOrNull { it.first.contains(e.x, e.y) }
            if (hit != null) {
                mEventClickListener?.onEventClick(hit.second, hit.first)
            } else {
                timeAt(e.x, e.y)?.let { mEmptyViewClickListener?.onEmptyViewClicked(it) }
            }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            // A long press on a block is ignored; only presses on empty grid reach the listener.
            if (mEventRects.none { it.first.contains(e.x, e.y) }) {
                timeAt(e.x, e.y)?.let { mEmptyViewLongPressListener?.onEmptyViewLongPress(it) }
            }
        }
    })

    val numberOfVisibleDays: Int
        get() = mNumberOfVisibleDays

    /**
     * Clearing mFirstVisibleDay makes the next draw report the first day to the scroll listener
     * again.
     */
    fun setNumberOfVisibleDays(numberOfVisibleDays: Int) {
        // The first visible day is kept across the change of column width.
        if (mScrollToDay == null) mScrollToDay = mFirstVisibleDay
        mNumberOfVisibleDays = numberOfVisibleDays
        mFirstVisibleDay = null
        invalidate()
    }

    /**
     * Also changes the hour column width, since applyTextPaints measures the labels again.
     */
    fun setTextSize(textSize: Int) {
        mTextSize = textSize
        applyTextPaints()
    }

    /**
     * onDraw sets the shadow's y to this view's y plus the header height whenever the two differ.
     */
    fun setShadow(shadow: View) {
        mShadow = shadow
        invalidate()
    }

    /**
     * Typeface.BOLD sets the face of the header dates; any other style sets the face of the
     * other texts.
     */
    fun setFont(typeface: Typeface?, style: Int) {
        if (style == Typeface.BOLD) mBoldTypeface = typeface else mNormalTypeface = typeface
        applyTextPaints()
    }

    /**
     * Replaces any earlier loader and drops the events it had cached, so the new loader is asked
     * for everything.
     */
    fun setMonthChangeListener(monthChangeListener: MonthLoader.MonthChangeListener) {
        mWeekViewLoader = MonthLoader(monthChangeListener)
        notifyDatasetChanged()
    }

    fun setOnEventClickListener(listener: EventClickListener) {
        mEventClickListener = listener
    }

    fun setEmptyViewClickListener(listener: EmptyViewClickListener) {
        mEmptyViewClickListener = listener
    }

    fun setEmptyViewLongPressListener(listener: EmptyViewLongPressListener) {
        mEmptyViewLongPressListener = listener
    }

    /**
     * Resetting the stored day makes the new listener receive the current first day at the next
     * draw.
     */
    fun setScrollListener(listener: ScrollListener) {
        mScrollListener = listener
        mFirstVisibleDay = null
        invalidate()
    }

    /**
     * Without an interpreter, the header texts are blank and each hour label shows the hour number
     * itself.
     */
    fun setDateTimeInterpreter(dateTimeInterpreter: DateTimeInterpreter) {
        mDateTimeInterpreter = dateTimeInterpreter
        invalidate()
    }

    /**
     * Any stored value other than "Monday" or "Saturday", including none, means Sunday. When the
     * value changed, the shown week is moved to start on the new first day.
     */
    fun updateFirstDayOfWeek() {
        val firstDayOfWeek = when (SessionManager.getString("firstDayWeek")) {
            "Monday" -> Calendar.MONDAY
            "Saturday" -> Calendar.SATURDAY
            else -> Calendar.SUNDAY
        }
        // The day is stored only if no jump is pending, so a goToDate made before the next draw
        // still wins.
        if (firstDayOfWeek != mFirstDayOfWeek && mScrollToDay == null) mScrollToDay = mFirstVisibleDay
        mFirstDayOfWeek = firstDayOfWeek
        invalidate()
    }

    /**
     * The move is applied at the next draw, when the day width is known. With 7 visible days the
     * view starts at the first day of the week that holds the date.
     */
    fun goToDate(date: Calendar) {
        // A running fling or snap would otherwise overwrite the jumped-to origin in computeScroll.
        mScroller.forceFinished(true)
        // Cloned, so later changes to the caller's Calendar cannot move the target.
        mScrollToDay = date.clone() as Calendar
        invalidate()
    }

    /**
     * Drops the loaded events, so the loader is asked again for the visible periods.
     */
    fun notifyDatasetChanged() {
        // Events for each visible period are fetched from the loader again at the next draw.
        mEventsByPeriod.clear()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The day width depends on the size, so the current first day is stored here and placed
        // again at the next draw.
        if (mScrollToDay == null) mScrollToDay = mFirstVisibleDay
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The gesture detector runs first; the snap below must see whether onFling just started
        // the scroller.
        val handled = mGestureDetector.onTouchEvent(event)
        // A drag that ends without a fling settles on the nearest day border.
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) &&
            mScroller.isFinished && mCurrentScrollDirection != Direction.VERTICAL
        ) {
            val x = mCurrentOrigin.x.toInt()
            // For example, with a day width of 300 and a drag ending at x = −1350: −4.5 rounds to
            // −5, so the view scrolls to −1500.
            val target = nearestDayX(mCurrentOrigin.x)
            if (target != x) {
                mScroller.startScroll(x, mCurrentOrigin.y.toInt(), target - x, 0, mScrollDuration)
                postInvalidateOnAnimation()
            }
        }
        return handled
    }

    override fun computeScroll() {
        super.computeScroll()
        // Returns true while the fling or snap runs; each step copies its position into the origin
        // and asks for another frame.
        if (mScroller.computeScrollOffset()) {
            mCurrentOrigin.x = mScroller.currX.toFloat()
            mCurrentOrigin.y = mScroller.currY.toFloat()
            postInvalidateOnAnimation()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Keeps the day width division from using zero columns.
        val days = max(1, mNumberOfVisibleDays)
        mWidthPerDay = (width - mHeaderColumnWidth) / days
        // Nothing is drawn until the view is wider than the hour column; a pending jump waits for
        // a later draw.
        if (mWidthPerDay <= 0f) return
        mScrollToDay?.let {
            // Counts calendar days from the anchor date to the target date, independent of the
            // time of day.
            var index = ChronoUnit.DAYS.between(mAnchor.toLocalDate(), it.toLocalDate()).toInt()
            // Moves back to the week's first day. For example, a Wednesday target (4) with a
            // Monday start (2) gives (4 − 2 + 7) % 7 = 2 days back, and a Sunday target gives 6.
            if (mNumberOfVisibleDays == 7) index -= (it.get(Calendar.DAY_OF_WEEK) - mFirstDayOfWeek + 7) % 7
            // For example, index 5 with a day width of 300 gives x = −1500, so day 5 starts right
            // after the hour column.
            mCurrentOrigin.x = -index * mWidthPerDay
            mScrollToDay = null
        }
        // One pixel of tolerance, so a column that sits exactly on the edge counts as the first.
        val firstIndex = floor((1f - mCurrentOrigin.x) / mWidthPerDay).toInt()
        // Runs before any painting, so the scroll listener is called from inside onDraw.
        reportFirstVisibleDay(firstIndex)

        // One column more than fits, for the one that slides in while scrolling.
        val dayList = (firstIndex..firstIndex + days).map { dayCalendar(it) }
        // Events for every shown column come from one lookup and are then split per day below.
        val events = loadEvents(firstIndex, dayList)
        // For each column, the all-day events touching that day, in start order; their count sets
        // the header height.
        val allDayEvents = dayList.map { day ->
            val end = (day.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis
            events.filter { it.isAllDay != 0 && overlaps(it, day.timeInMillis, end) }.sortedBy { it.startTime }
        }
        // For example, with a padding of 8, a text size of 30 and a date size of 42: the name
        // baseline is 38, the date baseline is 38 + 4 + 42 = 84, and the all-day rows start at 92.
        val dayNameBaseline = mHeaderRowPadding + mHeaderTextPaint.textSize
        val dateBaseline = dayNameBaseline + mHeaderRowPadding / 2f + mHeaderDatePaint.textSize
        val allDayTop = dateBaseline + mHeaderRowPadding
        // dayList always holds at least two columns, so maxOf has input. With two all-day rows of
        // 20 and a margin of 1, a header starting its rows at 92 is 134 tall.
        mHeaderHeight = allDayTop + allDayEvents.maxOf { it.size } * (mAllDayEventHeight + mEventMarginVertical)
        // Clamped again because a change in header height also changes the vertical scroll range.
        mCurrentOrigin.y = mCurrentOrigin.y.coerceIn(minOriginY(), 0f)
        mShadow?.let { if (it.y != y + mHeaderHeight) it.y = y + mHeaderHeight }
        // Refilled by drawEvent during this frame, so taps always match what was drawn last.
        mEventRects.clear()

        val w = width.toFloat()
        val h = height.toFloat()
        val gridTop = mHeaderHeight + mCurrentOrigin.y
        val today = WeekViewUtil.today()

        // Hour labels down the left side.
        canvas.save()
        // Nothing below is painted over the header; the header is drawn last, on top.
        canvas.clipRect(0f, mHeaderHeight, w, h)
        mFillPaint.color = mHeaderColumnBackgroundColor
        canvas.drawRect(0f, mHeaderHeight, mHeaderColumnWidth, h, mFillPaint)
        for (hour in 0 until 24) {
            // The label is the interpreter's number formatted as two digits; for example, 7
            // becomes "07:00".
            val time = mDateTimeInterpreter?.interpretTime(hour) ?: hour
            val label = String.format(Locale.getDefault(), "%02d:00", time)
            // The baseline sits one text height plus the separator below each hour line, so each
            // label hangs just under its line.
            canvas.drawText(
                label,
                mHeaderColumnWidth - mHeaderColumnPadding,
                gridTop + hour * mHourHeight + mTimeTextPaint.textSize + mHourSeparatorHeight,
                mTimeTextPaint
            )
        }

        // Day columns: background, separators, timed events and the line of the current time.
        canvas.clipRect(mHeaderColumnWidth, mHeaderHeight, w, h)
        // The first pass paints the backgrounds and the left separator of each column before any
        // events, so blocks sit above the grid.
        dayList.forEachIndexed { i, day ->
            val left = dayLeft(firstIndex + i)
            val isToday = WeekViewUtil.isSameDay(day, today)
            mFillPaint.color = if (isToday) mTodayBackgroundColor else mDayBackgroundColor
            canvas.drawRect(left, mHeaderHeight, left + mWidthPerDay, h, mFillPaint)
            mFillPaint.color = mHourSeparatorColor
            canvas.drawRect(left, mHeaderHeight, left + mHourSeparatorHeight, h, mFillPaint)
        }
        mFillPaint.color = mHourSeparatorColor
        // Draws 25 lines, so the end of hour 23 is closed too.
        for (hour in 0..24) {
            val lineY = gridTop + hour * mHourHeight
            canvas.drawRect(mHeaderColumnWidth, lineY, w, lineY + mHourSeparatorHeight, mFillPaint)
        }
        dayList.forEachIndexed { i, day ->
            val left = dayLeft(firstIndex + i)
            drawDayEvents(canvas, day, left, events)
            if (mShowNowLine && WeekViewUtil.isSameDay(day, today)) {
                // Unbounded day limits make hourOfDay always read the current wall time.
                val nowY = gridTop + hourOfDay(today.timeInMillis, Long.MIN_VALUE, Long.MAX_VALUE) * mHourHeight
                mFillPaint.color = mNowLineColor
                canvas.drawRect(left, nowY, left + mWidthPerDay, nowY + mNowLineThickness, mFillPaint)
            }
        }
        // Pops both clips, the one below the header and the one right of the hour column.
        canvas.restore()

        // Header row: day names, dates and the all-day events, above everything scrolled under it.
        mFillPaint.color = mHeaderRowBackgroundColor
        // Painted after the grid, so events scrolled upward disappear under the header.
        canvas.drawRect(0f, 0f, w, mHeaderHeight, mFillPaint)
        canvas.save()
        canvas.clipRect(mHeaderColumnWidth, 0f, w, mHeaderHeight)
        dayList.forEachIndexed { i, day ->
            val left = dayLeft(firstIndex + i)
            val center = left + mWidthPerDay / 2
            val color = if (WeekViewUtil.isSameDay(day, today)) mTodayHeaderTextColor else mHeaderColumnTextColor
            mHeaderTextPaint.color = color
            mHeaderDatePaint.color = color
            canvas.drawText(mDateTimeInterpreter?.interpretDay(day) ?: "", center, dayNameBaseline, mHeaderTextPaint)
            canvas.drawText(mDateTimeInterpreter?.interpretDate(day) ?: "", center, dateBaseline, mHeaderDatePaint)
            // Rows stack downward in start order; mHeaderHeight already reserved room for the
            // longest list of any column.
            allDayEvents[i].forEachIndexed { row, event ->
                val top = allDayTop + row * (mAllDayEventHeight + mEventMarginVertical)
                drawEvent(
                    canvas,
                    event,
                    RectF(left + mColumnGap, top, left + mWidthPerDay - mColumnGap, top + mAllDayEventHeight)
                )
            }
        }
        canvas.restore()
    }

    /**
     * Events of one day that overlap in time are packed into columns (each goes into the first
     * column that is free at its start), and each such group shares the day width.
     */
    private fun drawDayEvents(canvas: Canvas, day: Calendar, left: Float, events: List<CalendarEventEntity>) {
        val dayStart = day.timeInMillis
        val dayEnd = (day.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis
        // Only timed events are placed here, sorted by start so that each one in the packing below
        // starts no earlier than those before it.
        val dayEvents = events.filter { it.isAllDay == 0 && overlaps(it, dayStart, dayEnd) }.sortedBy { it.startTime }
        val gridTop = mHeaderHeight + mCurrentOrigin.y
        var i = 0
        while (i < dayEvents.size) {
            val columnEnds = ArrayList<Long>()
            val columnOf = ArrayList<Int>()
            var groupEnd = Long.MIN_VALUE
            var j = i
            // A group goes on while the next event starts before the latest end so far. For
            // example, with A 9–10, B 9:30–11, C 10–10:30 and D 11–12, A sets up column 0 and B
            // gets column 1. C reuses column 0 because A ended by 10. D starts at 11, which is not
            // before 11, so it begins a new group.
            while (j < dayEvents.size && (j == i || dayEvents[j].startTime < groupEnd)) {
                val event = dayEvents[j]
                var column = columnEnds.indexOfFirst { it <= event.startTime }
                if (column == -1) {
                    columnEnds.add(endOf(event))
                    column = columnEnds.size - 1
                } else {
                    columnEnds[column] = endOf(event)
                }
                columnOf.add(column)
                groupEnd = max(groupEnd, endOf(event))
                j++
            }
            // Every event in a group gets the same width; for example, a day width of 300 with a
            // gap of 2 and two columns gives 149 each.
            val columnWidth = (mWidthPerDay - mColumnGap) / columnEnds.size
            for (k in i until j) {
                val event = dayEvents[k]
                val eventLeft = left + mColumnGap + columnOf[k - i] * columnWidth
                // hourOfDay clamps to the day, so an event from the previous day starts at the top
                // and one running past midnight ends at the bottom.
                val top = gridTop + hourOfDay(event.startTime, dayStart, dayEnd) * mHourHeight + mEventMarginVertical
                val bottom = gridTop + hourOfDay(endOf(event), dayStart, dayEnd) * mHourHeight - mEventMarginVertical
                // The right edge gives up the overlapping gap, so side-by-side blocks don't touch.
                drawEvent(canvas, event, RectF(eventLeft, top, eventLeft + columnWidth - mOverlappingEventGap, bottom))
            }
            i = j
        }
    }

    private fun drawEvent(canvas: Canvas, event: CalendarEventEntity, rect: RectF) {
        // A block with no area is neither drawn nor added to the tap list.
        if (rect.width() <= 0f || rect.height() <= 0f) return
        // An event colour of 0 means the event has no colour of its own, and the default is used.
        mFillPaint.color = if (event.eventColor != 0) event.eventColor else mDefaultEventColor
        canvas.drawRoundRect(rect, mEventCornerRadius.toFloat(), mEventCornerRadius.toFloat(), mFillPaint)
        val available = rect.width() - mEventPadding * 2
        if (available > 0f) {
            val title = TextUtils.ellipsize(event.title, mEventTextPaint, available, TextUtils.TruncateAt.END)
            canvas.save()
            canvas.clipRect(rect)
            // Tall blocks get their text near the top, short ones near the middle. For example,
            // with top 100, padding 4 and text size 30, the top option is 134. A block 20 tall has
            // its centre at 110, so 120 is used instead.
            val baseline = min(rect.top + mEventPadding + mEventTextSize, rect.centerY() + mEventTextSize / 3f)
            canvas.drawText(title, 0, title.length, rect.left + mEventPadding, baseline, mEventTextPaint)
            canvas.restore()
        }
        // Only the part inside the current clip can be tapped.
        val clip = Rect()
        // The clip at this point is the grid or header area, so a block scrolled partly under the
        // header is tappable only where it shows.
        canvas.getClipBounds(clip)
        val visible = RectF(rect)
        if (visible.intersect(RectF(clip))) mEventRects.add(visible to event)
    }

    /**
     * The loader is asked once per period; the day before the first column is included, so an
     * event that starts late on the previous day (or in the previous month) and runs into the view
     * is found too.
     */
    private fun loadEvents(firstIndex: Int, dayList: List<Calendar>): List<CalendarEventEntity> {
        // With no loader, no events are drawn.
        val loader = mWeekViewLoader ?: return emptyList()
        // Adds the day before the first column, and distinct makes sure each period is loaded only
        // once per frame.
        val periods = (listOf(dayCalendar(firstIndex - 1)) + dayList)
            .map { loader.toWeekViewPeriodIndex(it).toInt() }
            .distinct()
        // getOrPut keeps even an empty result, so each period is loaded once until
        // notifyDatasetChanged.
        return periods.flatMap { mEventsByPeriod.getOrPut(it) { loader.onLoad(it) } }
    }

    private fun reportFirstVisibleDay(firstIndex: Int) {
        val firstDay = dayCalendar(firstIndex)
        val old = mFirstVisibleDay
        // Comparison is by day, so scrolling within the same column never calls the listener.
        if (old == null || !WeekViewUtil.isSameDay(old, firstDay)) {
            mFirstVisibleDay = firstDay
            mScrollListener?.onFirstVisibleDayChanged(firstDay.clone() as Calendar, old ?: firstDay)
        }
    }

    /**
     * The day and time under a point of the grid, or null outside it.
     */
    private fun timeAt(x: Float, y: Float): Calendar? {
        // Returns null before the first layout, on the hour column and on the header.
        if (mWidthPerDay <= 0f || x < mHeaderColumnWidth || y < mHeaderHeight) return null
        val hours = (y - mHeaderHeight - mCurrentOrigin.y) / mHourHeight
        if (hours >= 24f) return null
        // For example, with an origin of −1500, a day width of 300 and a tap 450 px right of the
        // hour column: (450 + 1500) / 300 = 6.5, which floors to day 6.
        val index = floor((x - mHeaderColumnWidth - mCurrentOrigin.x) / mWidthPerDay).toInt()
        // Minutes come from the fraction of the hour; 9.75 hours becomes 09:45.
        return dayCalendar(index).apply {
            set(Calendar.HOUR_OF_DAY, hours.toInt())
            set(Calendar.MINUTE, ((hours - hours.toInt()) * 60).toInt())
        }
    }

    /**
     * Index 0 is the anchor day; negative indexes give earlier days.
     */
    private fun dayCalendar(index: Int): Calendar =
        (mAnchor.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, index) }

    /**
     * The same formula places every column, so the header, grid and events stay aligned while
     * scrolling.
     */
    private fun dayLeft(index: Int): Float = mHeaderColumnWidth + mCurrentOrigin.x + index * mWidthPerDay

    /**
     * Rounds to the nearest whole multiple of the day width; before the first draw, the position
     * is returned unchanged.
     */
    private fun nearestDayX(x: Float): Int =
        if (mWidthPerDay <= 0f) x.toInt() else ((x / mWidthPerDay).roundToInt() * mWidthPerDay).roundToInt()

    /**
     * When the 24 hours are shorter than the space below the header, the result is 0, which
     * disables vertical scrolling.
     */
    private fun minOriginY(): Float = min(0f, height - mHeaderHeight - 24 * mHourHeight)

    /**
     * An event shorter than half an hour is drawn half an hour long, so it stays visible.
     */
    private fun endOf(event: CalendarEventEntity): Long = max(event.endTime, event.startTime + 30 * 60 * 1000L)

    /**
     * Both bounds are strict, so an event ending exactly at midnight does not show on the next
     * day.
     */
    private fun overlaps(event: CalendarEventEntity, dayStart: Long, dayEnd: Long): Boolean =
        event.startTime < dayEnd && endOf(event) > dayStart

    /**
     * Position of a time within a day in hours (0 to 24), read from the local clock so days with
     * a daylight saving change still place events by their wall time.
     */
    private fun hourOfDay(time: Long, dayStart: Long, dayEnd: Long): Float {
        // Times outside the day are pinned to its top or bottom edge.
        if (time <= dayStart) return 0f
        if (time >= dayEnd) return 24f
        mTempCalendar.timeInMillis = time
        // Seconds are dropped, so positions move in whole minutes.
        return mTempCalendar.get(Calendar.HOUR_OF_DAY) + mTempCalendar.get(Calendar.MINUTE) / 60f
    }

    private fun applyTextPaints() {
        mTimeTextPaint.textSize = mTextSize.toFloat()
        mTimeTextPaint.color = mHeaderColumnTextColor
        mTimeTextPaint.typeface = mNormalTypeface
        mHeaderTextPaint.textSize = mTextSize.toFloat()
        mHeaderTextPaint.typeface = mNormalTypeface
        mHeaderDatePaint.textSize = mTextSize * 1.4f
        mHeaderDatePaint.typeface = mBoldTypeface ?: mNormalTypeface
        mEventTextPaint.textSize = mEventTextSize.toFloat()
        mEventTextPaint.color = mEventTextColor
        mEventTextPaint.typeface = mNormalTypeface
        // "00:00" is measured as the width of an hour label; the label sets the hour column width.
        mHeaderColumnWidth = mTimeTextPaint.measureText("00:00") + mHeaderColumnPadding * 2
        invalidate()
    }

    /**
     * Converts a size in sp to pixels using the display's font scale, truncating the result.
     */
    private fun sp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics).toInt()
}
