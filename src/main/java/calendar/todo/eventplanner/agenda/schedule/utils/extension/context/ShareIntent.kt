package calendar.todo.eventplanner.agenda.schedule.utils.extension.context

import android.content.Context
import android.content.Intent

/**
 * Shares text via intent with a chooser dialog.
 *
 * @param text The text to share.
 */

fun Context.shareIntent(text: String) {
    // Empty text starts no activity and gives no feedback.
    if (text.length>0){
        val share = Intent(Intent.ACTION_SEND)
        share.setType("text/plain")
        // The subject carries the store link for this package, and the shared text goes separately
        // in EXTRA_TEXT.
        share.putExtra(Intent.EXTRA_SUBJECT, "http://play.google.com/store/apps/details?id=$packageName:")
        share.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(share, "Share Via"))

    }
}
