/*
 * Runs a suspending block behind a loader dialog and dismisses the dialog even when the block
 * throws or is cancelled.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.extension.context

import android.content.Context

suspend fun Context.withLoaderDialog(
    block: suspend () -> Unit
) {
    val dialog = showLoaderDialog()
    try {
        block()
    } finally {
        dialog.dismiss()
    }
}
