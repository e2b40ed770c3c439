/*
 * Drives MainActivity under Robolectric and checks that the year, month, month+agenda, week and
 * day views place the five planned events where expected, and that the view-change dialog, Go To,
 * Today, the drawer, back and refresh move and restore those views. setUp makes the HostParts
 * calls and starts a server before every test, and tearDown stops that server. Most tests call
 * home(), which builds the activity, waits until the shared view model holds as many events as
 * plan lists, and draws one frame. Assertions read what was rendered rather than model state:
 * drawn() captures the strings the custom month and week views draw, and monthCells and weekCells
 * map each string to a grid cell from its coordinates. frame() follows every interaction, because
 * the views set the title while drawing.
 */
package calendar.todo.eventplanner.agenda.schedule.home

import android.Manifest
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
import androidx.core.view.children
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import androidx.lifecycle.Observer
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

/**
 * A drawn string with the x and y it was passed to Canvas.drawText.
 */
private typealias Text = Triple<String, Float, Float>

/** Home (MainActivity) and its calendar views over the events imported from the device's calendars. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HomeCalendarTest {
    /** The stand-in's events (HostParts): days after today, start and end hour (null: all day). */
    private class Ev(val title: String, val day: Long, val from: Int?, val to: Int?)

    // Expected placements in every view are computed from this list, and its size is the event
    // count that home() and the first test wait for.
    private val plan = listOf(
        Ev("Team meeting", 0, 9, 10), Ev("Birthday dinner", 0, 19, 21), Ev("Dentist", 1, 10, 11),
        Ev("Project review", 3, 14, 15), Ev("Public holiday", 5, null, null)
    )
    private val app = RuntimeEnvironment.getApplication()
    private val today = LocalDate.now()
    private lateinit var server: HoroscopeServer
    private lateinit var main: MainActivity
    private lateinit var controller: ActivityController<MainActivity>
    // Looked up from main on each access, so after home() replaces main it reads the new
    // activity's view model.
    private val shared get() = ViewModelProvider(main)[SharedViewModel::class.java]

    @Before
    fun setUp() {
        HostParts.installCalendarProvider()
        server = HostParts.startHoroscopeServer()
        HostParts.allowAsUser()
    }

    @After
    fun tearDown() = server.stop()

    private fun home() {
        // setup() runs the activity through create, start and resume; the controller is kept so
        // that leaveAndReturn can drive the lifecycle later.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        Ui.waitUntil("events") { shared.events.value.size == plan.size }
        frame()
    }

    /** Runs the loop and draws a frame, as a device does (the views set the title while drawing). */
    private fun frame() {
        Ui.idle(500)
        // The bitmap is sized to the laid-out decor view; createBitmap throws on a zero width or
        // height, so this needs a measured window.
        main.window.decorView.run { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }
        Ui.idle()
    }

    // root defaults to the activity window; pass a dialog's decor view to reach ids inside that
    // dialog, which has its own window.
    private fun click(id: Int, root: View = main.window.decorView) {
        root.findViewById<View>(id).performClick()
        frame()
    }

    /** Another screen comes over home, and the user comes back. */
    private fun leaveAndReturn() {
        // pause, stop, restart and resume is the lifecycle home goes through when another activity
        // covers it and then closes.
        controller.pause().stop().restart().resume()
        frame()
    }

    /** Swipes the month list one page on. */
    private fun swipeMonth() {
        // Targets the page after the first fully visible one; the scroll is animated, so
        // idle(1000) lets it settle before the frame.
        main.findViewById<RecyclerView>(R.id.monthListView).smoothScrollToPosition(shownPage(R.id.monthListView).first + 1)
        Ui.idle(1000)
        frame()
    }

    private fun drawer(id: Int) {
        click(R.id.btnMenu)
        click(id)
    }

    private fun dialogRoot() = ShadowDialog.getLatestDialog().window!!.decorView
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun title() = main.window.decorView.text(R.id.tvTitle)
    private fun agendaMonth() = main.window.decorView.text(R.id.display_current_date)
    private fun page() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!
    private fun fmt(pattern: String, date: LocalDate) = date.format(DateTimeFormatter.ofPattern(pattern))
    // 12-hour clock with AM/PM, so 9 gives "09:00 AM" and 0, used for all-day events, gives "12:00
    // AM".
    private fun time(hour: Int) = LocalTime.of(hour, 0).format(DateTimeFormatter.ofPattern("hh:mm a"))
    // Weeks start on Sunday: the title runs from the Sunday on or before day to six days later,
    // joined by an en dash.
    private fun weekTitle(day: LocalDate) = day.with(previousOrSame(DayOfWeek.SUNDAY)).let { "${fmt("MMM d", it)} – ${fmt("MMM d", it.plusDays(6))}" }
    // Drawn titles can be cut short with an ellipsis, so "Birthday d…" maps back to "Birthday
    // dinner"; a string that prefixes no plan title is returned as it is.
    private fun fullTitle(shown: String) = plan.firstOrNull { it.title.startsWith(shown.removeSuffix("…")) }?.title ?: shown
    private fun Text.isNumber() = first.all(Char::isDigit)

    /** Texts a custom view draws, with their positions. */
    private fun drawn(view: View): List<Text> {
        val texts = mutableListOf<Text>()
        view.draw(object : Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) = texts.plusAssign(Text(text, x, y))
            override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) =
                texts.plusAssign(Text(text.substring(start, end), x, y))
        })
        return texts
    }

    // findFirstCompletelyVisibleItemPosition returns -1 while no page is fully visible, and the !!
    // then fails the test.
    private fun shownPage(list: Int) = (main.findViewById<RecyclerView>(list).layoutManager as LinearLayoutManager)
        .run { findFirstCompletelyVisibleItemPosition().let { it to findViewByPosition(it)!! } }

    // Reads the title from the month adapter for the visible page, so it holds even when the
    // toolbar title lags.
    private fun monthShown() = (page() as MonthViewFragment).monthAdapter.getTitle(shownPage(R.id.monthListView).first)
    private fun monthGrid() = shownPage(R.id.monthListView).second.findViewById<View>(R.id.monthView)

    /** Month view: event title -> day number of the grid cell it is drawn in. */
    private fun monthCells(): Map<String, Int> {
        val grid = monthGrid()
        val texts = drawn(grid)
        // The grid is read as 6 rows by 7 columns: on a 700x600 grid, a text at x 350, y 250 falls
        // in row 2 (250*6/600) and column 3 (350*7/700), which is cell 17.
        fun cell(t: Text) = (t.third * 6 / grid.height).toInt() * 7 + (t.second * 7 / grid.width).toInt()
        // Day numbers of neighbouring months are digits too, so they also fill their cells; with
        // associate, the last text drawn in a cell wins.
        val days = texts.filter { it.isNumber() }.associate { cell(it) to it.first.toInt() }
        // getValue throws when a title's cell has no day number, which fails the test instead of
        // returning a wrong map.
        return texts.filter { !it.isNumber() }.associate { fullTitle(it.first) to days.getValue(cell(it)) }
    }

    private fun tapDay(day: Int) {
        val grid = monthGrid()
        val labels = drawn(grid).filter { it.isNumber() }
        // The first label "1" is taken as day 1 and later labels as the following days: with three
        // trailing days of the previous month, day 30 is label index 32.
        val label = labels[labels.indexOfFirst { it.first == "1" } + day - 1]
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and an up at the label's drawing position make a tap on that cell.
            grid.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, label.second, label.third, 0))
        }
        frame()
    }

    /** Week/day view: event title -> (day number of its column, hour row it starts in; null: all-day row). */
    private fun weekCells(): Map<String, Pair<Int, Int?>> {
        val view = main.findViewById<View>(R.id.weekView)
        // Texts drawn past the view's width are dropped.
        val texts = drawn(view).filter { it.second < view.width }
        val hours = texts.filter { it.first.matches(Regex("\\d\\d:00")) }
        val dates = texts.filter { it.isNumber() }
        // Titles are the texts below the lowest date label that are not hour labels; the column is
        // the date label nearest in x, and the row is the lowest hour label at or above the title.
        // With "09:00" at y 480 and "10:00" at y 560, a title at y 520 gives 9. A title above
        // every hour label gets null, the all-day row.
        return texts.filter { it.third > dates.maxOf { d -> d.third } && it !in hours }.associate { t ->
            fullTitle(t.first) to (dates.minBy { abs(it.second - t.second) }.first.toInt() to
                hours.filter { it.third <= t.third }.maxByOrNull { it.third }?.first?.take(2)?.toInt())
        }
    }

    /** Month+agenda list: "date|title|time" per row. */
    private fun agendaRows() = main.findViewById<ViewGroup>(R.id.agendaRv).children.flatMap { date ->
        date.findViewById<ViewGroup>(R.id.rv).children.map { "${date.text(R.id.tvDate)}|${it.text(R.id.tvEventName)}|${it.text(R.id.tvEventTime)}" }
    }.toList()

    private fun goTo(month: YearMonth) {
        click(R.id.btnGoto)
        val picker = dialogRoot()
        // The month spinner is zero-based, so March is 2.
        picker.findViewById<NumberPicker>(R.id.monthSpinner).value = month.monthValue - 1
        // The year is chosen by its index in displayedValues; indexOf gives -1 if that year is not
        // offered.
        picker.findViewById<NumberPicker>(R.id.yearSpinner).run { value = displayedValues.indexOf("${month.year}") }
        click(R.id.btnDone, picker)
    }

    @Test
    fun firstStartImportsDeviceCalendarsAndEveryViewShowsTheEvents() {
        // Both permissions start denied, so the activity has to ask for them at launch.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.POST_NOTIFICATIONS)
        main = Ui.launch()
        val ask = shadowOf(main).lastRequestedPermission
        shadowOf(app).grantPermissions(*ask.requestedPermissions) // the user taps Allow
        // The result is delivered directly; an IntArray is all 0, which is
        // PackageManager.PERMISSION_GRANTED, so every permission reads as granted.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size))
        Ui.waitUntil("device events imported") { shared.events.value.size == plan.size }
        frame()
        assertTrue(page() is YearViewFragment)
        assertEquals("${today.year}", title())
        Screenshots.save(main, "home-year")

        drawer(R.id.btnMonth)
        // The month view only shows events in the current month: on the 28th of a 30-day month,
        // "Public holiday" at +5 falls in the next month and is left out.
        val inMonth = plan.filter { today.plusDays(it.day).month == today.month }
        assertEquals(inMonth.associate { it.title to today.plusDays(it.day).dayOfMonth }, monthCells())
        assertEquals(fmt("MMM, yyyy", today), title())
        Screenshots.save(main, "home-month")

        drawer(R.id.btnMonthDayView)
        assertEquals(fmt("MMMM yyyy", today), agendaMonth())
        // Dates show as day and month on two lines; all-day events have no hours, so their time
        // reads "12:00 AM - 12:00 AM".
        val rows = inMonth.map { "${fmt("d\nMMM", today.plusDays(it.day))}|${it.title}|${time(it.from ?: 0)} - ${time(it.to ?: 0)}" }
        assertEquals(rows.sorted(), agendaRows().sorted())
        Screenshots.save(main, "home-month-agenda")

        drawer(R.id.btnWeek)
        // Keeps events before the next Sunday, that is today up to Saturday of this week.
        val inWeek = plan.filter { today.plusDays(it.day) < today.with(previousOrSame(DayOfWeek.SUNDAY)).plusDays(7) }
        assertEquals(inWeek.associate { it.title to (today.plusDays(it.day).dayOfMonth to it.from) }, weekCells())
        assertEquals(weekTitle(today), title())
        Screenshots.save(main, "home-week")

        drawer(R.id.btnDay)
        assertEquals(mapOf("Team meeting" to (today.dayOfMonth to 9), "Birthday dinner" to (today.dayOfMonth to 19)), weekCells())
        assertEquals(fmt("EEE, MMMM d", today), title())
        Screenshots.save(main, "home-day")
    }

    @Test
    fun viewChangeDialogOpensTheChosenViewAndTheNextStartKeepsIt() {
        home()
        // Day and Week both open WeekViewFragment; Week is chosen last, so the week title is what
        // the next start has to restore.
        for ((button, view) in listOf(
            R.id.btnMonthView to MonthViewFragment::class.java, R.id.btnMonthAgendaView to MonthAgendaFragment::class.java,
            R.id.btnDayView to WeekViewFragment::class.java, R.id.btnYearView to YearViewFragment::class.java,
            R.id.btnWeekView to WeekViewFragment::class.java
        )) {
            click(R.id.btnViewChange)
            click(button, dialogRoot())
            assertEquals(view, page().javaClass)
        }
        assertEquals(weekTitle(today), title())
        main.finish()
        // A finished activity and a fresh one check that the choice outlives the activity.
        home()
        assertEquals(weekTitle(today), title())
    }

    @Test
    fun goToAndTodayMoveEveryView() {
        home()
        // 14 months ahead always lands in a later year, so the year title has to change.
        val target = YearMonth.from(today).plusMonths(14)
        goTo(target)
        assertEquals("${target.year}", title())
        click(R.id.btnToday)
        assertEquals("${today.year}", title())

        drawer(R.id.btnMonth)
        val next = today.plusMonths(1)
        swipeMonth()
        assertEquals(fmt("MMM, yyyy", next), title())
        click(R.id.btnToday)
        assertEquals(fmt("MMM, yyyy", today), monthShown())
        // Swiped again to the month swiped to before Today, the title follows.
        swipeMonth()
        assertEquals(fmt("MMM, yyyy", next), title())
        goTo(target)
        assertEquals(fmt("MMM, yyyy", target.atDay(1)), monthShown())
        leaveAndReturn()
        assertEquals(fmt("MMM, yyyy", target.atDay(1)), monthShown())
        click(R.id.btnToday)
        assertEquals(fmt("MMM, yyyy", today), monthShown())

        drawer(R.id.btnMonthDayView)
        // Each month change is reported once.
        var titles = 0
        val counter = Observer<String> { titles++ }
        shared.titleFromView.observeForever(counter)
        // observeForever delivers the current value straight away, so the count is reset after
        // registering and only the click's emissions are counted.
        titles = 0
        click(R.id.next_month)
        assertEquals(1, titles)
        // Removed so the count does not keep running through the later steps.
        shared.titleFromView.removeObserver(counter)
        goTo(target)
        assertEquals(fmt("MMMM yyyy", target.atDay(1)), agendaMonth())
        click(R.id.btnToday)
        assertEquals(fmt("MMMM yyyy", today), agendaMonth())

        drawer(R.id.btnWeek)
        goTo(target)
        assertEquals(weekTitle(target.atDay(1)), title())
        leaveAndReturn()
        assertEquals(weekTitle(target.atDay(1)), title())
        click(R.id.btnToday)
        assertEquals(weekTitle(today), title())
    }

    @Test
    fun viewsOpenedAfterAGoToOpenOnToday() {
        home()
        drawer(R.id.btnMonth)
        goTo(YearMonth.from(today).plusMonths(14))
        drawer(R.id.btnMonthDayView)
        assertEquals(fmt("MMMM yyyy", today), agendaMonth())
        drawer(R.id.btnYear)
        assertEquals("${today.year}", title())
        drawer(R.id.btnWeek)
        assertEquals(weekTitle(today), title())
    }

    @Test
    fun tappedMonthAndTappedDayOpenThemAlsoAfterToday() {
        home()
        // Picks a month in the same year as today, the next one or November in December, so the
        // year page shows its cell.
        val month = YearMonth.from(today).run { if (monthValue == 12) minusMonths(1) else plusMonths(1) }
        val year = shownPage(R.id.yearListView).second
        // Month cells are found by resource name "l1" to "l12"; getIdentifier returns 0 when no
        // such id exists.
        click(year.resources.getIdentifier("l${month.monthValue}", "id", main.packageName), year)
        assertEquals(fmt("MMM, yyyy", month.atDay(1)), monthShown())
        click(R.id.btnToday)
        // A day other than today: the last of the month, or day 1 when today is the last.
        val day = if (today.dayOfMonth == today.lengthOfMonth()) 1 else today.lengthOfMonth()
        tapDay(day)
        assertEquals(fmt("EEE, MMMM d", today.withDayOfMonth(day)), title())
        Screenshots.save(main, "home-tapped-day")
    }

    @Test
    fun searchAndPremiumOpenTheirScreens() {
        home()
        click(R.id.btnSearch)
        Ui.follow<SearchActivity>()
        click(R.id.btnPremium)
        Ui.follow<PremiumActivity>()
    }

    @Test
    fun backAsksForARatingFirstThenOffersToExit() {
        home()
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(dialogRoot().findViewById<View>(R.id.btnRate).isShown)
        click(R.id.btnClose, dialogRoot())
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(dialogRoot().findViewById<View>(R.id.btnPositive).isShown)
        click(R.id.btnNegative, dialogRoot())
        // The negative answer closes the dialog and leaves home running.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing && !main.isFinishing)
    }

    @Test
    fun refreshFromTheDrawerShowsTheChangedDeviceEventsAndKeepsTheAppsOwn() {
        home()
        drawer(R.id.btnMonth)
        // isCustom marks an event the app made itself; the refresh has to keep it alongside the
        // device events.
        val mine = CalendarEventEntity(eventId = 900, calendarId = 1, title = "Mine", startTime = shared.events.value[0].startTime, isCustom = true)
        ViewModelProvider(main)[CalendarViewModel::class.java].upsertEvent(mine)
        // A day in the other half of the month from today, e.g. the 3rd when today is the 20th and
        // the 25th when it is the 10th, so it stays in this month and off today.
        val day = today.withDayOfMonth(if (today.dayOfMonth > 14) 3 else 25)
        val start = day.atTime(16, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        app.contentResolver.update(Events.CONTENT_URI, ContentValues().apply {
            // Moves "Dentist" to 16:00 on that day; 3,600,000 ms makes it one hour long.
            put(Events.DTSTART, start); put(Events.DTEND, start + 3_600_000)
        }, "${Events.TITLE} = ?", arrayOf("Dentist"))
        app.contentResolver.delete(Events.CONTENT_URI, "${Events.TITLE} = ?", arrayOf("Project review"))
        drawer(R.id.btnRefresh)
        Ui.waitUntil("re-synced") { shared.events.value.none { it.title == "Project review" } }
        // The four remaining device events plus the app's own one.
        assertEquals(setOf("Team meeting", "Birthday dinner", "Dentist", "Public holiday", "Mine"), shared.events.value.map { it.title }.toSet())
        // The month page reads the events through its own flow, which may still hold the sync's step before the delete.
        Ui.waitUntil("month page re-synced") { frame(); "Project review" !in monthCells() }
        val cells = monthCells()
        assertEquals(day.dayOfMonth, cells["Dentist"])
        assertTrue("Project review" !in cells)
    }
}
