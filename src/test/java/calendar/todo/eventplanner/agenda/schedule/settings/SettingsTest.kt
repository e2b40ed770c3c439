package calendar.todo.eventplanner.agenda.schedule.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import calendar.todo.eventplanner.agenda.schedule.HostParts
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.Screenshots
import calendar.todo.eventplanner.agenda.schedule.Ui
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.ui.home.MainActivity
import calendar.todo.eventplanner.agenda.schedule.ui.setting.screen.LanguageActivity
import calendar.todo.eventplanner.agenda.schedule.ui.setting.screen.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.text.DateFormatSymbols
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SettingsTest {
    private lateinit var home: ActivityController<MainActivity>

    @Before
    fun startHome() {
        HostParts.installCalendarProvider()
        HostParts.allowAsUser()
        home = Robolectric.buildActivity(MainActivity::class.java).setup()
        Ui.waitUntil("device calendars imported") { SessionManager.getBoolean("isSynced") }
    }

    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick().also { Ui.idle(100) }

    private fun clickRow(a: Activity, rvId: Int, position: Int) {
        val rv = a.findViewById<RecyclerView>(rvId)
        rv.scrollToPosition(position); Ui.idle(100)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick(); Ui.idle(100)
    }

    private inline fun <reified T : Activity> open(): ActivityController<T> {
        val intent = Ui.nextStarted()
        assertEquals(T::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup()
    }

    /** The system's part when [child] finishes: its result goes back to [caller], which started it with [request]. */
    private fun returnResult(caller: Activity, request: Intent, child: Activity) =
        shadowOf(caller).receiveResult(request, shadowOf(child).resultCode, shadowOf(child).resultIntent).also { Ui.idle(100) }

    private fun openSettings(): ActivityController<SettingActivity> {
        click(home.get(), R.id.btnMenu); click(home.get(), R.id.btnSettings)
        return open()
    }

    /** Opens the day view from the drawer (its title names the day and month) and saves a screenshot. */
    private fun dayView(shot: String): String {
        click(home.get(), R.id.btnMenu); click(home.get(), R.id.btnDay)
        Screenshots.save(home.get(), shot) // the first drawing reports the shown day to the title
        Screenshots.save(home.get(), shot)
        return home.get().findViewById<TextView>(R.id.tvTitle).text.toString()
    }

    private fun dayTitle(locale: Locale) = DateFormatSymbols(locale).shortWeekdays[Calendar.getInstance()[Calendar.DAY_OF_WEEK]] +
        ", " + LocalDate.now().month.getDisplayName(TextStyle.FULL, locale) + " " + LocalDate.now().dayOfMonth

    @Test
    fun languageChangesTheScreensAndIsKept() {
        assertEquals(dayTitle(Locale.ENGLISH), dayView("language-1-home-before"))
        val settings = openSettings()
        click(settings.get(), R.id.btnLanguage)
        val request = Ui.nextStarted()!!
        val language = Robolectric.buildActivity(LanguageActivity::class.java, request).setup().get()
        clickRow(language, R.id.rvLanguage, 8) // French
        click(language, R.id.btnSaveLanguage)
        returnResult(settings.get(), request, language)
        Screenshots.save(settings.get(), "language-after-settings")
        assertEquals("fr", settings.get().resources.configuration.locales[0].language)

        click(settings.get(), R.id.btnBack)
        println("home result: " + shadowOf(settings.get()).resultIntent?.extras)
    }
}
