/*
 * Runs the launch flow under Robolectric in three cases. On a first run, the splash leads through
 * a three-page intro to the home screen and stores that the intro was shown. On a later run, that
 * stored flag sends the splash straight home. The last case is a first run without the
 * HostParts.allowAsUser setup, which must still reach the intro.
 */
package calendar.todo.eventplanner.agenda.schedule.launcher

import android.view.View
import calendar.todo.eventplanner.agenda.schedule.HostParts
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.Ui
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.ui.home.MainActivity
import calendar.todo.eventplanner.agenda.schedule.ui.launcher.IntroActivity
import calendar.todo.eventplanner.agenda.schedule.ui.launcher.SplashActivity
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstRunGoesFromSplashThroughOnboardingToHome() {
        HostParts.allowAsUser()
        val splash = Ui.launch<SplashActivity>()
        // The two waits bracket the splash delay: nothing has started after 1500, and after 3500
        // in total the splash is finishing.
        Ui.idle(1500)
        assertNull("the splash waits for its bar", Ui.nextStarted())
        Ui.idle(2000)
        assertTrue(splash.isFinishing)
        val intro = Ui.follow<IntroActivity>()
        assertEquals(3, intro.findViewById<ViewPager2>(R.id.viewPager2).adapter!!.itemCount)
        intro.findViewById<View>(R.id.continueBtn).performClick()
        Ui.follow<MainActivity>()
        // Tapping continue must store the same flag that the second test sets by hand to skip the
        // intro.
        assertTrue(SessionManager.getBoolean("isOnBoardingShown"))
    }

    @Test
    fun laterRunGoesFromSplashStraightToHome() {
        HostParts.allowAsUser()
        SessionManager.putBoolean("isOnBoardingShown", true)
        // A splash left with back before its bar fills opens nothing.
        val left = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Finishing first and then tearing the lifecycle down stands for leaving with back; the
        // idle that follows covers the whole splash delay, so a start still pending would be
        // caught.
        left.get().finish(); left.pause().stop().destroy()
        Ui.idle(3500)
        assertNull(Ui.nextStarted())
        Ui.launch<SplashActivity>()
        Ui.idle(3500)
        Ui.follow<MainActivity>()
    }

    @Test
    fun firstRunOfflineSkipsTheConsentStepAndStillOnboards() {
        Ui.launch<SplashActivity>()
        Ui.idle(3500)
        Ui.follow<IntroActivity>()
    }
}
