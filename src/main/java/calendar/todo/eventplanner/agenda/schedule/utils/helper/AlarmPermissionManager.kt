/*
 * Checks whether the app may schedule exact alarms and, if not, shows an in-app prompt and then
 * opens the system settings screen for that permission. ensureAlarmPermission is the entry point:
 * it calls onGranted at once when the permission is held, otherwise waits for the prompt's answer
 * and routes into requestExactAlarmPermission, whose PermissionCallback maps back to the two
 * lambdas.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.helper

import android.app.AlarmManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import calendar.todo.eventplanner.agenda.schedule.ui.permission.showAlarmPermission

object AlarmPermissionManager {

    private fun hasExactAlarmPermission(context: Context): Boolean {
        // Before Android 12 (API 31), exact alarms need no grant, so the check passes.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.canScheduleExactAlarms()
        } else true
    }

    fun ensureAlarmPermission(
        activity: FragmentActivity,
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ) {
        if (hasExactAlarmPermission(activity)) {
            onGranted()
        } else {
            activity.showAlarmPermission { allow ->
                if (allow) {
                    requestExactAlarmPermission(activity, object : PermissionCallback {
                        override fun onPermissionGranted() = onGranted()
                        override fun onPermissionDenied() = onDenied()
                    })
                } else onDenied()
            }
        }
    }

    fun requestExactAlarmPermission(context: Context, callback: PermissionCallback) {
        if (hasExactAlarmPermission(context)) {
            callback.onPermissionGranted()
            return
        }
        try {
            val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
                // The package URI opens settings on this app's own entry.
                data = Uri.parse("package:${context.packageName}")
                // Needed because the context passed in may not be an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            // The settings result is not awaited, so the caller hears denied as soon as the screen
            // opens, even if the user grants the permission there.
            callback.onPermissionDenied()
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            callback.onPermissionDenied()
        }
    }

    interface PermissionCallback {
        fun onPermissionGranted()
        fun onPermissionDenied()
    }
}
