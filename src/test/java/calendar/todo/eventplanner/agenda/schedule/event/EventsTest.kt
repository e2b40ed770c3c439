/*
 * Runs the event screens end to end under Robolectric: creating from the home screen's button,
 * listing by day, search, details with edit or delete, refused input, and the reminder and repeat
 * label–value conversions. Before each test the calendar provider and user permission are set up,
 * and a horoscope server started with each test instance is stopped after. Events are seeded
 * straight through the DAO as custom rows keyed from ID. mine() reads back only custom rows,
 * leaving out rows such as "Team meeting", which the create test reads for the Work calendar's id.
 * Saves finish asynchronously, so tests poll with Ui.waitUntil.
 */
package calendar.todo.eventplanner.agenda.schedule.event

import android.app.AlarmManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import calendar.todo.eventplanner.agenda.schedule.HostParts
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.Screenshots
import calendar.todo.eventplanner.agenda.schedule.Ui
import calendar.todo.eventplanner.agenda.schedule.Ui.click
import calendar.todo.eventplanner.agenda.schedule.Ui.pickDate
import calendar.todo.eventplanner.agenda.schedule.Ui.pickTime
import calendar.todo.eventplanner.agenda.schedule.Ui.toast
import calendar.todo.eventplanner.agenda.schedule.Ui.views
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.di.DatabaseModule
import calendar.todo.eventplanner.agenda.schedule.presentation.SharedViewModel
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.events.EventListActivity
import calendar.todo.eventplanner.agenda.schedule.ui.event.CreateUpdateEventActivity
import calendar.todo.eventplanner.agenda.schedule.ui.home.MainActivity
import calendar.todo.eventplanner.agenda.schedule.ui.home.search.SearchActivity
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.getReminderInt
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.getReminderString
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.getRepeatInt
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.getRepeatString
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toDayMonthFormat
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/** Events: create from home, list, search, details → edit / delete, bad input, and the label ↔ minutes rules. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EventsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao = DatabaseModule.provideDatabase(app).calendarEventDao()
    /**
     * Two different future days; passing day2 as start and day1 as end puts the end before the
     * start.
     */
    private val day1 = LocalDate.now().plusDays(1)
    private val day2 = LocalDate.now().plusDays(3)
    /**
     * Started when the instance is built and stopped in stop() after each test.
     */
    private val server = HostParts.startHoroscopeServer()
    private val ID = 1_765_000_000_000L // events made in the app are keyed by their creation time

    @Before fun host() { HostParts.installCalendarProvider(); HostParts.allowAsUser() }
    @After fun stop() = server.stop()

    /**
     * Only rows marked custom, which excludes rows that did not come from the app's own screens or
     * seed().
     */
    private fun mine() = runBlocking { dao.getEvents().first() }.filter { it.isCustom }
    /**
     * Local date and hour to epoch milliseconds in the default zone.
     */
    private fun at(day: LocalDate, h: Int, m: Int = 0) = day.atTime(h, m).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    /**
     * Drops seconds and nanos so times compare at minute precision.
     */
    private fun minute(ms: Long) = LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()).withSecond(0).withNano(0)

    /**
     * Seeds a custom event from 09:00 to 10:00 on the given day, tagged "Work", with id ID + id;
     * the other fields keep their defaults.
     */
    private fun seed(id: Long, title: String, desc: String, day: LocalDate) = runBlocking {
        dao.upsertEvent(CalendarEventEntity(eventId = ID + id, title = title, description = desc, startTime = at(day, 9),
            endTime = at(day, 10), startDate = day, eventDay = day.dayOfMonth, type = 1, tag = "Work", isCustom = true))
    }

    /**
     * First descendant TextView whose text equals t exactly, or null.
     */
    private fun View.text(t: String): View? = views().firstOrNull { it is TextView && it.text.toString() == t }
    /**
     * Walks up from the matching text through its parents and clicks the first view with a click
     * listener, so the tap lands on the row. With no matching text the sequence is empty and
     * first() throws.
     */
    private fun View.clickRow(t: String) = click(generateSequence(text(t)) { it.parent as? View }.first { it.hasOnClickListeners() })
    /**
     * The whole window of the latest dialog, so text and id lookups cover every view in it.
     */
    private fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /**
     * Start 10:00 on start, end 11:30 on end.
     */
    private fun fillWhen(form: CreateUpdateEventActivity, start: LocalDate, end: LocalDate) = form.binding.run {
        click(startDateLyt); pickDate(form, start); click(startTimeLyt); pickTime(form, 10, 0)
        click(endDateLyt); pickDate(form, end); click(endTimeLyt); pickTime(form, 11, 30)
    }

    /** LEGACY: the FAB's circular reveal runs on the native render thread, which NATIVE mode never drives. */
    @Test @GraphicsMode(GraphicsMode.Mode.LEGACY)
    fun createFromHomeFab() {
        val main = Ui.launch<MainActivity>()
        // Child 1 of the floating button group is the button that opens the options.
        val button = main.binding.multiFab.getChildAt(1)
        // Opens and closes the options once before the check.
        click(button); click(button)
        // Reopened, the options slide out from the middle of the button again (read before the animation runs).
        button.performClick()
        val option = main.binding.multiFab.text(main.getString(R.string.add_event))!!.parent as View
        // The option's centre must match the button's centre within one pixel on each axis.
        assertEquals(button.x + button.width / 2, option.x + option.width / 2, 1f)
        assertEquals(button.y + button.height / 2, option.y + option.height / 2, 1f)
        // Lets the reveal finish before an option is tapped.
        Ui.idle()
        main.binding.multiFab.clickRow(main.getString(R.string.add_event))
        val form = Ui.follow<CreateUpdateEventActivity>()
        form.binding.run {
            etEvent.setText("Yoga class")
            fillWhen(form, day1, day1)
            click(calendarLayout); dialog().clickRow("Work"); click(dialog().findViewById(R.id.btnDone))
            click(calendarLayout); click(dialog().findViewById(R.id.btnDone)) // Done alone keeps the calendar shown checked
            click(reminderLayout); dialog().clickRow(form.getString(R.string._30_minutes_before))
            click(repeatLayout); dialog().clickRow(form.getString(R.string._5_times_a_week))
            click(lytDesc); dialog().findViewById<EditText>(R.id.descEt).setText("Bring the mat"); click(dialog().findViewById(R.id.btnDone))
            click(addTageBtn); dialog().findViewById<EditText>(R.id.descEt).setText("Health"); click(dialog().findViewById(R.id.btnDone))
            click(chipGroup.text("Health")!!)
            click(btnSave)
        }
        Ui.waitUntil("event saved") { mine().isNotEmpty() }
        val e = mine().single()
        // The "30 minutes before" label is stored as 30, and "5 times a week" as 5.
        assertEquals(listOf("Yoga class", "Bring the mat", "Health", 30, 5), listOf(e.title, e.description, e.tag, e.reminder, e.repeat))
        assertEquals(day1.atTime(10, 0), minute(e.startTime)); assertEquals(day1.atTime(11, 30), minute(e.endTime))
        // The Work calendar's id is taken from the provider's "Team meeting" row.
        val work = runBlocking { dao.getEvents().first() }.first { it.title == "Team meeting" }.calendarId
        assertEquals(work, e.calendarId)
        assertTrue(SessionManager.getStringList("tagListEvent").contains("Health"))
        assertTrue(form.isFinishing)
        // Robolectric keeps one AlarmManager per context: the form's.
        val alarm = shadowOf(form.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        // The alarm rings 30 minutes before the start: a start at 10:00 gives 09:30.
        assertEquals(e.startTime - 30 * 60_000L, alarm.triggerAtMs)
        // The calendar views are fed from the home screen's shared events: the open home screen sees the new event.
        Ui.waitUntil("event in calendar views") { ViewModelProvider(main)[SharedViewModel::class.java].events.value.any { it.eventId == e.eventId } }
    }

    @Test
    fun listFromDrawerGroupsByDay() {
        seed(1, "Yoga class", "Bring the mat", day1); seed(2, "Piano lesson", "Scales and chords", day2)
        val main = Ui.launch<MainActivity>()
        click(main.binding.navigation.btnEvents)
        val list = Ui.follow<EventListActivity>()
        // Waiting for day2's header means both days have loaded.
        Ui.waitUntil("two days listed") { list.binding.rv.text(day2.toDayMonthFormat()) != null }
        Screenshots.save(list, "evt-list")
        for ((day, title) in listOf(day1 to "Yoga class", day2 to "Piano lesson")) {
            // Picks the top-level list row holding the day's header; the title must sit in that
            // same row, which shows the grouping.
            val row = list.binding.rv.views().first { r -> r.parent == list.binding.rv && r.text(day.toDayMonthFormat()) != null }
            assertTrue(row.text(title) != null)
        }
    }

    @Test
    fun searchByTitleOrDescription() {
        seed(1, "Yoga class", "Bring the mat", day1); seed(2, "Piano lesson", "Scales and chords", day2)
        val main = Ui.launch<MainActivity>()
        click(main.binding.btnSearch)
        val search = Ui.follow<SearchActivity>()
        fun finds(q: String, vararg titles: String) {
            search.binding.etSearch.setText(q)
            // Titles are compared in order, and an empty list is expected for a query with no
            // matches.
            Ui.waitUntil("results for $q") { search.adapter.currentList.map { it.title } == titles.toList() }
        }
        finds("yoga", "Yoga class")
        Screenshots.save(search, "evt-search")
        finds("CHORDS", "Piano lesson")
        finds("zebra")
        // With no results the empty-state layout is shown.
        assertTrue(search.binding.noDataLayout.isShown)
    }

    /**
     * Launches the list directly, waits for the title, taps its row and returns the list with the
     * details dialog that opens.
     */
    private fun openDetails(title: String): Pair<EventListActivity, View> {
        val list = Ui.launch<EventListActivity>()
        Ui.waitUntil("$title listed") { list.binding.rv.text(title) != null }
        list.binding.rv.clickRow(title)
        return list to dialog()
    }

    @Test
    fun detailsThenEdit() {
        seed(1, "Yoga class", "Bring the mat", day1)
        val (list, details) = openDetails("Yoga class")
        Screenshots.save(details, "evt-details")
        // seed() sets no reminder, and the details show the default "10 minutes before".
        assertTrue(details.text(list.getString(R.string._10_minutes_before))!!.isShown)
        assertTrue(details.text("Work")!!.isShown)
        click(details.findViewById(R.id.btnEdit))
        val form = Ui.follow<CreateUpdateEventActivity>()
        // The form's title switches to the update text when opened from details.
        assertEquals(form.getString(R.string.update_event), form.binding.tvTitle.text)
        assertEquals("Yoga class", form.binding.etEvent.text.toString())
        Screenshots.save(form, "evt-form")
        form.binding.etEvent.setText("Yoga class outdoors")
        click(form.binding.btnSave)
        Ui.waitUntil("event updated") { mine().single().title == "Yoga class outdoors" }
        // The edit rewrites the seeded row under the same eventId instead of adding one.
        assertEquals(ID + 1, mine().single().eventId)
    }

    @Test
    fun detailsThenDelete() {
        seed(1, "Yoga class", "Bring the mat", day1); seed(2, "Piano lesson", "Scales and chords", day2)
        val (list, details) = openDetails("Piano lesson")
        click(details.findViewById(R.id.btnDelete))
        // Waits for the row to leave the list before checking the database.
        Ui.waitUntil("row gone") { list.binding.rv.text("Piano lesson") == null }
        assertEquals(listOf("Yoga class"), mine().map { it.title })
    }

    @Test
    fun badInputSavesNothing() {
        val form = Ui.launch<CreateUpdateEventActivity>()
        // Saving with an empty title is refused first.
        click(form.binding.btnSave)
        assertEquals(form.getString(R.string.please_enter_event_name), toast())
        form.binding.etEvent.setText("Yoga class")
        // The end day is before the start day.
        fillWhen(form, day2, day1)
        click(form.binding.btnSave)
        assertEquals(form.getString(R.string.end_time_must_be_after_start_time), toast())
        Screenshots.save(form, "evt-form-bad")
        // Gives any stray save time to land, so the empty check is meaningful.
        Ui.idle(500)
        assertTrue(mine().isEmpty())
        assertFalse(form.isFinishing)
    }

    /** The reminder and repeat sheets hand back labels; the entity stores minutes / times a week, and the form shows them back. */
    @Test
    fun optionLabelsMapToStoredValues() {
        val form = Ui.launch<CreateUpdateEventActivity>()
        // Reminder labels map to minutes before the event, and each value maps back to the same
        // label.
        listOf(R.string.at_time_of_event to 0, R.string._5_minutes_before to 5, R.string._10_minutes_before to 10,
            R.string._15_minutes_before to 15, R.string._30_minutes_before to 30, R.string._1_hour_before to 60).forEach { (label, value) ->
            assertEquals(value, form.getReminderInt(form.getString(label))); assertEquals(form.getString(label), form.getReminderString(value))
        }
        // Repeat labels map to times a week, from 7 for "every day" down to 1 for "once a week",
        // and each maps back.
        listOf(R.string.every_day to 7, R.string._6_times_a_week to 6, R.string._5_times_a_week to 5,
            R.string._4_times_a_week to 4, R.string.once_a_week to 1).forEach { (label, value) ->
            assertEquals(value, form.getRepeatInt(form.getString(label))); assertEquals(form.getString(label), form.getRepeatString(value))
        }
    }
}
