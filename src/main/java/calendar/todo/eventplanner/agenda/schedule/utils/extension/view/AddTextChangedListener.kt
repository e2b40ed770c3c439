/*
 * Adapts a String callback to TextWatcher so an EditText reports its whole text on each change.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.extension.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.addTextChangedListener(callback: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The start, before and count values are ignored, and only the full current text
            // reaches the callback.
            callback(s.toString())
        }
        override fun afterTextChanged(s: Editable?) = Unit
    })
}
