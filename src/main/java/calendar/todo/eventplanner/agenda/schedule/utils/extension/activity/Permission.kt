/*
 * Requests the runtime permissions the app needs and reports the outcome to callers.
 * ensurePermissions and ensureCreatePermissions build the list for the running API level and pass
 * it to requestPermissionIfNeeded. If every permission is already held, it answers at once;
 * otherwise it runs a PermissionX request with a rationale dialog and a go-to-settings dialog for
 * refused permissions. ensureCreatePermissions adds an alarm-permission step through
 * AlarmPermissionManager. showReAssurePermissionDialog shows which permissions were denied, then
 * either continues or shuts the app down.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.extension.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.databinding.DialogPermissionInfoBinding
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.createCustomDialog
import calendar.todo.eventplanner.agenda.schedule.utils.helper.AlarmPermissionManager
import calendar.todo.eventplanner.agenda.schedule.utils.permissionX.PermissionX
import calendar.todo.eventplanner.agenda.schedule.utils.permissionX.callback.RequestCallback
import kotlin.system.exitProcess

fun FragmentActivity.ensurePermissions(onGranted: (Boolean) -> Unit) {
    // POST_NOTIFICATIONS is a runtime permission only from API 33, so earlier versions request
    // READ_CALENDAR alone.
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        listOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.POST_NOTIFICATIONS
        )
    else listOf(
        Manifest.permission.READ_CALENDAR
    )

    // onGranted gets false both when a permission is refused and when the user cancels the
    // rationale or settings dialog.
    requestPermissionIfNeeded(
        permissions = permissions,
        requestCallback = { allGranted, _, _ ->
            onGranted(allGranted)
        },
        onCancelled = { onGranted(false) }
    )
}

fun FragmentActivity.ensureCreatePermissions(callback: () -> Unit) {
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        listOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.POST_NOTIFICATIONS
        )
    else listOf(
        Manifest.permission.READ_CALENDAR
    )

    // No onCancelled is passed here, so cancelling a dialog gives neither the callback nor a
    // toast. The callback runs only after both the listed permissions and the alarm permission are
    // granted.
    requestPermissionIfNeeded(
        permissions = permissions,
        requestCallback = { isPermissionGranted, _, _ ->
            if (isPermissionGranted)
                AlarmPermissionManager.ensureAlarmPermission(
                    activity = this,
                    onGranted = { callback() },
                    onDenied = { showToast(getString(R.string.alarm_permission_is_needed)) })
            else showToast(getString(R.string.permission_is_required_to_schedule_events))
        }
    )
}


fun FragmentActivity.requestPermissionIfNeeded(
    permissions: List<String>,
    requestCallback: RequestCallback?,
    onCancelled: (() -> Unit)? = null
) {
    // all returns true for an empty list, so an empty request reports success without any prompt.
    val allGranted = permissions.all {
        ContextCompat.checkSelfPermission(
            this, it
        ) == PackageManager.PERMISSION_GRANTED
    }

    // When every permission is already held, PermissionX is skipped and the denied list passed on
    // is empty.
    if (allGranted) requestCallback?.onResult(
        true, permissions, ArrayList()
    )
    else PermissionX.init(this)
        .permissions(permissions)
        .onExplainRequestReason { scope, deniedList ->
            scope.showRequestReasonDialog(
                permissions = deniedList,
                deniedDialog = false,
                cancel = onCancelled
            )
        }
        .onForwardToSettings { scope, deniedList ->
            scope.showForwardToSettingsDialog(
                permissions = deniedList,
                cancel = onCancelled
            )
        }
        .request { isAllGranted, grantedList, deniedList ->
            if (isAllGranted) {
                // With a null requestCallback, the outcome is dropped in either branch.
                requestCallback?.onResult(true, grantedList, deniedList)
            } else {
                requestCallback?.onResult(false, grantedList, deniedList)
            }
        }
}

/**
 * Each segment is shown only when its permission is in deniedList, so if neither is present the
 * dialog shows no segment.
 */
fun FragmentActivity.showReAssurePermissionDialog(deniedList: List<String>, onDone: () -> Unit) {
    return createCustomDialog(DialogPermissionInfoBinding::inflate) { dialog, binding ->
        binding.calendarSegment.isVisible = deniedList.contains(Manifest.permission.READ_CALENDAR)
        binding.notificationSegment.isVisible =
            deniedList.contains(Manifest.permission.POST_NOTIFICATIONS)

        binding.btnDone.setOnClickListener {
            dialog.dismiss()
            onDone()
        }

        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
            finishAffinity()               // close all activities in this task
            finish()                       // ensure current activity is destroyed
            // exitProcess stops the process at once, so onDone never runs on this path and nothing
            // after it executes.
            exitProcess(0)
        }
    }.show()
}
