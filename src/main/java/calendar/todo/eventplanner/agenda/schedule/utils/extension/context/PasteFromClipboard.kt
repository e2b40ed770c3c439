package calendar.todo.eventplanner.agenda.schedule.utils.extension.context

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast

/**
 * Extracts and returns text from clipboard, or calls a fallback if unavailable.
 *
 * @param onTextAvailable Called with the text if available.
 * @param onEmpty Called if clipboard is empty or invalid.
 */
fun Context.pasteFromClipboard(
    onTextAvailable: (String) -> Unit,
    onEmpty: () -> Unit
) {
    // Any exception is only logged, and neither callback runs in that case.
    try {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        if (clipboard.hasPrimaryClip()) {
            // Only the first clip item is read; text that is absent or not coercible ends up null
            // and goes to onEmpty.
            val text = clipboard.primaryClip?.getItemAt(0)?.text?.toString()

            if (!text.isNullOrEmpty()) {
                onTextAvailable(text)
            }else onEmpty()
        } else {
            onEmpty()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Copies the given text to clipboard and shows a centered toast.
 *
 * @param text The string to copy to clipboard.
 */
fun Context.copyToClipboard(text: String) {
    // Empty text leaves the clipboard unchanged and only shows a toast.
    if (text.isEmpty()) {
        Toast.makeText(this, "Nothing to Copy", Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
        return
    }

    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Clip is just the label of the clip data; the content is the given text.
    val clip = ClipData.newPlainText("Clip", text)

    clipboard.setPrimaryClip(clip)

    Toast.makeText(this, "Text Copied", Toast.LENGTH_SHORT).apply {
        setGravity(Gravity.CENTER, 0, 0)
        show()
    }
}
