/*
 * Drives the create, list, details, edit and delete screens for tasks, reminders, goals and
 * meetings under Robolectric, then reads the results back from the database that DatabaseModule
 * provides and from the alarms shadowed on each screen's AlarmManager. Views are found by their
 * shown text rather than their id: the helpers climb parents to a clickable ancestor or to one
 * holding a given id, so rows in a RecyclerView can be driven by their label. Stored times are cut
 * to the minute with min() before comparing with at(), so seconds and milliseconds don't affect
 * equality. Create tests start from the home FAB and from a list's add button; detail tests seed
 * the database first with runBlocking upserts.
 */
package calendar.todo.eventplanner.agenda.schedule.items

import android.animation.Animator
import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import calendar.todo.eventplanner.agenda.schedule.HostParts
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.Screenshots
import calendar.todo.eventplanner.agenda.schedule.Ui
import calendar.todo.eventplanner.agenda.schedule.Ui.click
import calendar.todo.eventplanner.agenda.schedule.Ui.pickDate
import calendar.todo.eventplanner.agenda.schedule.Ui.pickTime
import calendar.todo.eventplanner.agenda.schedule.Ui.toast
import calendar.todo.eventplanner.agenda.schedule.Ui.views
import calendar.todo.eventplanner.agenda.schedule.data.model.GoalEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.MeetingEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.ReminderEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.SubTask
import calendar.todo.eventplanner.agenda.schedule.data.model.TaskEntity
import calendar.todo.eventplanner.agenda.schedule.di.DatabaseModule
import calendar.todo.eventplanner.agenda.schedule.ui.goal.screen.ChooseGoalActivity
import calendar.todo.eventplanner.agenda.schedule.ui.goal.screen.CreateGoalActivity
import calendar.todo.eventplanner.agenda.schedule.ui.goal.screen.GoalCategoryActivity
import calendar.todo.eventplanner.agenda.schedule.ui.goal.screen.GoalListActivity
import calendar.todo.eventplanner.agenda.schedule.ui.home.MainActivity
import calendar.todo.eventplanner.agenda.schedule.ui.meeting.CreateMeetingActivity
import calendar.todo.eventplanner.agenda.schedule.ui.meeting.MeetingListActivity
import calendar.todo.eventplanner.agenda.schedule.ui.reminder.screen.CreateReminderActivity
import calendar.todo.eventplanner.agenda.schedule.ui.reminder.screen.ReminderListActivity
import calendar.todo.eventplanner.agenda.schedule.ui.task.adapter.SubTaskAdapter
import calendar.todo.eventplanner.agenda.schedule.ui.task.screen.CreateTaskActivity
import calendar.todo.eventplanner.agenda.schedule.ui.task.screen.TaskListActivity
import calendar.todo.eventplanner.agenda.schedule.utils.helper.GoalHelper
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import java.time.ZoneId

/** Tasks, reminders, goals and meetings: create from the drawer and the home FAB, list, details → edit / delete, complete, bad input. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ItemsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = DatabaseModule.provideDatabase(app)
    private val today = LocalDate.now()
    /**
     * Tomorrow and three days on, the dates used for the picked days.
     */
    private val d1 = today.plusDays(1)
    private val d2 = today.plusDays(3)

    @Before fun host() = HostParts.allowAsUser()

    /**
     * Local date and time to epoch milliseconds, e.g. at(d2, 9, 30) is 09:30 on d2.
     */
    private fun at(day: LocalDate, h: Int, m: Int = 0) = day.atTime(h, m).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    /**
     * Truncates to the minute: 125,400 ms becomes 120,000.
     */
    private fun min(ms: Long) = ms - ms % 60_000
    private fun day(ms: Long) = Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate()
    /**
     * The first emission of the flow, a one-off snapshot of the table.
     */
    private fun <T> all(f: Flow<List<T>>) = runBlocking { f.first() }
    /** Alarms the screens set (each context has its own AlarmManager here). */
    private fun alarms(forms: List<Activity>) = forms.flatMap { shadowOf(it.getSystemService(AlarmManager::class.java)).scheduledAlarms }.map { min(it.triggerAtTime) }

    private fun View.texts() = views().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
    /**
     * Throws NoSuchElementException when no TextView has exactly that text.
     */
    private fun View.text(t: String) = views().first { it is TextView && it.text.toString() == t }
    /** The nearest view around the text [t] that holds [id]. */
    private fun View.row(t: String, id: Int): View { var v = text(t); while (v.findViewById<View>(id) == null) v = v.parent as View; return v.findViewById(id) }
    /**
     * Climbs to the nearest ancestor with a click listener, so a tap on a label reaches the row
     * that handles it.
     */
    private fun View.tap(t: String) { var v = text(t); while (!v.hasOnClickListeners()) v = v.parent as View; click(v) }
    private fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView
    /**
     * Fills a field of the latest dialog and confirms it with that dialog's done button.
     */
    private fun type(id: Int, s: String) { dialog().findViewById<EditText>(id).setText(s); click(dialog().findViewById(R.id.btnDone)) }
    private fun Activity.see(vararg t: String) = Ui.waitUntil("${t.toList()} shown") { window.decorView.texts().containsAll(t.toList()) }
    private fun shows(v: View, vararg t: String) = assertTrue("${v.texts()} lacks ${t.toList()}", v.texts().containsAll(t.toList()))
    /**
     * Passes when every given time, in minutes, is among the scheduled alarms; extra alarms are
     * allowed.
     */
    private fun alarmsAt(forms: List<Activity>, vararg t: Long) = assertTrue("${alarms(forms)} lacks ${t.toList()}", alarms(forms).containsAll(t.toList()))

    /**
     * Opens a home FAB option. Robolectric's native graphics never finish the FAB's circular reveal (a
     * render-thread animator), so the FAB's animations are ended here, as a device's would end.
     */
    private inline fun <reified T : Activity> MainActivity.fab(title: Int): T {
        // Child 1 of multiFab opens the options; the option is clicked through the parent of its
        // label, and the animations are ended after each click.
        binding.multiFab.getChildAt(1).performClick(); endAnimations()
        (binding.multiFab.text(getString(title)).parent as View).performClick(); endAnimations()
        return Ui.follow()
    }

    private fun endAnimations() {
        // Reads the private mAnimationCallbacks list of the AnimationHandler singleton by
        // reflection and ends each Animator in it; other kinds of callback are left alone.
        val handler = Class.forName("android.animation.AnimationHandler").getMethod("getInstance").invoke(null)
        val running = handler.javaClass.getDeclaredField("mAnimationCallbacks").apply { isAccessible = true }.get(handler) as List<*>
        running.filterIsInstance<Animator>().forEach { it.end() }
        Ui.idle()
    }

    private fun tasks() = all(db.taskDao().getTasks())
    private fun task(id: Long, title: String, start: Long, sub: List<SubTask> = emptyList(), tag: String = "") = runBlocking {
        // Every seeded task lasts one hour, its end 3,600,000 ms after its start.
        db.taskDao().upsertTask(TaskEntity(taskId = id, title = title, subTask = sub, startTime = start, endTime = start + 3_600_000, tag = tag))
    }

    @Test
    fun taskCreateFromFabAndDrawer() {
        val main = Ui.launch<MainActivity>()
        val form = main.fab<CreateTaskActivity>(R.string.task)
        form.binding.run {
            etEvent.setText("Buy groceries")
            for (s in listOf("Milk", "Bread", "Eggs")) { click(btnAddSubTask); type(R.id.et, s) }
            form.see("Milk", "Bread", "Eggs")
            // After a removal the rows below move up: each must still act on its own subtask.
            click(rvSubTask.row("Milk", R.id.btnRemove))
            Ui.waitUntil("Milk removed") { "Milk" !in rvSubTask.texts() }
            // Before the removal Milk, Bread and Eggs sit at 0, 1 and 2; after it Eggs is at 1, so
            // a row still tied to its old position would tick Bread instead.
            click(rvSubTask.row("Eggs", R.id.rb))
            click(rvSubTask.text("Bread")); type(R.id.et, "Brown bread")
            val sub = rvSubTask.adapter as SubTaskAdapter
            Ui.waitUntil("subtasks edited") { sub.currentList.map { it.title to it.isChecked } == listOf("Brown bread" to false, "Eggs" to true) }
            // Creates the tag "Home" through the dialog and then selects its chip.
            click(addTageBtn); type(R.id.descEt, "Home")
            click(chipGroup.text("Home"))
            Screenshots.save(form, "task-form")
            click(btnSave)
        }
        Ui.waitUntil("task saved") { tasks().size == 1 }
        val t1 = tasks().single()
        // With no date picked, the task starts today.
        assertEquals(listOf("Buy groceries", "Home", today), listOf(t1.title, t1.tag, day(t1.startTime)))
        assertEquals(listOf("Brown bread" to false, "Eggs" to true), t1.subTask.map { it.title to it.isChecked })
        assertTrue(form.isFinishing)

        click(main.binding.navigation.btnTask)
        click(Ui.follow<TaskListActivity>().binding.btnAdd)
        val form2 = Ui.follow<CreateTaskActivity>()
        form2.binding.run {
            etEvent.setText("Plan trip")
            // Start and end both on d2, from 09:00 to 10:00.
            click(startDateLyt); pickDate(form2, d2); click(startTimeLyt); pickTime(form2, 9)
            click(endDateLyt); pickDate(form2, d2); click(endTimeLyt); pickTime(form2, 10)
            assertTrue(chipGroup.text("Home").let { it is android.widget.Checkable && it.isChecked })
            click(btnSave)
        }
        Ui.waitUntil("second task saved") { tasks().size == 2 }
        val t2 = tasks().first { it.title == "Plan trip" }
        // The tag chip shown pre-checked is the tag saved.
        assertEquals(listOf("Home", at(d2, 9)), listOf(t2.tag, min(t2.startTime)))
        // A task alarm comes 10 minutes before its start: 09:00 on d2 less 600,000 ms.
        alarmsAt(listOf(form2), at(d2, 9) - 10 * 60_000)

        click(main.binding.navigation.btnTask)
        val list = Ui.follow<TaskListActivity>()
        // "01/02" is one of two subtasks done, the ticked Eggs.
        list.see("Buy groceries", "01/02", "Brown bread", "Eggs")
        // "Plan trip" is three days on, so the Today chip leaves it out.
        assertFalse("Plan trip" in list.window.decorView.texts())
        Screenshots.save(list, "task-list-today")
        click(list.binding.chipGroup.text(list.getString(R.string.upcoming)))
        list.see("Plan trip")
        assertFalse("Buy groceries" in list.window.decorView.texts())
        Screenshots.save(list, "task-list-upcoming")
    }

    @Test
    fun taskCompleteInList() {
        val now = System.currentTimeMillis()
        task(1, "Pack bags", now, listOf(SubTask(1, "Clothes"), SubTask(2, "Shoes")))
        task(2, "Water plants", now)
        val list = Ui.launch<TaskListActivity>()
        // "00/02" is no subtask of two done.
        list.see("Pack bags", "00/02", "Water plants")
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        click(rv.row("Shoes", R.id.rb))
        // Ticking Shoes changes only the second subtask.
        Ui.waitUntil("subtask ticked") { tasks().first { it.taskId == 1L }.subTask.map { it.isChecked } == listOf(false, true) }
        list.see("01/02")
        click(rv.row("Water plants", R.id.rb))
        Ui.waitUntil("task ticked") { tasks().first { it.taskId == 2L }.isCompleted }
        Screenshots.save(list, "task-list-ticked")
    }

    @Test
    fun taskDetailsEditDelete() {
        task(1, "Pack bags", System.currentTimeMillis(), listOf(SubTask(1, "Clothes"), SubTask(2, "Shoes")), "Trip")
        var list = Ui.launch<TaskListActivity>()
        list.see("Pack bags")
        click(list.window.decorView.text("Pack bags"))
        shows(dialog(), "Pack bags", "Clothes", "Shoes", "Trip")
        click(dialog().findViewById(R.id.btnEdit))
        val form = Ui.follow<CreateTaskActivity>()
        assertEquals(form.getString(R.string.update_task), form.binding.tvTitle.text.toString())
        form.binding.etEvent.setText("Pack two bags")
        Screenshots.save(form, "task-form-edit")
        click(form.binding.btnSave)
        Ui.waitUntil("task updated") { tasks().single().title == "Pack two bags" }
        // The edit keeps the id, the tag and both subtasks.
        assertEquals(listOf(1L, "Trip", 2), tasks().single().run { listOf(taskId, tag, subTask.size) })

        list = Ui.launch<TaskListActivity>()
        list.see("Pack two bags")
        click(list.window.decorView.text("Pack two bags"))
        click(dialog().findViewById(R.id.btnDelete))
        Ui.waitUntil("task deleted") { tasks().isEmpty() }
        Ui.waitUntil("empty list shown") { list.findViewById<View>(R.id.noDataLayout).isShown }
    }

    /** Today / Tomorrow / Upcoming / Past hold the tasks of those days, in time order (Past newest first). */
    @Test
    fun taskListChipsSortByDay() {
        // Tasks at noon on days -6, -1, 0, 1, 3 and 10, with ids 1 to 6 and titles such as "T-6".
        listOf(-6, -1, 0, 1, 3, 10).forEachIndexed { i, d -> task(i + 1L, "T$d", at(today.plusDays(d.toLong()), 12)) }
        val list = Ui.launch<TaskListActivity>()
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        // Upcoming runs in ascending order (T3, T10); Past runs newest first (T-1, T-6).
        val expected = listOf(listOf("T0"), listOf("T1"), listOf("T3", "T10"), listOf("T-1", "T-6"))
        listOf(R.string.today, R.string.tomorrow, R.string.upcoming, R.string.past).forEachIndexed { i, chip ->
            click(list.binding.chipGroup.text(list.getString(chip)))
            Ui.waitUntil("${list.getString(chip)} shows ${expected[i]}") { rv.views().filter { it.id == R.id.tvTitle }.map { (it as TextView).text.toString() } == expected[i] }
        }
    }

    private fun reminders() = all(db.reminderDao().getReminders())

    @Test
    fun reminderCreateFromFabAndDrawer() {
        val main = Ui.launch<MainActivity>()
        val form = main.fab<CreateReminderActivity>(R.string.reminder)
        form.binding.run {
            etEvent.setText("Call mom")
            click(btnDate); pickDate(form, d1); click(btnTime); pickTime(form, 18)
            // "Once a week" is stored as repeat 1, and "5 times a week" as 5.
            click(btnRepeat); dialog().tap(form.getString(R.string.once_a_week))
            Screenshots.save(form, "reminder-form")
            click(btnSave)
        }
        Ui.waitUntil("reminder saved") { reminders().size == 1 }
        click(main.binding.navigation.btnReminder)
        click(Ui.follow<ReminderListActivity>().binding.btnReminder)
        val form2 = Ui.follow<CreateReminderActivity>()
        form2.binding.run {
            etEvent.setText("Pay rent")
            click(btnDate); pickDate(form2, d2); click(btnTime); pickTime(form2, 9, 30)
            click(btnRepeat); dialog().tap(form2.getString(R.string._5_times_a_week))
            click(btnSave)
        }
        Ui.waitUntil("second reminder saved") { reminders().size == 2 }
        assertEquals(setOf(Triple("Call mom", at(d1, 18), 1), Triple("Pay rent", at(d2, 9, 30), 5)),
            reminders().map { Triple(it.title, min(it.time), it.repeat) }.toSet())
        // Reminder alarms fire at the reminder time itself, with no lead.
        alarmsAt(listOf(form, form2), at(d1, 18), at(d2, 9, 30))

        click(main.binding.navigation.btnReminder)
        val list = Ui.follow<ReminderListActivity>()
        list.see("Call mom", "Pay rent")
        assertEquals(2, list.binding.rv.adapter!!.itemCount)
        Screenshots.save(list, "reminder-list")
    }

    @Test
    fun reminderDetailsEditDelete() {
        runBlocking {
            db.reminderDao().upsertReminder(ReminderEntity(title = "Call mom", time = at(d1, 18), repeat = 1))
            db.reminderDao().upsertReminder(ReminderEntity(title = "Pay rent", time = at(d2, 9), repeat = 7))
        }
        var list = Ui.launch<ReminderListActivity>()
        list.see("Call mom", "Pay rent")
        click(list.binding.rv.row("Call mom", R.id.btnEdit))
        // A stored repeat of 1 is shown as "once a week".
        shows(dialog(), list.getString(R.string.reminder_details), "Call mom", list.getString(R.string.once_a_week))
        click(dialog().findViewById(R.id.btnEdit))
        val form = Ui.follow<CreateReminderActivity>()
        assertEquals(form.getString(R.string.update_reminder), form.binding.tvTitle.text.toString())
        form.binding.etEvent.setText("Call dad")
        click(form.binding.btnSave)
        Ui.waitUntil("reminder updated") { reminders().any { it.title == "Call dad" } }
        assertEquals(setOf("Call dad", "Pay rent"), reminders().map { it.title }.toSet())
        // The edited reminder keeps its time, so its alarm is still set at 18:00 on d1.
        alarmsAt(listOf(form), at(d1, 18))

        list = Ui.launch<ReminderListActivity>()
        list.see("Call dad", "Pay rent")
        click(list.binding.rv.row("Pay rent", R.id.btnEdit))
        click(dialog().findViewById(R.id.btnDelete))
        Ui.waitUntil("reminder deleted") { reminders().map { it.title } == listOf("Call dad") }
        // The list has to drop the deleted row without a relaunch.
        Ui.waitUntil("list updated") { "Pay rent" !in list.window.decorView.texts() }
    }

    private fun goals() = all(db.goalDao().getGoals())

    @Test
    fun goalCreateFromFabAndDrawer() {
        val main = Ui.launch<MainActivity>()
        main.fab<GoalCategoryActivity>(R.string.set_goal).binding.rv.tap(main.getString(R.string.exercise))
        Ui.follow<ChooseGoalActivity>().binding.rv.tap(main.getString(R.string.work_out))
        val form = Ui.follow<CreateGoalActivity>()
        form.binding.run {
            // A regular goal from d1 to d2 at 07:00, 30 minutes long, reminded 15 minutes before,
            // 5 times a week.
            click(btnRegularDay)
            click(btnStartDate); pickDate(form, d1); click(btnEndDate); pickDate(form, d2); click(btnClock); pickTime(form, 7)
            click(btnActivityTime); dialog().tap(form.getString(R.string._30_minutes))
            click(btnReminder); dialog().tap(form.getString(R.string._15_minutes_before))
            click(btnRepeat); dialog().tap(form.getString(R.string._5_times_a_week))
            Screenshots.save(form, "goal-form")
            click(btnSave)
        }
        Ui.waitUntil("goal saved") { goals().size == 1 }

        click(main.binding.navigation.btnGoal)
        click(Ui.follow<GoalListActivity>().binding.btnEvent)
        Ui.follow<GoalCategoryActivity>().binding.rv.tap(main.getString(R.string.personal_time))
        val choose = Ui.follow<ChooseGoalActivity>()
        // Scrolls to the last item so that the Custom row is bound before it is tapped.
        choose.binding.rv.run { scrollToPosition(adapter!!.itemCount - 1); Ui.idle(100); tap(choose.getString(R.string.custom)) }
        val form2 = Ui.follow<CreateGoalActivity>()
        form2.binding.run {
            assertTrue(etCustom.isShown)
            etCustom.setText("Read a book")
            // A one-time goal: only a start is picked.
            click(btnOneTimeTask)
            click(btnStartDate); pickDate(form2, d2); click(btnClock); pickTime(form2, 20)
            Screenshots.save(form2, "goal-form-custom")
            click(btnSave)
        }
        Ui.waitUntil("second goal saved") { goals().size == 2 }
        // Sorted by start, the d1 goal comes before the d2 goal.
        val (g1, g2) = goals().sortedBy { it.startTime }
        assertEquals(listOf("Work out", at(d1, 7), d2, "30 minutes", 15, 5),
            listOf(g1.title, min(g1.startTime), day(g1.endTime), g1.activityTime, g1.reminder, g1.repeat))
        // A one-time goal is saved with its end equal to its start.
        assertEquals(listOf("Read a book", at(d2, 20), g2.startTime), listOf(g2.title, min(g2.startTime), g2.endTime))
        // The custom goal, with no reminder chosen, is expected to alarm 10 minutes before its
        // start.
        alarmsAt(listOf(form, form2), at(d1, 7) - 15 * 60_000, at(d2, 20) - 10 * 60_000)

        click(main.binding.navigation.btnGoal)
        val list = Ui.follow<GoalListActivity>()
        list.see("Work out", "Read a book")
        assertEquals(2, list.binding.rv.adapter!!.itemCount)
        Screenshots.save(list, "goal-list")
    }

    @Test
    fun goalDetailsEditDelete() {
        runBlocking {
            db.goalDao().upsertGoal(GoalEntity(1, "Work out", "", at(d1, 7), at(d2, 8), "30 minutes", 0, 15, 5))
            // Goal 2 starts and ends at the same instant, the way a one-time goal is stored.
            db.goalDao().upsertGoal(GoalEntity(2, "Read a book", "", at(d2, 20), at(d2, 20), "1 hour", 0, 10, 7))
        }
        var list = Ui.launch<GoalListActivity>()
        list.see("Work out", "Read a book")
        click(list.binding.rv.row("Read a book", R.id.btnEdit))
        shows(dialog(), list.getString(R.string.goal_detail), "Read a book")
        click(dialog().findViewById(R.id.btnEdit))
        val form = Ui.follow<CreateGoalActivity>()
        form.binding.run {
            // Saved as one-time (end at its start): it opens as one-time and saves so again.
            click(btnClock); pickTime(form, 21)
            Screenshots.save(form, "goal-form-edit")
            click(btnSave)
        }
        // The wait message includes the latest toast, to show why a save was refused.
        Ui.waitUntil("goal updated, toast: ${toast()}") { goals().first { it.id == 2L }.let { min(it.startTime) == at(d2, 21) && it.endTime == it.startTime } }
        assertEquals(2, goals().size)

        list = Ui.launch<GoalListActivity>()
        list.see("Work out")
        click(list.binding.rv.row("Work out", R.id.btnEdit))
        click(dialog().findViewById(R.id.btnDelete))
        Ui.waitUntil("goal deleted") { goals().map { it.title } == listOf("Read a book") }
    }

    private fun meetings() = all(db.meetingDao().getMeetings())

    @Test
    fun meetingCreateFromFabAndDrawer() {
        val main = Ui.launch<MainActivity>()
        val form = main.fab<CreateMeetingActivity>(R.string.meeting)
        form.binding.run {
            etMeeting.setText("Budget review"); etNote.setText("Bring Q3 numbers")
            // One tap on the start date opens the date picker and then the time picker: 14:00 on
            // d1.
            click(btnStartDate); pickDate(form, d1); pickTime(form, 14)
            click(btnMeetingDuration); dialog().tap(form.getString(R.string._1_hour))
            click(btnReminder); dialog().tap(form.getString(R.string._15_minutes_before))
            Screenshots.save(form, "meeting-form")
            click(btnSave)
        }
        Ui.waitUntil("meeting saved") { meetings().size == 1 }
        // A new meeting left at its defaults: now, 30 minutes.
        click(main.binding.navigation.btnMeeting)
        click(Ui.follow<MeetingListActivity>().binding.btnAdd)
        val form2 = Ui.follow<CreateMeetingActivity>()
        form2.binding.etMeeting.setText("Standup")
        click(form2.binding.btnSave)
        Ui.waitUntil("second meeting saved") { meetings().size == 2 }
        // Newest start first: the meeting tomorrow comes before the one made now.
        val (m1, m2) = meetings().sortedBy { it.startTime }.reversed()
        // One hour at 14:00 puts the end at 15:00.
        assertEquals(listOf("Budget review", "Bring Q3 numbers", at(d1, 14), at(d1, 15), 60, 15),
            listOf(m1.title, m1.note, min(m1.startTime), min(m1.endTime), m1.duration, m1.reminder))
        // The defaults give a 30-minute meeting, 1,800,000 ms.
        assertEquals(listOf("Standup", today, 30 * 60_000L), listOf(m2.title, day(m2.startTime), m2.endTime - m2.startTime))
        // Only the first form's alarm is checked: 15 minutes before 14:00 on d1.
        alarmsAt(listOf(form), at(d1, 14) - 15 * 60_000)

        click(main.binding.navigation.btnMeeting)
        val list = Ui.follow<MeetingListActivity>()
        list.see("Budget review", "Standup")
        assertEquals(2, list.binding.rv.adapter!!.itemCount)
        Screenshots.save(list, "meeting-list")
    }

    @Test
    fun meetingDetailsEditDelete() {
        runBlocking {
            db.meetingDao().upsertMeeting(MeetingEntity(1, "Budget review", "Q3", at(d1, 14), at(d1, 15), 60, 15))
            db.meetingDao().upsertMeeting(MeetingEntity(2, "Standup", "", at(d2, 9), at(d2, 9, 30), 30, 10))
        }
        var list = Ui.launch<MeetingListActivity>()
        list.see("Budget review", "Standup")
        list.binding.rv.tap("Standup")
        shows(dialog(), list.getString(R.string.meeting_detail), "Standup")
        click(dialog().findViewById(R.id.btnEdit))
        val form = Ui.follow<CreateMeetingActivity>()
        form.binding.run {
            assertEquals(form.getString(R.string.update_meeting), tvTitle.text.toString())
            // The form opens with the stored 30-minute duration.
            assertEquals(form.getString(R.string._30_minutes), tvMeetingDuration.text.toString())
            click(btnMeetingDuration); dialog().tap(form.getString(R.string._45_minutes))
            click(btnSave)
        }
        Ui.waitUntil("meeting updated") { meetings().first { it.id == 2L }.duration == 45 }
        // The end is recomputed from the start: 09:00 plus 45 minutes is 09:45.
        assertEquals(at(d2, 9, 45), meetings().first { it.id == 2L }.endTime)
        // The alarm keeps its 10-minute lead: 08:50 on d2.
        alarmsAt(listOf(form), at(d2, 9) - 10 * 60_000)

        list = Ui.launch<MeetingListActivity>()
        list.see("Budget review", "09:00 AM - 09:45 AM")
        Screenshots.save(list, "meeting-list-edited")
        list.binding.rv.tap("Budget review")
        click(dialog().findViewById(R.id.btnDelete))
        Ui.waitUntil("meeting deleted") { meetings().map { it.title } == listOf("Standup") }
    }

    /** Each create screen refuses an empty title, and an end before the start, with the app's message. */
    @Test
    fun createScreensRefuseBadInput() {
        val end = app.getString(R.string.end_time_must_be_after_start_time)
        // The last entry of the first goal category, passed to the form as JSON in "data", opens
        // the custom-goal form.
        val custom = GoalHelper.getGoalListData(app)[0].goalInnerData.last()
        val forms = listOf(Ui.launch<CreateTaskActivity>().also { f ->
            click(f.binding.btnSave); assertEquals(f.getString(R.string.please_enter_task_title), toast())
            f.binding.etEvent.setText("Late")
            // The start is picked on d2 and the end on d1, before it, so the save must be refused.
            click(f.binding.startDateLyt); pickDate(f, d2); click(f.binding.endDateLyt); pickDate(f, d1)
            click(f.binding.btnSave); assertEquals(end, toast()); assertFalse(f.isFinishing)
        }, Ui.launch<CreateReminderActivity>().also { f ->
            click(f.binding.btnSave); assertEquals(f.getString(R.string.please_enter_reminder_name), toast())
        }, Ui.launch<CreateMeetingActivity>().also { f ->
            click(f.binding.btnSave); assertEquals(f.getString(R.string.please_enter_meeting_title), toast())
        }, Ui.launch<CreateGoalActivity>(Intent(app, CreateGoalActivity::class.java).putExtra("data", Gson().toJson(custom))).also { f ->
            click(f.binding.btnSave); assertEquals(f.getString(R.string.please_enter_your_custom_goal_title), toast())
            f.binding.etCustom.setText("Swim")
            click(f.binding.btnStartDate); pickDate(f, d2); click(f.binding.btnEndDate); pickDate(f, d1)
            click(f.binding.btnSave); assertEquals(end, toast()); assertFalse(f.isFinishing)
        })
        Ui.idle(200)
        // None of the four refused forms may store anything.
        assertEquals(listOf(0, 0, 0, 0), listOf(tasks().size, reminders().size, meetings().size, goals().size))
        // Nor may any of them schedule an alarm.
        assertEquals(emptyList<Long>(), alarms(forms))
    }
}
