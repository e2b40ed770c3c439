package calendar.todo.eventplanner.agenda.schedule.utils.justifiedText

import android.content.Context
import android.os.Build
import android.text.Layout
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose lines fill the full width by stretching the spaces between words. Below API 26
 * the text stays left-aligned.
 */
class JustifiedTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // justificationMode only exists from API 26 (O). On older devices the setter is never
        // reached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
    }
}
