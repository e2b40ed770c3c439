/*
 * Drives the event and reminder create screens under Robolectric: it taps their pickers, option
 * sheets and dialogs through the shared Ui helpers, then checks the toasts, labels and stored
 * values that result. One test walks the reminder screen's runtime-permission flow by answering
 * the system request itself. Other tests fire scheduled alarms through Robolectric's alarm shadows
 * to check the posted notification and the next repeat time. The tests share the app's database,
 * SessionManager's tag list and the AlarmManager shadows. Dialog lookups go through ShadowDialog's
 * latest dialog, so each lookup must follow the click that opens that dialog.
 */
package calendar.todo.eventplanner.agenda.schedule.core

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import calendar.todo.eventplanner.agenda.schedule.HostParts
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.Ui
import calendar.todo.eventplanner.agenda.schedule.Ui.click
import calendar.todo.eventplanner.agenda.schedule.Ui.pickDate
import calendar.todo.eventplanner.agenda.schedule.Ui.pickTime
import calendar.todo.eventplanner.agenda.schedule.Ui.toast
import calendar.todo.eventplanner.agenda.schedule.Ui.views
import calendar.todo.eventplanner.agenda.schedule.data.model.ReminderEntity
import calendar.todo.eventplanner.agenda.schedule.di.DatabaseModule
import calendar.todo.eventplanner.agenda.schedule.ui.event.CreateUpdateEventActivity
import calendar.todo.eventplanner.agenda.schedule.ui.reminder.screen.CreateReminderActivity
import calendar.todo.eventplanner.agenda.schedule.ui.setting.screen.NotificationActivity
import calendar.todo.eventplanner.agenda.schedule.utils.Const
import calendar.todo.eventplanner.agenda.schedule.utils.notification.AlarmScheduler
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone
import androidx.fragment.app.DialogFragment
import com.google.android.material.R as M

/** Pickers, option sheets, dialogs and the permission flow of the create screens; alarms and their notifications. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class CorePiecesTest {
    /**
     * The Robolectric application, used as the context for the database and for the app-level
     * AlarmManager.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Robolectric keeps one AlarmManager per context, so alarms set by a screen are read from that
     * screen's shadow, not from the app's.
     */
    private fun alarmsOf(context: Context) = shadowOf(context.getSystemService(AlarmManager::class.java))
    /**
     * The app-level shadow, where AlarmScheduler.scheduleReminder(app, …) leaves its alarm in
     * repeatRuleThroughTheReceiver.
     */
    private val alarms = alarmsOf(app)
    /**
     * Two days ahead, so any time picked on this day is in the future, unlike the time picker's
     * preset.
     */
    private val day = LocalDate.now().plusDays(2)

    /**
     * Always the most recently shown dialog: a lookup made before the intended dialog opens reads
     * the previous one.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()
    private fun <T : View> dialogView(id: Int): T = dialog().findViewById(id)
    /**
     * Turns epoch milliseconds into a local date-time in the JVM's current default zone.
     */
    private fun local(ms: Long) = LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault())

    /**
     * Extra keys of the runtime-permission request and its result: answer() checks the names on
     * the request and writes both names and results into the reply.
     */
    private val NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
    private val RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"

    /**
     * Takes only the DAO flow's first emission, the rows stored at that moment, so callers poll it
     * with Ui.waitUntil while the save completes.
     */
    private fun reminders() = runBlocking { DatabaseModule.provideDatabase(app).reminderDao().getReminders().first() }

    @Test
    fun pickersSheetsAndDialogsOnCreateEvent() {
        HostParts.installCalendarProvider(); HostParts.allowAsUser()
        val form = Ui.launch<CreateUpdateEventActivity>()
        form.binding.run {
            // Time picker: OK on its preset (the moment the screen opened, now past) is refused.
            val startTime = startTimeTv.text.toString()
            // The label is read before the click so the assertion can show that a refused pick
            // leaves it untouched.
            click(startTimeLyt); pickTime(form)
            assertEquals("Selected time is in the past.", toast()); assertEquals(startTime, startTimeTv.text.toString())
            // A later day, then a time on it.
            click(startDateLyt); pickDate(form, day)
            // The label uses the "EEE, dd MMM" pattern in the default locale, i.e. weekday,
            // two-digit day and short month.
            assertEquals(DateTimeFormatter.ofPattern("EEE, dd MMM", Locale.getDefault()).format(day), startDateTv.text.toString())
            click(startTimeLyt); pickTime(form, 9, 30)
            // The form shows a 12-hour clock, so 9:30 appears as "09:30 AM".
            assertEquals("09:30 AM", startTimeTv.text.toString())

            // Option sheet: the current choice is marked; a tap returns its label and closes the sheet.
            click(reminderLayout)
            val sheet = dialog()
            // Collects each option label in the sheet's list; each label's radio button is then
            // reached through the label's parent row.
            val rows = sheet.findViewById<RecyclerView>(R.id.rv).views().filter { it.id == R.id.tvCalendar }.map { it as TextView }
            assertEquals(listOf(form.getString(R.string._10_minutes_before)),
                rows.filter { (it.parent as View).findViewById<CompoundButton>(R.id.rb).isChecked }.map { it.text.toString() })
            // The tap goes to the row, the label's parent, which is what carries the selection.
            click(rows.first { it.text == form.getString(R.string._1_hour_before) }.parent as View)
            assertFalse(sheet.isShowing); assertEquals(form.getString(R.string._1_hour_before), selectedReminderTv.text.toString())

            // Description: blank is refused and the dialog stays; text is trimmed and shown; reopened it holds
            // the text, and Cancel changes nothing.
            click(lytDesc)
            val desc = dialog()
            // Done with the field still empty.
            click(dialogView(R.id.btnDone))
            assertEquals(form.getString(R.string.please_enter_description), dialogView<EditText>(R.id.descEt).error); assertTrue(desc.isShowing)
            // Leading and trailing spaces are given so the trimmed result can be checked.
            dialogView<EditText>(R.id.descEt).setText("  Bring cake "); click(dialogView(R.id.btnDone))
            assertFalse(desc.isShowing); assertEquals("Bring cake", descriptionTv.text.toString()); assertTrue(descriptionTv.isShown)
            click(lytDesc)
            assertEquals("Bring cake", dialogView<EditText>(R.id.descEt).text.toString())
            // Cancel after editing must discard the edit.
            dialogView<EditText>(R.id.descEt).setText("Other"); click(dialogView(R.id.btnCancel))
            assertEquals("Bring cake", descriptionTv.text.toString())

            // Tag dialog: blank is refused; a new tag becomes a chip and is kept for later events.
            click(addTageBtn)
            assertEquals(form.getString(R.string.create_new_tag), dialogView<TextView>(R.id.titleText).text.toString())
            click(dialogView(R.id.btnDone))
            assertEquals(form.getString(R.string.please_enter_category), dialogView<EditText>(R.id.descEt).error)
            dialogView<EditText>(R.id.descEt).setText("Family"); click(dialogView(R.id.btnDone))
            // The chip group holds only the new chip.
            assertEquals(listOf("Family"), chipGroup.views().filterIsInstance<Chip>().map { it.text.toString() })
            // The tag is stored in SessionManager under "tagListEvent", which is what keeps it for
            // later events.
            assertEquals(listOf("Family"), SessionManager.getStringList("tagListEvent"))
        }
    }

    /** West of UTC an evening is already the next day in UTC: reopened, the date picker keeps the form's own day. */
    @Test
    fun datePickerPresetIsTheLocalDay() {
        // The default zone is saved and restored in finally, so other tests run in the zone they
        // started with.
        val zone = TimeZone.getDefault()
        // New York is five hours behind UTC in winter: 21:00 there is 02:00 UTC on the next date,
        // so a preset taken from the UTC date would be a day late.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            HostParts.allowAsUser()
            val form = Ui.launch<CreateUpdateEventActivity>()
            form.binding.run {
                click(startDateLyt); pickDate(form, day); click(startTimeLyt); pickTime(form, 21, 0)
                click(startDateLyt)
                // The Material date picker is found by its fragment tag; confirming it without a
                // new pick keeps its preset.
                val picker = form.supportFragmentManager.findFragmentByTag("MATERIAL_DATE_PICKER") as DialogFragment
                click(picker.requireDialog().findViewById(M.id.confirm_button))
                assertEquals(DateTimeFormatter.ofPattern("EEE, dd MMM", Locale.getDefault()).format(day), startDateTv.text.toString())
            }
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun permissionFlowBranches() {
        // The order matters: the request's names are compared as a list.
        val perms = listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.POST_NOTIFICATIONS)
        perms.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        // With exact alarms refused, the flow reaches the alarm sheet once both runtime
        // permissions are granted.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val form = Ui.launch<CreateReminderActivity>()
        // Gives the form a title and a future date before any save.
        form.binding.etEvent.setText("Pills"); click(form.binding.btnDate); pickDate(form, day)
        /** The system's permission screen returns the user's answer. */
        fun answer(allow: Boolean) {
            // Takes the pending request started for a result and checks that it names both
            // permissions.
            val request = shadowOf(form).nextStartedActivityForResult.intent
            assertEquals(perms, request.getStringArrayExtra(NAMES)!!.toList())
            // Granting in the shadow before replying means later checks see both permissions
            // granted.
            if (allow) shadowOf(app).grantPermissions(*perms.toTypedArray())
            val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            // The reply mirrors the system's: the requested names plus one result code per name,
            // all the same.
            shadowOf(form).receiveResult(request, Activity.RESULT_OK,
                Intent().putExtra(NAMES, perms.toTypedArray()).putExtra(RESULTS, IntArray(perms.size) { result }))
            // Lets the screen handle the result before the caller asserts.
            Ui.idle()
        }

        // Denied: the explain dialog names both permissions; Cancel ends with the app's message.
        click(form.binding.btnSave); answer(false)
        // The explain dialog shows both the calendar and the notification segment.
        assertTrue(dialogView<View>(R.id.calendarSegment).isShown && dialogView<View>(R.id.notificationSegment).isShown)
        click(dialogView(R.id.btnCancel))
        assertEquals(form.getString(R.string.permission_is_required_to_schedule_events), toast())

        // Denied, Done asks again, allowed; exact alarms are not allowed: the alarm sheet, whose Done opens
        // the system page and stops with the app's message.
        click(form.binding.btnSave); answer(false)
        // Done on the explain dialog requests again, and answer() consumes that second request.
        click(dialogView(R.id.btnDone)); answer(true)
        // The latest dialog is now a bottom sheet without the calendar segment, i.e. the alarm
        // sheet and not the explain dialog.
        assertTrue(dialog() is BottomSheetDialog); assertNull(dialog().findViewById<View>(R.id.calendarSegment))
        click(dialogView(R.id.btnDone))
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(form).nextStartedActivity.action)
        assertEquals(form.getString(R.string.alarm_permission_is_needed), toast())
        // Nothing is scheduled and the screen stays open.
        assertTrue(alarmsOf(form).scheduledAlarms.isEmpty()); assertFalse(form.isFinishing)

        // All allowed: the reminder is saved and the screen closes.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        click(form.binding.btnSave)
        // The alarm is on the form's own AlarmManager.
        assertTrue(form.isFinishing); assertEquals(1, alarmsOf(form).scheduledAlarms.size)
        // The database write finishes asynchronously, hence the poll.
        Ui.waitUntil("reminder saved") { reminders().map { it.title } == listOf("Pills") }
    }

    @Test
    fun reminderAlarmRingsUnlessSwitchedOff() {
        HostParts.allowAsUser()
        // Shadow used to read every posted notification.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Opens the settings screen fresh each time, checks the switch's prior state, then toggles
        // it; the first call turns it on and the second turns it off.
        fun reminderSwitch(wasOn: Boolean) {
            val sw = Ui.launch<NotificationActivity>().findViewById<CompoundButton>(R.id.switchReminder)
            assertEquals(wasOn, sw.isChecked)
            click(sw)
        }
        reminderSwitch(wasOn = false)

        val form = Ui.launch<CreateReminderActivity>()
        form.binding.run {
            etEvent.setText("Take pills")
            click(btnDate); pickDate(form, day); click(btnTime); pickTime(form, 8, 15)
            click(btnSave)
        }
        Ui.waitUntil("reminder saved") { reminders().isNotEmpty() }
        val reminder = reminders().single()
        // Seconds and nanos are cleared before comparing, so only the date, hour and minute must
        // match.
        assertEquals(day.atTime(8, 15), local(reminder.time).withSecond(0).withNano(0))
        // Robolectric keeps one AlarmManager per context (the device has one): look in the screen's and the app's.
        fun fire() = listOf(alarmsOf(form), alarms).flatMap { m -> m.scheduledAlarms.map { m to it } }.single()
            .also { (m, alarm) -> m.fireAlarm(alarm); Ui.idle() }.second
        val alarm = fire()
        // A wake-up RTC alarm at exactly the reminder's stored time.
        assertEquals(listOf(AlarmManager.RTC_WAKEUP, reminder.time), listOf(alarm.type, alarm.triggerAtTime))
        val posted = notifications.allNotifications.single()
        assertEquals("Take pills", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(Const.NOTIFICATION_CHANNEL_ID, posted.channelId)
        val manager = app.getSystemService(NotificationManager::class.java)
        assertEquals(Const.NOTIFICATION_CHANNEL, manager.getNotificationChannel(Const.NOTIFICATION_CHANNEL_ID).name)
        // Clears the notification so the later emptiness check sees only what the second ring
        // posts.
        manager.cancelAll()

        // Switched off: the next day's alarm rings without a notification.
        reminderSwitch(wasOn = true)
        // A reminder saved without a repeat choice stores 7 (see DatabaseTest), which the receiver
        // treats as daily, so the next alarm is one day later.
        assertEquals(local(reminder.time).plusDays(1), local(fire().triggerAtTime))
        assertTrue(notifications.allNotifications.isEmpty())
    }

    /** After each ring the receiver sets the next one: every day, N of each 7 days from the first, or weekly. */
    @Test
    fun repeatRuleThroughTheReceiver() {
        // The first ring at 07:00 on day; offsets below count from this date.
        val first = day.atTime(7, 0)
        // Maps repeat to the day offsets of the next rings. For 5, rings fall on days 0–4, skip 5
        // and 6, and resume at 7 and 8: five of each seven days. For 4 the rings skip 4–6, for 6
        // they skip 6 only, and 1 gives 7 and 14.
        val rules = mapOf(7 to listOf(1, 2), 6 to listOf(1, 2, 3, 4, 5, 7, 8), 5 to listOf(1, 2, 3, 4, 7, 8),
            4 to listOf(1, 2, 3, 7, 8), 1 to listOf(7, 14))
        for ((repeat, days) in rules) {
            val time = first.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            AlarmScheduler.scheduleReminder(app, ReminderEntity(title = "Walk", time = time, repeat = repeat, createdTime = repeat.toLong()))
            val next = days.map {
                // Each ring is followed by idling so the receiver sets the next alarm; single()
                // requires that exactly one be pending.
                alarms.fireAlarm(alarms.scheduledAlarms.single()); Ui.idle()
                local(alarms.scheduledAlarms.single().triggerAtTime)
            }
            assertEquals("repeat $repeat", days.map { first.plusDays(it.toLong()) }, next)
            // Cancels the last pending alarm so the next rule starts with none; otherwise single()
            // would fail.
            app.getSystemService(AlarmManager::class.java).cancel(alarms.scheduledAlarms.single().operation)
        }
    }
}
