package calendar.todo.eventplanner.agenda.schedule.utils.notification

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.utils.Const

/**
 * Rings an AlarmScheduler alarm: sets the next occurrence of a repeating item, then posts the
 * item's title unless its type is switched off in NotificationActivity. The switches read the
 * same keys and default as that screen. Events follow the "isDayNotification" switch, the one
 * about the user's own days (festivals are holidays, which the app does not hold); goals have no
 * switch and always notify. A tap opens the launcher activity.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The next occurrence is set before any switch or permission check. A repeating item keeps
        // its schedule even when this alarm posts nothing.
        AlarmScheduler.scheduleNext(context, intent)

        val switchKey = when (intent.getIntExtra(Const.NOTIFICATION_TYPE, 0)) {
            Const.TYPE_EVENT -> Const.IS_BIRTHDAY_NOTIFICATION
            Const.TYPE_REMINDER -> Const.IS_REMINDER_NOTIFICATION
            Const.TYPE_TASK -> Const.IS_TASK_NOTIFICATION
            Const.TYPE_MEETING -> Const.IS_MEETING_NOTIFICATION
            else -> null
        }
        // A type that is switched off ends here, after its next alarm is already set.
        if (switchKey != null && !SessionManager.getBoolean(switchKey)) return

        val manager = NotificationManagerCompat.from(context)
        // Notifications disabled for the app post nothing, and no channel is created.
        if (!manager.areNotificationsEnabled()) return
        // Creating a channel with an existing ID leaves its settings as they are, so this is
        // harmless on every alarm.
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(Const.NOTIFICATION_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(Const.NOTIFICATION_CHANNEL)
                .build()
        )
        // Without a launch intent the notification has no tap action.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val notification = NotificationCompat.Builder(context, Const.NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(intent.getStringExtra(Const.TITLE))
            .setAutoCancel(true)
            .setContentIntent(launch?.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE) })
            .build()
        // The id comes from the item key, so a later alarm for the same item replaces its earlier
        // notification.
        manager.notify(intent.getLongExtra(AlarmScheduler.EXTRA_ID, 0).toInt(), notification)
    }
}
