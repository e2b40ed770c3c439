/*
 * Shows a short Toast from either a FragmentActivity or a Fragment.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.extension.activity

import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Fragment.showToast(message: String) {
    // requireActivity throws if the Fragment is not attached, so call this only while it is
    // attached.
    Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
}
