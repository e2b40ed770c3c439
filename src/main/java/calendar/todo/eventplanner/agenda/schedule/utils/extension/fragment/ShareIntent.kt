/*
 * Opens the system share chooser with the given text as the body and a store link built from the
 * app's package name as the subject. Empty text does nothing.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.extension.fragment

import android.content.Intent

import androidx.fragment.app.Fragment

fun Fragment.shareIntent(text: String) {
    if (text.isNotEmpty()) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        val shareBody =
            "http://play.google.com/store/apps/details?id=" + requireActivity().packageName + ":"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(sharingIntent, "Share Via"))
    }
}
