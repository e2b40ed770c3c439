package calendar.todo.eventplanner.agenda.schedule.utils.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.GoalEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.MeetingEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.ReminderEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.TaskEntity
import calendar.todo.eventplanner.agenda.schedule.utils.Const
import java.util.Calendar

/**
 * One exact alarm per item, at its start minus its reminder minutes (a reminder rings at its time).
 * The item is known by a key that stays the same across edits (createdTime; eventId for events,
 * which have no createdTime), so saving it again moves its alarm. A time already past sets nothing
 * and cancels the item's earlier alarm. Callers have made sure exact alarms are allowed.
 */
object AlarmScheduler {
    /**
     * These extras are read back by scheduleNext to set the following occurrence.
     */
    const val EXTRA_ID = "id"
    const val EXTRA_TIME = "time"
    const val EXTRA_FIRST_TIME = "firstTime"
    const val EXTRA_REPEAT = "repeat"

    /** Meetings have no repeat option: they ring once. */
    private const val NO_REPEAT = -1
    private const val MINUTE = 60_000L
    /**
     * 86,400,000 ms.
     */
    private const val DAY = 24 * 60 * MINUTE

    /**
     * reminder is in minutes. A start of 10:00 with reminder 15 rings at 9:45.
     */
    fun scheduleEvent(context: Context, item: CalendarEventEntity) =
        schedule(context, Const.TYPE_EVENT, item.eventId, item.title, item.startTime - item.reminder * MINUTE, item.repeat)

    fun scheduleReminder(context: Context, item: ReminderEntity) =
        schedule(context, Const.TYPE_REMINDER, item.createdTime, item.title, item.time, item.repeat)

    fun scheduleTask(context: Context, item: TaskEntity) =
        schedule(context, Const.TYPE_TASK, item.createdTime, item.title, item.startTime - item.reminder * MINUTE, item.repeat)

    fun scheduleMeeting(context: Context, item: MeetingEntity) =
        schedule(context, Const.TYPE_MEETING, item.createdTime, item.title, item.startTime - item.reminder * MINUTE, NO_REPEAT)

    fun scheduleGoal(context: Context, item: GoalEntity) =
        schedule(context, Const.TYPE_GOAL, item.createdTime, item.title, item.startTime - item.reminder * MINUTE, item.repeat)

    /** Called by AlarmReceiver when an alarm rang: sets the item's next occurrence still ahead. */
    fun scheduleNext(context: Context, intent: Intent) {
        // An intent without a repeat extra reads NO_REPEAT and rings only once.
        val repeat = intent.getIntExtra(EXTRA_REPEAT, NO_REPEAT)
        if (repeat == NO_REPEAT) return
        val first = intent.getLongExtra(EXTRA_FIRST_TIME, 0)
        var next = intent.getLongExtra(EXTRA_TIME, 0)
        // Occurrences already past are skipped. For example, a daily alarm delivered three days
        // late jumps to the first day still ahead, so it rings once rather than catching up.
        do next = nextTime(next, repeat, first) while (next <= System.currentTimeMillis())
        // first is passed on unchanged, so the times-a-week count stays anchored to the first
        // alarm.
        schedule(
            context, intent.getIntExtra(Const.NOTIFICATION_TYPE, 0), intent.getLongExtra(EXTRA_ID, 0),
            intent.getStringExtra(Const.TITLE).orEmpty(), next, repeat, first
        )
    }

    /**
     * A fresh schedule anchors first at this alarm's own time.
     */
    private fun schedule(context: Context, type: Int, id: Long, title: String, time: Long, repeat: Int, first: Long = time) {
        val intent = Intent(context, AlarmReceiver::class.java)
            .setData(Uri.parse("alarm://$type/$id"))
            .putExtra(Const.NOTIFICATION_TYPE, type)
            .putExtra(EXTRA_ID, id)
            .putExtra(Const.TITLE, title)
            .putExtra(EXTRA_TIME, time)
            .putExtra(EXTRA_FIRST_TIME, first)
            .putExtra(EXTRA_REPEAT, repeat)
        val pendingIntent = PendingIntent.getBroadcast(
            context, id.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The cancel matches that same PendingIntent, so a past time removes the item's pending
        // alarm.
        if (time <= System.currentTimeMillis()) alarmManager.cancel(pendingIntent)
        else alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)
    }

    /**
     * Repeat values as Formatter.kt labels them. 7 (every day): one day later. 4, 5, 6 (times a
     * week): the next day among the first N days of each 7-day week counted from the first alarm,
     * e.g. 5 first set on a Monday rings Monday to Friday. Any other value (1, once a week): seven
     * days later. Days are added on the calendar, so the clock time survives daylight-saving shifts.
     */
    private fun nextTime(time: Long, repeat: Int, first: Long): Long {
        val next = Calendar.getInstance().apply { timeInMillis = time }
        // Repeats 4 to 7 step one day at a time; every other value steps seven days.
        do next.add(Calendar.DAY_OF_MONTH, if (repeat in 4..7) 1 else 7)
        // Round, because across a daylight-saving change the gap is 23 or 25 hours off whole days.
        // Example with repeat 5 and a Monday first alarm: Friday is day 4 and rings. Saturday and
        // Sunday (5 and 6) are skipped, and Monday (7 % 7 = 0) rings.
        while (repeat in 4..6 && Math.round((next.timeInMillis - first) / DAY.toDouble()) % 7 >= repeat)
        return next.timeInMillis
    }
}
