/*
 * Shows a swipeable month calendar: a header with the month name and previous/next buttons above a
 * ViewPager2 whose pages are months counted from a fixed base month. Construction fills in
 * defaults, lets XML attributes override them, then inflates the layout, styles it and builds a
 * MonthPagerAdapter from a StyleConfig snapshot plus the event and colored-date lists. The shared
 * state is the pager position: buttons, goToMonth and goToRelativeMonth move it, and page
 * callbacks turn it back into a month for the header, the MonthChanger and the swipe listener.
 * Date taps come back from the adapter and reach DateSelector.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2

import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.model.ColoredDate
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toLocalDate

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Locale

/**
 * The layout is inflated straight into this LinearLayout, so the view itself is the root that
 * holds the header, weekday row and pager.
 */
class MonthAgendaView : LinearLayout {

    /**
     * These appearance properties are read during construction when the styles and the StyleConfig
     * are built. Assigning them afterwards does not reach the views or the adapter through this
     * class.
     */
    var eventIndicator: Drawable? = null
    var todayIndicator: Drawable? = null
    var selectedIndicator: Drawable? = null
    var nextIcon: Drawable? = null
    var prevIcon: Drawable? = null
    var dateColor = 0
    var nonMonthDateColor = 0
    var todayDateColor = 0
    var selectedDateColor = 0
    var calendarBackgroundColor = 0
    var monthFontFace: Typeface? = null
    var weekFontFace: Typeface? = null
    var dateFontFace: Typeface? = null
    /**
     * Set only from the XML attribute or through setFirstDayOfWeek. It decides both the header
     * labels and what the adapter receives.
     */
    var firstDayOfWeek = FirstDayOfWeek.SUNDAY
        private set

    var monthTextStyle = 0
    var weekTextStyle = 0
    var dateTextStyle = 0
    /**
     * Checked once in setupViewPager to decide whether to install the transformer. It is checked
     * again on every button tap and in goToRelativeMonth to decide whether to smooth-scroll.
     */
    var animatingMonths = true

    private lateinit var context: Context
    private lateinit var monthViewPager: ViewPager2
    private lateinit var pagerAdapter: MonthPagerAdapter
    private lateinit var previousButton: ImageView
    private lateinit var nextButton: ImageView
    private lateinit var currentDate: TextView
    /**
     * The English locale makes the header show English month names, for example "March 2024",
     * whatever the device locale is.
     */
    private val formatter = SimpleDateFormat("MMMM yyyy", Locale.ENGLISH)
    /**
     * This holds the moment of construction, with its time zeroed in initializeDefaults. Its month
     * is the month shown at page Int.MAX_VALUE / 2, and every other page is an offset from it.
     */
    private var baseCalendar: Calendar = Calendar.getInstance(Locale.ENGLISH)
    /**
     * Int.MAX_VALUE / 2 is 1073741823. Page p shows the month that lies p − 1073741823 months from
     * baseCalendar's month.
     */
    private var currentPosition = Int.MAX_VALUE / 2


    /**
     * This list and colorFulDates are the copies this view keeps. The set and add methods change
     * them and then push them to the adapter.
     */
    private val mEvents: MutableList<CalendarEventEntity> = ArrayList()
    private val colorFulDates: MutableList<ColoredDate> = ArrayList()
    private var mDateSelector: DateSelector? = null
    private var mMonthChanger: MonthChanger? = null
    /**
     * The selected date starts as today. It is handed to the adapter once at construction and
     * replaced on each tap.
     */
    private var selectedDate: LocalDate = LocalDate.now()

    // Swipe listener
    private var swipeDirectionListener: SwipeDirectionListener? = null

    // Swipe direction detection
    private var swipeDirection: String = ""

    companion object {
        private const val TAG = "MonthAgendaView"
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // Every constructor ends here, so the view is set up however it is built.
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // The context must be assigned before setupView, because inflation and the string lookups
        // read this field.
        this.context = context
        // The order matters here. Defaults come first so that parseAttributes can override them,
        // and setupView comes last because it reads the final values.
        initializeDefaults(context)
        parseAttributes(attrs, context)
        setupView()
    }

    /**
     * Only the indicators and colors get defaults. selectedIndicator, the icons and the fonts stay
     * null unless the XML attributes supply them.
     */
    private fun initializeDefaults(context: Context) {
        baseCalendar = getZeroTime(baseCalendar)
        todayIndicator = AppCompatResources.getDrawable(context, R.drawable.bg_round_theme)
        eventIndicator = AppCompatResources.getDrawable(context, R.drawable.bg_round_theme)
        dateColor = Color.BLACK
        nonMonthDateColor = Color.LTGRAY
        todayDateColor = Color.WHITE
        selectedDateColor = Color.BLACK
        calendarBackgroundColor = Color.TRANSPARENT
    }

    private fun parseAttributes(attrs: AttributeSet?, context: Context) {
        val theme = context.theme
        if (theme != null) {
            val typedArray = theme.obtainStyledAttributes(
                attrs, R.styleable.KalendarView, 0, 0
            )

            // For each resource attribute, id 0 means the attribute is absent, so takeIf leaves
            // the default or null value in place.
            typedArray?.let { ta ->
                ta.getResourceId(R.styleable.KalendarView_todayIndicator, 0)
                    .takeIf { it != 0 }
                    ?.let { resId ->
                        todayIndicator = AppCompatResources.getDrawable(context, resId)
                    }

                ta.getResourceId(R.styleable.KalendarView_selectedIndicator, 0)
                    .takeIf { it != 0 }
                    ?.let { resId ->
                        selectedIndicator = AppCompatResources.getDrawable(context, resId)
                    }

                ta.getResourceId(R.styleable.KalendarView_eventIndicator, 0)
                    .takeIf { it != 0 }
                    ?.let { resId ->
                        eventIndicator = AppCompatResources.getDrawable(context, resId)
                    }

                ta.getResourceId(R.styleable.KalendarView_nextIcon, 0)
                    .takeIf { it != 0 }
                    ?.let { resId ->
                        nextIcon = AppCompatResources.getDrawable(context, resId)
                    }

                ta.getResourceId(R.styleable.KalendarView_prevIcon, 0)
                    .takeIf { it != 0 }
                    ?.let { resId ->
                        prevIcon = AppCompatResources.getDrawable(context, resId)
                    }

                // A color that resolves to 0, which is fully transparent black, cannot be told
                // apart from a missing value here, so the default color stays.
                ta.getColor(R.styleable.KalendarView_dateColor, 0)
                    .takeIf { it != 0 }
                    ?.let { color ->
                        dateColor = color
                    }

                ta.getColor(R.styleable.KalendarView_nonMonthDateColor, 0)
                    .takeIf { it != 0 }
                    ?.let { color ->
                        nonMonthDateColor = color
                    }

                ta.getColor(R.styleable.KalendarView_todayDateColor, 0)
                    .takeIf { it != 0 }
                    ?.let { color ->
                        todayDateColor = color
                    }

                ta.getColor(R.styleable.KalendarView_selectedDateColor, 0)
                    .takeIf { it != 0 }
                    ?.let { color ->
                        selectedDateColor = color
                    }

                ta.getColor(R.styleable.KalendarView_calendarBackground, 0)
                    .takeIf { it != 0 }
                    ?.let { color ->
                        calendarBackgroundColor = color
                    }

                ta.getResourceId(R.styleable.KalendarView_monthFontFamily, 0)
                    .takeIf { it != 0 }
                    ?.let { resId ->
                        monthFontFace = ResourcesCompat.getFont(context, resId)
                    }

                ta.getResourceId(R.styleable.KalendarView_weekFontFamily, 0)
                    .takeIf { it != 0 }
                    ?.let { resId ->
                        weekFontFace = ResourcesCompat.getFont(context, resId)
                    }

                ta.getResourceId(R.styleable.KalendarView_dateFontFamily, 0)
                    .takeIf { it != 0 }
                    ?.let { resId ->
                        dateFontFace = ResourcesCompat.getFont(context, resId)
                    }

                // Calendar.SUNDAY (1), MONDAY (2) and SATURDAY (7) are the only values mapped. For
                // example, 4 (WEDNESDAY) falls back to SUNDAY.
                val firstDayOfWeekInt = ta.getInt(R.styleable.KalendarView_firstDayOfWeekMonthAgenda, Calendar.SUNDAY)
                firstDayOfWeek = when (firstDayOfWeekInt) {
                    Calendar.SUNDAY -> FirstDayOfWeek.SUNDAY
                    Calendar.MONDAY -> FirstDayOfWeek.MONDAY
                    Calendar.SATURDAY -> FirstDayOfWeek.SATURDAY
                    else -> FirstDayOfWeek.SUNDAY
                }

                // The style ids are stored as read. A value of 0 means applyStyles applies no text
                // appearance.
                monthTextStyle = ta.getResourceId(R.styleable.KalendarView_monthTextStyle, 0)
                weekTextStyle = ta.getResourceId(R.styleable.KalendarView_weekTextStyle, 0)
                dateTextStyle = ta.getResourceId(R.styleable.KalendarView_dateTextStyle, 0)
                animatingMonths = ta.getBoolean(R.styleable.KalendarView_animatingMonths, true)

                // All values are read before recycle, since the TypedArray must not be used after
                // it is recycled.
                ta.recycle()
            }
        }
    }

    /**
     * initializeUI must come first, because it assigns the lateinit views that the pager setup,
     * the click listeners and the header update all use.
     */
    private fun setupView() {
        initializeUI()
        setupViewPager()
        setupClickListeners()
        updateCurrentDateDisplay()
        Log.d(TAG, "Calendar view initialized with ViewPager2")
    }

    private fun initializeUI() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the layout to this view. The returned view is
        // therefore this view, and the lookups below search inside it.
        val view = inflater.inflate(R.layout.layout_month_agenda_viewpager, this)

        previousButton = view.findViewById(R.id.previous_month)
        nextButton = view.findViewById(R.id.next_month)
        currentDate = view.findViewById(R.id.display_current_date)
        monthViewPager = view.findViewById(R.id.month_view_pager)

        // Styles are applied after the lookups because applyStyles writes to currentDate and the
        // buttons.
        applyStyles(view)
    }

    private fun setupViewPager() {
        val styleConfig = getStyleConfig()

        // The adapter gets the current lists, the selected date and a one-time StyleConfig
        // snapshot. Later style changes reach it only if a new adapter is built.
        pagerAdapter = MonthPagerAdapter(
            context = context,
            baseCalendar = baseCalendar,
            firstDayOfWeek = firstDayOfWeek,
            events = mEvents,
            coloredDates = colorFulDates,
            selectedDate = selectedDate,
            styleConfig = styleConfig,
            onDateSelected = { date ->
                selectedDate = date
                mDateSelector?.onDateClicked(date)
                // Update all visible pages
                pagerAdapter.updateSelectedDate(date)
            }
        )

        // The adapter must be attached before setCurrentItem, or there are no pages to jump to.
        monthViewPager.adapter = pagerAdapter
        // The jump to the base month happens without animation, before either page callback is
        // registered.
        monthViewPager.setCurrentItem(currentPosition, false)

        // Setup swipe detection using ViewPager2's built-in features
        setupSwipeDetection()

        // Setup page change callback
        monthViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // This keeps currentPosition current so that the buttons and goToRelativeMonth
                // step from the page actually shown.
                currentPosition = position
                updateCurrentDateDisplay()
                // The month changer is told once, by the swipe callback registered above.
            }
        })

        // Setup custom page transformer
        if (animatingMonths) {
            // The transformer is installed only when animatingMonths is true at setup. Changing
            // the flag later does not add or remove it.
            monthViewPager.setPageTransformer(MonthPageTransformer())

        }
    }

    /**
     * This bundles the date-cell appearance for the adapter. Month and week fonts, text styles and
     * icons are left out because this view applies them itself.
     */
    private fun getStyleConfig(): StyleConfig {
        return StyleConfig(
            todayIndicator = todayIndicator,
            selectedIndicator = selectedIndicator,
            eventIndicator = eventIndicator,
            dateColor = dateColor,
            nonMonthDateColor = nonMonthDateColor,
            todayDateColor = todayDateColor,
            selectedDateColor = selectedDateColor,
            dateFontFace = dateFontFace,
            dateTextStyle = dateTextStyle,
            calendarBackgroundColor = calendarBackgroundColor
        )
    }

    private fun updateCurrentDateDisplay() {
        // For example, position 1073741825 gives +2. With a base in March 2024, the header then
        // reads "May 2024".
        val monthsDifference = currentPosition - (Int.MAX_VALUE / 2)
        // The calendar is cloned so that adding months never shifts baseCalendar, which every
        // later offset depends on.
        val displayedMonth = baseCalendar.clone() as Calendar
        displayedMonth.add(Calendar.MONTH, monthsDifference)

        currentDate.text = formatter.format(displayedMonth.time)
    }

    private fun applyStyles(view: View) {
        // Apply month text style
        if (monthTextStyle != 0) {
            currentDate.setTextAppearance(context, monthTextStyle)
        }
        monthFontFace?.let { currentDate.typeface = it }

        // Set weekday header labels based on the first day of the week
        updateWeekDayHeaders(view)

        // The ids name positional slots, not fixed days. With MONDAY first, the view with id sun
        // shows the Monday label, so styling all seven ids covers every column.
        val weekDayTextViews = listOf(
            view.findViewById<TextView>(R.id.sun),
            view.findViewById<TextView>(R.id.mon),
            view.findViewById<TextView>(R.id.tue),
            view.findViewById<TextView>(R.id.wed),
            view.findViewById<TextView>(R.id.thu),
            view.findViewById<TextView>(R.id.fri),
            view.findViewById<TextView>(R.id.sat)
        )

        // Apply week day text styles
        weekDayTextViews.forEach { textView ->
            if (weekTextStyle != 0) {
                textView.setTextAppearance(context, weekTextStyle)
            }
            weekFontFace?.let { textView.typeface = it }
        }

        nextIcon?.let { nextButton.setImageDrawable(it) }
        prevIcon?.let { previousButton.setImageDrawable(it) }

        // Apply background to all linear layouts
        val backgroundBoxes = listOf(
            view.findViewById<LinearLayout>(R.id.ll_root),
            view.findViewById<LinearLayout>(R.id.ll_calendar_head),
            view.findViewById<LinearLayout>(R.id.ll_calendar_week)
        )
        // With no background attribute, this applies the default Color.TRANSPARENT.
        backgroundBoxes.forEach { it.setBackgroundColor(calendarBackgroundColor) }
    }

    /**
     * Rotates the seven labels so that the first slot holds the configured first day. The labels
     * are written into the fixed sun..sat slot ids in order.
     */
    private fun updateWeekDayHeaders(view: View) {
        val weekDayIds = listOf(
            R.id.sun, R.id.mon, R.id.tue, R.id.wed,
            R.id.thu, R.id.fri, R.id.sat
        )

        // Get actual day names based on firstDayOfWeek
        val dayNames = when (firstDayOfWeek) {
            FirstDayOfWeek.SUNDAY -> listOf(
                context.getString(R.string.sun),
                context.getString(R.string.mon),
                context.getString(R.string.tue),
                context.getString(R.string.wed),
                context.getString(R.string.thu),
                context.getString(R.string.fri),
                context.getString(R.string.sat)
            )
            FirstDayOfWeek.MONDAY -> listOf(
                context.getString(R.string.mon),
                context.getString(R.string.tue),
                context.getString(R.string.wed),
                context.getString(R.string.thu),
                context.getString(R.string.fri),
                context.getString(R.string.sat),
                context.getString(R.string.sun)
            )
            FirstDayOfWeek.SATURDAY -> listOf(
                context.getString(R.string.sat),
                context.getString(R.string.sun),
                context.getString(R.string.mon),
                context.getString(R.string.tue),
                context.getString(R.string.wed),
                context.getString(R.string.thu),
                context.getString(R.string.fri)
            )
        }

        // Update each TextView with the appropriate day name
        weekDayIds.forEachIndexed { index, id ->
            val textView = view.findViewById<TextView>(id)
            // The index in dayNames matches the slot order of weekDayIds, so index 0 always fills
            // the leftmost column.
            textView.text = dayNames[index]
        }
    }

    private fun setupClickListeners() {
        previousButton.setOnClickListener {
            // The step is taken from currentPosition, which the page callbacks keep current. A tap
            // therefore moves one month from the page actually shown.
            monthViewPager.setCurrentItem(currentPosition - 1, animatingMonths)
        }

        nextButton.setOnClickListener {
            monthViewPager.setCurrentItem(currentPosition + 1, animatingMonths)
        }
    }

    private fun onSwipeDirectionDetected(direction: String) {
        // Only "LEFT" and "RIGHT" reach the listener. Any other string, including the initial "",
        // notifies nothing.
        when (direction) {
            "LEFT" -> {
                swipeDirectionListener?.onSwipeLeft()
                Log.d(TAG, "Swiped LEFT - Next month")
            }
            "RIGHT" -> {
                swipeDirectionListener?.onSwipeRight()
                Log.d(TAG, "Swiped RIGHT - Previous month")
            }
        }
    }

    private fun setupSwipeDetection() {
        monthViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The previous position is captured when the callback is created, so it starts at the
            // base page.
            private var previousPosition = currentPosition
            private var currentSwipeDirection: String = ""

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                if (positionOffset > 0) {
                    currentSwipeDirection = "LEFT"
                } else if (positionOffset < 0) {
                    currentSwipeDirection = "RIGHT"
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Determine final swipe direction based on position change
                swipeDirection = when {
                    // For example, going from page 1073741823 to 1073741824 is a move to a later
                    // month and is reported as "LEFT". When the position is unchanged, the last
                    // direction is kept.
                    position > previousPosition -> "LEFT"  // Moved to a later month
                    position < previousPosition -> "RIGHT" // Moved to an earlier month
                    else -> swipeDirection // Keep the previous direction
                }

                // currentPosition and the header are updated here as well as in the second
                // callback, so each callback is complete on its own.
                currentPosition = position
                updateCurrentDateDisplay()

                // This uses the same offset arithmetic as updateCurrentDateDisplay. The resulting
                // Calendar keeps the base's day of month, which Calendar.add clamps when the
                // target month is shorter.
                val monthsDifference = position - (Int.MAX_VALUE / 2)
                val displayedMonth = baseCalendar.clone() as Calendar
                displayedMonth.add(Calendar.MONTH, monthsDifference)

                // Call the swipe direction detector
                onSwipeDirectionDetected(swipeDirection)

                mMonthChanger?.onMonthChanged(displayedMonth.toLocalDate())
                // The position is recorded only after notifying, so the next selection is compared
                // with this page.
                previousPosition = position
            }
        })
    }


    /**
     * The adapter receives the caller's list here, while mEvents keeps its own copy. addEvents, by
     * contrast, passes mEvents.
     */
    fun setEvents(events: List<CalendarEventEntity>) {
        mEvents.clear()
        mEvents.addAll(events)
        pagerAdapter.updateEvents(events)
    }

    /**
     * Events are appended with no duplicate check, and the whole accumulated list is pushed to the
     * adapter again.
     */
    fun addEvents(events: List<CalendarEventEntity>) {
        mEvents.addAll(events)
        pagerAdapter.updateEvents(mEvents)
    }

    /**
     * Replaces the colored dates, then hands the adapter the same colorFulDates list that
     * addColoredDates appends to.
     */
    fun setColoredDates(colorDates: List<ColoredDate>) {
        colorFulDates.clear()
        colorFulDates.addAll(colorDates)
        pagerAdapter.updateColoredDates(colorFulDates)
    }

    fun addColoredDates(colorDates: List<ColoredDate>) {
        colorFulDates.addAll(colorDates)
        pagerAdapter.updateColoredDates(colorFulDates)
    }

    fun setDateSelector(selector: DateSelector?) {
        mDateSelector = selector
    }

    fun setMonthChanger(changer: MonthChanger?) {
        mMonthChanger = changer
    }

    fun goToMonth(year: Int, month: Int, animate: Boolean = true) {
        // Months are 1-based here. For example, month 0 or 13 is logged and the call returns
        // without moving.
        if (month < 1 || month > 12) {
            Log.w(TAG, "Invalid month: $month. Month should be between 1-12")
            return
        }

        // Only the year and month of this calendar are compared, so its day, time and locale do
        // not affect the result.
        val targetCalendar = Calendar.getInstance()
        targetCalendar.set(Calendar.YEAR, year)
        targetCalendar.set(Calendar.MONTH, month - 1) // Calendar months are 0-indexed
        targetCalendar.set(Calendar.DAY_OF_MONTH, 1) // Set to first day of month

        /**
         * Calculate the difference between the target date and the base calendar,
         * which represents our starting position (Int.MAX_VALUE / 2)
         */
        val targetPosition = (Int.MAX_VALUE / 2) + getMonthsDifference(baseCalendar, targetCalendar)
        // For example, with a base in March 2024 and a target of January 2025, the difference is
        // 10, so the target page is 1073741833.
        monthViewPager.setCurrentItem(targetPosition, false)

        Log.d(TAG, "Navigated to month: $month/$year")
    }
    /**
     * Overloaded method that accepts Java's LocalDate
     * Automatically extracts year and month values from the LocalDate
     */
    fun goToMonth(date: LocalDate, animate: Boolean = true) {
        goToMonth(date.year, date.monthValue, animate)
    }

    /**
     * Navigates to the current month
     */
    fun goToCurrentMonth(animate: Boolean = true) {
        // The current month is taken from the system clock at call time, not from baseCalendar.
        val today = LocalDate.now()
        goToMonth(today.year, today.monthValue, animate)
    }

    /**
     * Method to navigate by number of months from current position
     * @param monthOffset Positive for future months, negative for past months
     */
    fun goToRelativeMonth(monthOffset: Int, animate: Boolean = true) {
        // The offset is added to currentPosition. For example, -3 from page 1073741823 lands on
        // 1073741820, three months before the base.
        val newPosition = currentPosition + monthOffset
        // The scroll animates only when the caller asks for it and animatingMonths is also true.
        monthViewPager.setCurrentItem(newPosition, animate && animatingMonths)

        Log.d(TAG, "Navigated $monthOffset months relative to previous position")
    }

    fun setFirstDayOfWeek(firstDay: FirstDayOfWeek, refresh: Boolean = true) {
        // With refresh set to false, only the field changes, and the header labels and the adapter
        // keep the old start day.
        this.firstDayOfWeek = firstDay
        if (refresh) {
            // Passing this works because the weekday slot views live inside this view after
            // inflation.
            updateWeekDayHeaders(this)
            pagerAdapter.updateFirstDayOfWeek(firstDay)
        }
    }

    /**
     * Works on a clone, so the passed calendar is untouched. Only the time fields are cleared, and
     * the date stays as it was.
     */
    private fun getZeroTime(calendar: Calendar): Calendar {
        val cal = calendar.clone() as Calendar
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal
    }

    /**
     * Only year and month are used. For example, March 2024 (month index 2) to January 2025 (index
     * 0) gives (1)*12 + (0−2) = 10, and a negative result means the second month is earlier.
     */
    private fun getMonthsDifference(cal1: Calendar, cal2: Calendar): Int {
        val year1 = cal1.get(Calendar.YEAR)
        val month1 = cal1.get(Calendar.MONTH)
        val year2 = cal2.get(Calendar.YEAR)
        val month2 = cal2.get(Calendar.MONTH)

        return (year2 - year1) * 12 + (month2 - month1)
    }

    /**
     * The adapter's tap callback calls this after selectedDate has been updated.
     */
    interface DateSelector {
        fun onDateClicked(selectedDate: LocalDate)
    }

    /**
     * This is called from the swipe-detection callback on every page selection, with a date inside
     * the newly shown month.
     */
    interface MonthChanger {
        fun onMonthChanged(changedMonth: LocalDate)
    }

    /**
     * Custom PageTransformer for month transitions
     */
    inner class MonthPageTransformer : ViewPager2.PageTransformer {
        /**
         * Pages within one page width of the center are drawn fully opaque with no translation or
         * scale. Pages farther away get alpha 0.
         */
        override fun transformPage(page: View, position: Float) {
            val pageWidth = page.width

            when {
                position < -1 -> { // Way off screen left
                    page.alpha = 0f
                }
                position <= 1 -> { // Current page and adjacent pages
                    page.alpha = 1f
                    page.translationX = 0f
                    page.scaleX = 1f
                    page.scaleY = 1f
                }
                else -> { // Way off screen right
                    page.alpha = 0f
                }
            }
        }
    }

    /**
     * calendarValue holds the matching java.util.Calendar constant, the same constants that
     * parseAttributes maps from.
     */
    enum class FirstDayOfWeek(val calendarValue: Int) {
        SUNDAY(Calendar.SUNDAY),
        MONDAY(Calendar.MONDAY),
        SATURDAY(Calendar.SATURDAY)
    }

    /**
     * This is an immutable snapshot of the fields at the time getStyleConfig runs.
     */
    data class StyleConfig(
        val todayIndicator: Drawable?,
        val selectedIndicator: Drawable?,
        val eventIndicator: Drawable?,
        val dateColor: Int,
        val nonMonthDateColor: Int,
        val todayDateColor: Int,
        val selectedDateColor: Int,
        val dateFontFace: Typeface?,
        val dateTextStyle: Int,
        val calendarBackgroundColor: Int
    )

    // Add method to set swipe direction listener
    fun setSwipeDirectionListener(listener: SwipeDirectionListener?) {
        /**
         * Passing null removes the listener. The swipe callback then skips notification, because
         * the calls are null-safe.
         */
        swipeDirectionListener = listener
    }

    // Swipe Direction Interface
    interface SwipeDirectionListener {
        /**
         * Both methods are called after a page is selected, whether it was swiped or set
         * programmatically, as long as the position changed.
         */
        fun onSwipeLeft()   // Called when the user moves to the next month
        fun onSwipeRight()  // Called when the user moves to the previous month
    }

}
