package calendar.todo.eventplanner.agenda.schedule.utils.permissionX

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import calendar.todo.eventplanner.agenda.schedule.databinding.DialogPermissionInfoBinding
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.createCustomDialog
import calendar.todo.eventplanner.agenda.schedule.utils.permissionX.callback.RequestCallback

/**
 * Runtime permissions: PermissionX.init(activity).permissions(list), the optional explain and
 * forward-to-settings steps, then request.
 */
object PermissionX {
    /**
     * Each init returns a new builder, whose state serves a single request.
     */
    fun init(activity: FragmentActivity) = PermissionBuilder(activity)
}

/**
 * Asks only for the permissions not yet granted. Denied ones the system would explain go to the
 * explain step, the ones denied for good to the forward-to-settings step; the request callback
 * then gets the state of every permission.
 */
class PermissionBuilder(private val activity: FragmentActivity) {
    private var permissions: List<String> = emptyList()
    private var explainCallback: ((ExplainScope, List<String>) -> Unit)? = null
    private var forwardCallback: ((ForwardScope, List<String>) -> Unit)? = null
    private var requestCallback: RequestCallback? = null

    fun permissions(permissions: List<String>) = apply { this.permissions = permissions }

    fun onExplainRequestReason(callback: (ExplainScope, List<String>) -> Unit) = apply { explainCallback = callback }

    fun onForwardToSettings(callback: (ForwardScope, List<String>) -> Unit) = apply { forwardCallback = callback }

    fun request(callback: RequestCallback) {
        requestCallback = callback
        val denied = deniedList()
        // When everything is already granted, the callback runs at once with no fragment or
        // dialog. An empty list counts as all granted.
        if (denied.isEmpty()) finish() else requestAgain(denied)
    }

    private fun deniedList() = permissions.filter {
        ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
    }

    /** The headless fragment holding the result launchers: one per activity, reused. */
    private fun fragment(): InvisibleFragment {
        val fm = activity.supportFragmentManager
        val fragment = fm.findFragmentByTag(InvisibleFragment.TAG) as? InvisibleFragment
            ?: InvisibleFragment().also { fm.beginTransaction().add(it, InvisibleFragment.TAG).commitNowAllowingStateLoss() }
        // The shared fragment reports to the latest builder only, so an earlier builder on this
        // activity gets no further results.
        fragment.builder = this
        return fragment
    }

    internal fun requestAgain(permissions: List<String>) = fragment().requestNow(permissions)

    internal fun openSettings() = fragment().openSettings()

    internal fun onRequestResult() {
        val denied = deniedList()
        // Right after a request, a denied permission without a rationale has been denied for good.
        val explainable = denied.filter { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        val permanent = denied - explainable.toSet()
        val explain = explainCallback
        val forward = forwardCallback
        when {
            // The explain step goes first. Forward runs only when nothing is explainable or no
            // explain callback is set, and with neither the request ends.
            explainable.isNotEmpty() && explain != null -> explain(ExplainScope(this), explainable)
            permanent.isNotEmpty() && forward != null -> forward(ForwardScope(this), permanent)
            else -> finish()
        }
    }

    internal fun finish() {
        val denied = deniedList()
        // granted keeps the requested order, minus the denied ones.
        requestCallback?.onResult(denied.isEmpty(), permissions - denied.toSet(), denied)
    }

    /**
     * Shows the segment of each listed permission. Done runs onDone; Cancel runs cancel when one is
     * given, otherwise the request ends with what is still denied. Back and outside taps are ignored.
     */
    internal fun showDialog(permissions: List<String>, onDone: () -> Unit, cancel: (() -> Unit)?) {
        activity.createCustomDialog(DialogPermissionInfoBinding::inflate, isCancelable = false) { dialog, binding ->
            binding.calendarSegment.isVisible = permissions.contains(Manifest.permission.READ_CALENDAR)
            binding.notificationSegment.isVisible = permissions.contains(Manifest.permission.POST_NOTIFICATIONS)
            binding.btnDone.setOnClickListener {
                dialog.dismiss()
                onDone()
            }
            binding.btnCancel.setOnClickListener {
                dialog.dismiss()
                if (cancel != null) cancel() else finish()
            }
        }.show()
    }
}

class ExplainScope internal constructor(private val builder: PermissionBuilder) {
    /** Done asks again, or opens the app's settings page when deniedDialog is true. */
    fun showRequestReasonDialog(permissions: List<String>, deniedDialog: Boolean, cancel: (() -> Unit)?) {
        builder.showDialog(permissions, {
            // Returning from settings ends the request through finish, with no second explain
            // round.
            if (deniedDialog) builder.openSettings() else builder.requestAgain(permissions)
        }, cancel)
    }
}

class ForwardScope internal constructor(private val builder: PermissionBuilder) {
    /** Done opens the app's settings page; coming back from it ends the request. */
    fun showForwardToSettingsDialog(permissions: List<String>, cancel: (() -> Unit)?) {
        builder.showDialog(permissions, { builder.openSettings() }, cancel)
    }
}

/**
 * Registers its launchers in its own lifecycle, so a request also works when started from
 * onCreate. When the system recreates it, it has no builder and reports nothing.
 */
class InvisibleFragment : Fragment() {
    internal var builder: PermissionBuilder? = null

    /**
     * The result map is ignored. onRequestResult checks each permission's state again.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { builder?.onRequestResult() }

    /**
     * The result code is ignored; the permission state is read afresh on return.
     */
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { builder?.finish() }

    internal fun requestNow(permissions: List<String>) = permissionLauncher.launch(permissions.toTypedArray())

    internal fun openSettings() = settingsLauncher.launch(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${requireContext().packageName}"))
    )

    companion object {
        // fragment() finds the existing instance by this tag.
        const val TAG = "PermissionXFragment"
    }
}
