package calendar.todo.eventplanner.agenda.schedule.home

import android.Manifest
import android.app.Dialog
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.provider.CalendarContract.Events
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import calendar.todo.eventplanner.agenda.schedule.HostParts
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.Screenshots
import calendar.todo.eventplanner.agenda.schedule.Ui
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.presentation.CalendarViewModel
import calendar.todo.eventplanner.agenda.schedule.presentation.SharedViewModel
import calendar.todo.eventplanner.agenda.schedule.stubs.FakeCalendarProvider
import calendar.todo.eventplanner.agenda.schedule.stubs.HoroscopeServer
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.month.fragment.MonthViewFragment
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.fragment.MonthAgendaFragment
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.week.fragment.WeekViewFragment
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.year.fragment.YearViewFragment
import calendar.todo.eventplanner.agenda.schedule.ui.home.MainActivity
import calendar.todo.eventplanner.agenda.schedule.ui.home.search.SearchActivity
import calendar.todo.eventplanner.agenda.schedule.ui.setting.screen.PremiumActivity
import com.shawnlin.numberpicker.NumberPicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters.previousOrSame
import kotlin.math.abs

/** Home (MainActivity) and its calendar views over the events imported from the device's calendars. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HomeCalendarTest {
    /** The stand-in's events (HostParts): day after today, start and end hour (null: all day). */
    private class Ev(val title: String, val day: Long, val from: Int?, val to: Int?)

    private val plan = listOf(
        Ev("Team meeting", 0, 9, 10), Ev("Birthday dinner", 0, 19, 21), Ev("Dentist", 1, 10, 11),
        Ev("Project review", 3, 14, 15), Ev("Public holiday", 5, null, null)
    )
    private val app = RuntimeEnvironment.getApplication()
    private val today = LocalDate.now()
    private lateinit var provider: FakeCalendarProvider
    private lateinit var server: HoroscopeServer
    private lateinit var main: MainActivity
    private val shared get() = ViewModelProvider(main)[SharedViewModel::class.java]

    @Before
    fun setUp() {
        provider = HostParts.installCalendarProvider()
        server = HostParts.startHoroscopeServer()
        HostParts.allowAsUser()
    }

    @After
    fun tearDown() = server.stop()

    /** Home after the first start's import. */
    private fun home() {
        main = Ui.launch()
        Ui.waitUntil("device events in the views") { shared.events.value.size == plan.size }
        frame()
    }

    /** Runs the loop and draws one frame, as the device does after each step (the views report titles while drawing). */
    private fun frame() {
        Ui.idle(500)
        main.window.decorView.run { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }
        Ui.idle()
    }

    private fun click(id: Int, root: View = main.window.decorView) {
        root.findViewById<View>(id).performClick()
        frame()
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    private fun title() = main.findViewById<TextView>(R.id.tvTitle).text.toString()
    private fun page() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!
    private fun fmt(pattern: String, date: LocalDate) = date.format(DateTimeFormatter.ofPattern(pattern))
    private fun time(hour: Int) = LocalTime.of(hour, 0).format(DateTimeFormatter.ofPattern("hh:mm a"))

    /** Texts a custom view draws, with their positions in it. */
    private fun drawn(view: View): List<Triple<String, Float, Float>> {
        val texts = mutableListOf<Triple<String, Float, Float>>()
        view.draw(object : Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                texts += Triple(text, x, y)
            }
            override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
                texts += Triple(text.subSequence(start, end).toString(), x, y)
            }
        })
        return texts
    }

    private fun fullTitle(shown: String) = plan.firstOrNull { it.title.startsWith(shown.removeSuffix("…")) }?.title ?: shown
    private fun Triple<String, Float, Float>.isNumber() = first.all(Char::isDigit)

    /** The month grid on screen and its texts. */
    private fun monthGrid(): Pair<View, List<Triple<String, Float, Float>>> {
        val lm = main.findViewById<RecyclerView>(R.id.monthListView).layoutManager as LinearLayoutManager
        val grid = lm.findViewByPosition(lm.findFirstCompletelyVisibleItemPosition())!!.findViewById<View>(R.id.monthView)
        return grid to drawn(grid)
    }

    /** Month shown in month view, as its page names it. */
    private fun monthShown(): String {
        val lm = main.findViewById<RecyclerView>(R.id.monthListView).layoutManager as LinearLayoutManager
        return (page() as MonthViewFragment).monthAdapter.getTitle(lm.findFirstCompletelyVisibleItemPosition())
    }

    /** Month grid: event title -> day number of the cell it is drawn in. */
    private fun monthCells(): Map<String, Int> {
        val (grid, texts) = monthGrid()
        fun cell(t: Triple<String, Float, Float>) = (t.third * 6 / grid.height).toInt() * 7 + (t.second * 7 / grid.width).toInt()
        val days = texts.filter { it.isNumber() }.associate { cell(it) to it.first.toInt() }
        return texts.filter { !it.isNumber() }.associate { fullTitle(it.first) to days.getValue(cell(it)) }
    }

    /** Taps day [day] of the month on screen. */
    private fun tapDay(day: Int) {
        val (grid, texts) = monthGrid()
        val labels = texts.filter { it.isNumber() }
        val label = labels[labels.indexOfFirst { it.first == "1" } + day - 1]
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            grid.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, label.second, label.third, 0))
        }
        frame()
    }

    /** Week or day view: event title -> (day number of its column, hour row it starts in; null in the all-day row). */
    private fun weekCells(): Map<String, Pair<Int, Int?>> {
        val view = main.findViewById<View>(R.id.weekView)
        val texts = drawn(view).filter { it.second < view.width }
        val hours = texts.filter { it.first.matches(Regex("\\d\\d:00")) }
        val dates = texts.filter { it.isNumber() }
        return texts.filter { it.third > dates.maxOf { d -> d.third } && it !in hours }.associate { t ->
            fullTitle(t.first) to (dates.minBy { abs(it.second - t.second) }.first.toInt() to
                hours.filter { it.third <= t.third }.maxByOrNull { it.third }?.first?.take(2)?.toInt())
        }
    }

    /** Month+agenda list: "date|title|time" per row. */
    private fun agendaRows(): List<String> {
        val texts = mutableListOf<TextView>()
        fun walk(v: View) {
            if (v is TextView) texts += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(main.findViewById(R.id.agendaRv))
        var date = ""
        var name = ""
        return texts.mapNotNull { t ->
            when (t.id) {
                R.id.tvDate -> null.also { date = "${t.text}" }
                R.id.tvEventName -> null.also { name = "${t.text}" }
                R.id.tvEventTime -> "$date|$name|${t.text}"
                else -> null
            }
        }
    }

    /** Picks [month] in the Go-to picker. */
    private fun goTo(month: YearMonth) {
        click(R.id.btnGoto)
        val picker = dialog()
        picker.findViewById<NumberPicker>(R.id.monthSpinner).value = month.monthValue - 1
        picker.findViewById<NumberPicker>(R.id.yearSpinner).run { value = displayedValues.indexOf("${month.year}") }
        click(R.id.btnDone, picker.window!!.decorView)
    }

    private fun weekTitle(day: LocalDate) = day.with(previousOrSame(DayOfWeek.SUNDAY)).let { "${fmt("MMM d", it)} – ${fmt("MMM d", it.plusDays(6))}" }

    @Test
    fun firstStartImportsDeviceCalendarsAndEveryViewShowsTheEvents() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.POST_NOTIFICATIONS)
        main = Ui.launch()
        val ask = shadowOf(main).lastRequestedPermission
        assertTrue(Manifest.permission.READ_CALENDAR in ask.requestedPermissions)
        shadowOf(app).grantPermissions(*ask.requestedPermissions) // the user taps Allow
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size))
        Ui.waitUntil("device events imported") { shared.events.value.size == plan.size }
        val zone = ZoneId.systemDefault()
        for (e in plan.filter { it.from != null }) {
            val stored = shared.events.value.single { it.title == e.title }
            assertEquals(e.title, today.plusDays(e.day).atTime(e.from!!, 0).atZone(zone).toInstant().toEpochMilli(), stored.startTime)
            assertEquals(e.title, today.plusDays(e.day).atTime(e.to!!, 0).atZone(zone).toInstant().toEpochMilli(), stored.endTime)
        }
        frame()
        assertTrue(page() is YearViewFragment)
        assertEquals("${today.year}", title())
        Screenshots.save(main, "home-year")

        click(R.id.btnMonth)
        val inMonth = plan.filter { today.plusDays(it.day).month == today.month }
        assertEquals(inMonth.associate { it.title to today.plusDays(it.day).dayOfMonth }, monthCells())
        assertEquals(fmt("MMM, yyyy", today), title())
        Screenshots.save(main, "home-month")

        click(R.id.btnMonthDayView)
        assertEquals(fmt("MMMM yyyy", today), main.findViewById<TextView>(R.id.display_current_date).text.toString())
        val rows = inMonth.map { e ->
            val times = if (e.from == null) "${time(0)} - ${time(0)}" else "${time(e.from)} - ${time(e.to!!)}"
            "${fmt("d\nMMM", today.plusDays(e.day))}|${e.title}|$times"
        }
        assertEquals(rows.sorted(), agendaRows().sorted())
        Screenshots.save(main, "home-month-agenda")

        click(R.id.btnWeek)
        val weekStart = today.with(previousOrSame(DayOfWeek.SUNDAY))
        val inWeek = plan.filter { today.plusDays(it.day) < weekStart.plusDays(7) }
        assertEquals(inWeek.associate { it.title to (today.plusDays(it.day).dayOfMonth to it.from) }, weekCells())
        assertEquals(weekTitle(today), title())
        Screenshots.save(main, "home-week")

        click(R.id.btnDay)
        assertEquals(mapOf("Team meeting" to (today.dayOfMonth to 9), "Birthday dinner" to (today.dayOfMonth to 19)), weekCells())
        assertEquals(fmt("EEE, MMMM d", today), title())
        Screenshots.save(main, "home-day")
    }

    @Test
    fun viewChangeDialogOpensTheChosenViewAndTheNextStartKeepsIt() {
        home()
        val choices = listOf(
            R.id.btnMonthView to MonthViewFragment::class.java, R.id.btnMonthAgendaView to MonthAgendaFragment::class.java,
            R.id.btnDayView to WeekViewFragment::class.java, R.id.btnYearView to YearViewFragment::class.java,
            R.id.btnWeekView to WeekViewFragment::class.java
        )
        for ((button, view) in choices) {
            click(R.id.btnViewChange)
            click(button, dialog().window!!.decorView)
            assertEquals(view, page().javaClass)
        }
        assertEquals(weekTitle(today), title())
        main.finish()
        home()
        assertEquals(weekTitle(today), title())
    }

    @Test
    fun goToAndTodayMoveEveryView() {
        home()
        val target = YearMonth.from(today).plusMonths(14)
        goTo(target)
        assertEquals("${target.year}", title())
        click(R.id.btnToday)
        assertEquals("${today.year}", title())

        click(R.id.btnMonth)
        goTo(target)
        assertEquals(fmt("MMM, yyyy", target.atDay(1)), monthShown())
        click(R.id.btnToday)
        assertEquals(fmt("MMM, yyyy", today), monthShown())

        click(R.id.btnMonthDayView)
        val header = main.findViewById<TextView>(R.id.display_current_date)
        goTo(target)
        assertEquals(fmt("MMMM yyyy", target.atDay(1)), header.text.toString())
        click(R.id.btnToday)
        assertEquals(fmt("MMMM yyyy", today), header.text.toString())

        click(R.id.btnWeek)
        goTo(target)
        assertEquals(weekTitle(target.atDay(1)), title())
        click(R.id.btnToday)
        assertEquals(weekTitle(today), title())
    }

    @Test
    fun tappedMonthAndDayOpenThatMonthAndDay() {
        home()
        val month = YearMonth.from(today).run { if (monthValue == 12) minusMonths(1) else plusMonths(1) }
        val yearPage = (main.findViewById<RecyclerView>(R.id.yearListView).layoutManager as LinearLayoutManager).let {
            it.findViewByPosition(it.findFirstCompletelyVisibleItemPosition())!!
        }
        click(yearPage.resources.getIdentifier("l${month.monthValue}", "id", main.packageName), yearPage)
        assertEquals(fmt("MMM, yyyy", month.atDay(1)), monthShown())
        tapDay(month.lengthOfMonth())
        assertEquals(fmt("EEE, MMMM d", month.atEndOfMonth()), title())
        Screenshots.save(main, "home-tapped-day")
    }

    @Test
    fun viewsOpenedAfterGoToOrTodayShowTheirOwnDate() {
        home()
        click(R.id.btnMonth)
        goTo(YearMonth.from(today).plusMonths(14))
        click(R.id.btnMonthDayView)
        assertEquals(fmt("MMMM yyyy", today), main.findViewById<TextView>(R.id.display_current_date).text.toString())
        click(R.id.btnYear)
        assertEquals("${today.year}", title())
        click(R.id.btnWeek)
        assertEquals(weekTitle(today), title())
        click(R.id.btnMonth)
        click(R.id.btnToday)
        val day = if (today.dayOfMonth > 15) 3 else 25
        tapDay(day)
        assertEquals(fmt("EEE, MMMM d", today.withDayOfMonth(day)), title())
    }

    @Test
    fun searchAndPremiumOpenTheirScreens() {
        home()
        click(R.id.btnSearch)
        assertEquals(SearchActivity::class.java.name, Ui.nextStarted()?.component?.className)
        click(R.id.btnPremium)
        assertEquals(PremiumActivity::class.java.name, Ui.nextStarted()?.component?.className)
    }

    @Test
    fun backAsksForARatingFirstThenOffersToExit() {
        home()
        main.onBackPressedDispatcher.onBackPressed()
        Ui.idle(300)
        val rate = dialog()
        assertTrue(rate.isShowing && rate.findViewById<View>(R.id.btnRate) != null)
        click(R.id.btnClose, rate.window!!.decorView)
        main.onBackPressedDispatcher.onBackPressed()
        Ui.idle(300)
        val exit = dialog()
        assertTrue(exit.isShowing && exit.findViewById<View>(R.id.btnPositive) != null)
        click(R.id.btnNegative, exit.window!!.decorView)
        assertTrue(!exit.isShowing && !main.isFinishing)
    }

    @Test
    fun refreshFromTheDrawerShowsTheChangedDeviceEvents() {
        home()
        click(R.id.btnMonth)
        val mine = CalendarEventEntity(eventId = 900, calendarId = 1, title = "My own plan", startTime = shared.events.value[0].startTime, isCustom = true)
        ViewModelProvider(main)[CalendarViewModel::class.java].upsertEvent(mine)
        val day = today.withDayOfMonth(if (today.dayOfMonth > 14) 3 else 25)
        val start = day.atTime(16, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        app.contentResolver.update(Events.CONTENT_URI, ContentValues().apply {
            put(Events.DTSTART, start); put(Events.DTEND, start + 3_600_000)
        }, "${Events.TITLE} = ?", arrayOf("Dentist"))
        app.contentResolver.delete(Events.CONTENT_URI, "${Events.TITLE} = ?", arrayOf("Project review"))
        click(R.id.btnRefresh)
        Ui.waitUntil("re-synced") { shared.events.value.none { it.title == "Project review" } }
        assertEquals(setOf("Team meeting", "Birthday dinner", "Dentist", "Public holiday", "My own plan"), shared.events.value.map { it.title }.toSet())
        assertEquals(day.dayOfMonth, monthCells()["Dentist"])
    }
}
