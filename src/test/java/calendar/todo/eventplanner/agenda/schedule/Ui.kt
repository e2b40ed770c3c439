package calendar.todo.eventplanner.agenda.schedule

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.timepicker.MaterialTimePicker
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import com.google.android.material.R as M

/** Small steps the tests share: run the main looper, wait for Room's background work, follow started screens, use the pickers. */
object Ui {
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (and lets Room's executors work) until [done] holds, or fails after [timeoutMs]. */
    fun waitUntil(what: String, timeoutMs: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // The looper advances 10 ms, and the sleep gives Room's background threads real time.
            // The timeout counts wall-clock time.
            idle(10)
            if (done()) return
            Thread.sleep(20)
        }
        // One last check after the deadline, so the failure only fires if the condition still does
        // not hold.
        assertTrue("timed out waiting for $what", done())
    }

    /**
     * Without an intent, a plain one for T is used.
     */
    inline fun <reified T : Activity> launch(intent: Intent? = null): T =
        Robolectric.buildActivity(T::class.java, intent ?: Intent(RuntimeEnvironment.getApplication(), T::class.java)).setup().get()

    /** The next activity the app started (consumed), or null. */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Starts the next activity the app started, as the system would. */
    inline fun <reified T : Activity> follow(): T {
        // The started intent is consumed even when the assertion fails.
        val intent = nextStarted()
        assertTrue("expected ${T::class.java.simpleName} to be started, was ${intent?.component?.className}",
            intent?.component?.className == T::class.java.name)
        return launch(intent)
    }

    /**
     * Depth-first list of every view, starting with the view itself.
     */
    fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())
    fun click(v: View) { v.performClick(); idle() }
    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Taps the day in the open date picker (paging to the next month when needed), then OK. */
    fun pickDate(form: FragmentActivity, date: LocalDate) {
        val root = (form.supportFragmentManager.findFragmentByTag("MATERIAL_DATE_PICKER") as DialogFragment).requireDialog().window!!.decorView
        // The picker's day items are UTC-midnight millis, so the date converts at UTC.
        val utc = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        fun grid() = root.views().filterIsInstance<GridView>().firstOrNull { g -> (0 until g.count).any { g.adapter.getItem(it) == utc } }
        // Only one page forward is tried. A date further ahead fails at the next line.
        if (grid() == null) click(root.findViewById(M.id.month_navigation_next))
        val g = grid()!!
        val pos = (0 until g.count).first { g.adapter.getItem(it) == utc }
        // GridView children exist only for visible positions, so the child index is offset by
        // firstVisiblePosition.
        g.performItemClick(g.getChildAt(pos - g.firstVisiblePosition), pos, 0)
        click(root.findViewById(M.id.confirm_button))
    }

    /** Sets the open time picker (null keeps its preset), then OK. */
    fun pickTime(form: FragmentActivity, hour: Int? = null, minute: Int = 0) {
        val picker = form.supportFragmentManager.findFragmentByTag("MATERIAL_TIME_PICKER") as MaterialTimePicker
        // hour is 0 to 23, and the period button is clicked to match it: 15 selects PM.
        if (hour != null) { picker.hour = hour; picker.minute = minute; click(picker.requireDialog().findViewById(if (hour < 12) M.id.material_clock_period_am_button else M.id.material_clock_period_pm_button)) }
        click(picker.requireDialog().findViewById(M.id.material_timepicker_ok_button))
    }
}
