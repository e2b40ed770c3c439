/*
 * Aligns a view to the end or start edge depending on isMe, either inside a LinearLayout or
 * through the text's own gravity.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.extension.view

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

fun View.setGravity(isMe: Boolean) {
    (layoutParams as? LinearLayout.LayoutParams)?.apply {
        gravity = if (isMe) Gravity.END else Gravity.START
        // Reassigning the params makes the view apply the change; views whose params are not
        // LinearLayout params are left as they are.
        layoutParams = this
    }
}
fun TextView.setTextGravity(isMe: Boolean) {
    gravity = if (isMe) Gravity.END else Gravity.START
}
fun View.setLayoutGravity(isMe: Boolean) {
    (layoutParams as? LinearLayout.LayoutParams)?.apply {
        gravity = if (isMe) Gravity.END else Gravity.START
        layoutParams = this
    }
}
