/*
 * Copies text to the system clipboard and reads text back from it, confirming each copy attempt
 * with a centered toast. Both functions call requireActivity, so they need the fragment to be
 * attached.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.extension.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.view.Gravity
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun Fragment.copyToClipboard(text: String) {
    // Empty text leaves the clipboard untouched and only shows a toast.
    if (text.isEmpty()) {
        val toast: Toast = Toast.makeText(requireActivity(), "Nothing to Copy", Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    } else {
        val clipboardManager =
            requireActivity().getSystemService(FragmentActivity.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("Clip", text)
        clipboardManager.setPrimaryClip(clipData)

        val toast: Toast = Toast.makeText(requireActivity(), "Text Copied", Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}

fun Fragment.pasteFromClipboard(
    onTextAvailable: (String) -> Unit,
    onEmpty: () -> Unit
) {
    try {
        val clipboardManager =
            requireActivity().getSystemService(FragmentActivity.CLIPBOARD_SERVICE) as ClipboardManager

        if (clipboardManager.hasPrimaryClip()) {
            val clipData = clipboardManager.primaryClip
            // Only the first item is read; a null clip or item makes text null and leads to
            // onEmpty.
            val item = clipData?.getItemAt(0)
            val text = item?.text?.toString()

            // An item holding no text, such as one with only a URI, also leads to onEmpty.
            if (!text.isNullOrEmpty()) {
                onTextAvailable(text)
            } else {
                onEmpty()
            }
        } else {
            onEmpty()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
