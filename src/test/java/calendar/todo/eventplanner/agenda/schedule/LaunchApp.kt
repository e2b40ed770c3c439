package calendar.todo.eventplanner.agenda.schedule

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import calendar.todo.eventplanner.agenda.schedule.ui.launcher.IntroActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The start: the host's part only. Registers the stand-ins of the device calendar provider and the
 * horoscope service, allows what a user would allow, launches the manifest's LAUNCHER activity and
 * follows the app from screen to screen (tapping Continue on the onboarding as a user would),
 * printing each activity reached with a screenshot under target/screenshots/. Then starts the app
 * a second time in the same app data.
 * Run: mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class LaunchApp {
    @Test
    fun launch() {
        // Done before the first start, so everything is in place while the launched screens set
        // up.
        HostParts.installCalendarProvider()
        val server = HostParts.startHoroscopeServer()
        HostParts.allowAsUser()
        try {
            start("first")
            // The second run reuses the same application and its stored data, with no reset
            // between runs.
            start("second")
        } finally {
            server.stop()
        }
    }

    private fun start(run: String) {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var intent: Intent? = launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var step = 0
        // At most five screens per run, so a chain of screens starting one another still ends.
        while (intent != null && step < 5) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            step++
            idle(Duration.ofMillis(1500))
            val png = Screenshots.save(activity, "$run-$step-${cls.simpleName}")
            println("[$run start] ACTIVITY ${cls.simpleName} -> ${png.path}")
            // Continue is tapped after the screenshot, so the shot shows the onboarding itself.
            if (activity is IntroActivity) activity.findViewById<View>(R.id.continueBtn).performClick()
            // If nothing starts within 20 × 500 ms = 10 s, the run ends.
            intent = null
            for (i in 0 until 20) {
                idle(Duration.ofMillis(500))
                // nextStartedActivity is consumed on read; null keeps waiting.
                intent = shadowOf(app).nextStartedActivity ?: continue
                break
            }
        }
    }

    private fun idle(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)
}
