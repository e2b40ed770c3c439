/*
 * Runs the settings screens end to end on a home screen that has a provided device calendar, and
 * checks that each choice is stored and shapes later screens. Robolectric starts no activity by
 * itself, so the tests build each requested screen through open, which checks its class first.
 * Results go back to the caller through returnResult. The cases are language, time format and
 * first day, colour and image themes, notification and device-calendar switches, the paywall, and
 * the share, rate and exit actions.
 */
package calendar.todo.eventplanner.agenda.schedule.settings

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import calendar.todo.eventplanner.agenda.schedule.HostParts
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.Screenshots
import calendar.todo.eventplanner.agenda.schedule.Ui
import calendar.todo.eventplanner.agenda.schedule.Ui.views
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.Utils.Constant
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.presentation.CalendarViewModel
import calendar.todo.eventplanner.agenda.schedule.ui.home.MainActivity
import calendar.todo.eventplanner.agenda.schedule.ui.setting.model.LanguageRoot
import calendar.todo.eventplanner.agenda.schedule.ui.setting.screen.*
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.DateFormatSymbols
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SettingsTest {
    /**
     * Replaced whenever a test rebuilds the home screen, after a theme restart or a simulated new
     * process, so helpers that call home.get() use the newest instance.
     */
    private lateinit var home: ActivityController<MainActivity>
    /**
     * Overwritten by every open call; a test that needs an earlier caller's request copies it out
     * first, as toSettings does.
     */
    private var request: Intent? = null

    @Before
    fun startHome() {
        // The provider is installed before MainActivity is built, and waiting on isSynced makes
        // each test start after the import, which the account test needs for its three rows.
        HostParts.installCalendarProvider()
        HostParts.allowAsUser()
        home = Robolectric.buildActivity(MainActivity::class.java).setup()
        Ui.waitUntil("device calendars imported") { SessionManager.getBoolean("isSynced") }
    }

    /**
     * Both click helpers follow each click with Ui.idle(100) before the test reads what the click
     * set off.
     */
    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick().also { Ui.idle(100) }

    private fun click(d: Dialog, vararg ids: Int) = ids.forEach { d.findViewById<View>(it).performClick(); Ui.idle(100) }

    /** The row at [position] of a list, scrolled into view (read it before asking for another). */
    private fun row(a: Activity, rvId: Int, position: Int): View {
        val rv = a.findViewById<RecyclerView>(rvId)
        Ui.waitUntil("rows") { rv.adapter != null && rv.childCount > 0 }
        // findViewHolderForAdapterPosition only finds rows that are laid out, so the list is
        // scrolled to the position first; the !! fails the test if the row is still absent.
        rv.scrollToPosition(position); Ui.idle(50)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Starts the screen the app asked for, as the system would. */
    private inline fun <reified T : Activity> open(): ActivityController<T> {
        request = Ui.nextStarted()
        // Fails when the app asked for a different screen, or for none, in which case className is
        // null.
        assertEquals(T::class.java.name, request?.component?.className)
        // Building with the request gives the new activity the extras the app sent.
        return Robolectric.buildActivity(T::class.java, request).setup()
    }

    /**
     * The Boolean from performClick is dropped by let; only the start request the click causes
     * matters.
     */
    private inline fun <reified T : Activity> open(from: Activity, id: Int): T = click(from, id).let { open<T>().get() }

    /** The system's part when [child] finishes: its result goes back to [caller], which started it with [request]. */
    private fun returnResult(caller: Activity, request: Intent, child: Activity) =
        shadowOf(caller).receiveResult(request, shadowOf(child).resultCode, shadowOf(child).resultIntent).also { Ui.idle(100) }

    /**
     * Opens the drawer with btnMenu, taps btnSettings, and builds the SettingActivity that was
     * requested.
     */
    private fun openSettings(): ActivityController<SettingActivity> {
        click(home.get(), R.id.btnMenu); click(home.get(), R.id.btnSettings)
        return open()
    }

    /**
     * The most recently shown dialog, so callers read it straight after the click that opened it.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Opens a calendar view from the drawer, draws it (which reports the shown days to the title) and saves a screenshot. */
    private fun calendarView(id: Int, shot: String): String {
        click(home.get(), R.id.btnMenu); click(home.get(), id)
        Screenshots.save(home.get(), shot)
        Screenshots.save(home.get(), shot)
        // This title is what the tests compare with dayTitle or with a week range.
        return home.get().findViewById<TextView>(R.id.tvTitle).text.toString()
    }

    /**
     * Builds the short weekday, a comma, the full month name and the day of month in the given
     * locale; shortWeekdays is indexed by the Calendar constants 1 to 7, so DAY_OF_WEEK indexes it
     * directly.
     */
    private fun dayTitle(locale: Locale) = DateFormatSymbols(locale).shortWeekdays[Calendar.getInstance()[Calendar.DAY_OF_WEEK]] +
        ", " + LocalDate.now().month.getDisplayName(TextStyle.FULL, locale) + " " + LocalDate.now().dayOfMonth

    @Test
    fun languageChangesTheScreensAndIsKept() {
        assertEquals(dayTitle(Locale.ENGLISH), calendarView(R.id.btnDay, "language-1-home-before"))
        val settings = openSettings()
        // Kept because opening LanguageActivity overwrites request, while the settings result must
        // later go home under its own request.
        val toSettings = request!!
        val language = open<LanguageActivity>(settings.get(), R.id.btnLanguage)
        row(language, R.id.rvLanguage, 8).performClick() // French
        click(language, R.id.btnSaveLanguage)
        // The language result goes to settings, which must already show French before it finishes.
        returnResult(settings.get(), request!!, language)
        assertEquals("fr", settings.get().resources.configuration.locales[0].language)
        click(settings.get(), R.id.btnBack)
        // Back on settings sends its result home, which must switch to French as well.
        returnResult(home.get(), toSettings, settings.get())
        assertEquals("fr", home.get().resources.configuration.locales[0].language)
        assertEquals(dayTitle(Locale.FRENCH), calendarView(R.id.btnDay, "language-2-home-after"))

        Locale.setDefault(Locale.US) // a restart: a new process, the saved choice only
        // Home is rebuilt under a US default, so a French title can only come from the stored
        // language.
        home = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(dayTitle(Locale.FRENCH), calendarView(R.id.btnDay, "language-3-home-restarted"))
        // A new LanguageActivity shows the French row checked.
        assertTrue(row(Ui.launch<LanguageActivity>(), R.id.rvLanguage, 8).views().any { it is CompoundButton && it.isChecked })

        // A choice saved under a name no row has any more: Save with no row picked changes nothing.
        val old = LanguageRoot(R.drawable.flag_english, "English", "en")
        SessionManager.putLanguage(old)
        val unmatched = Ui.launch<LanguageActivity>()
        click(unmatched, R.id.btnSaveLanguage)
        // The stored value still equals the object put, so Save with no row picked did not
        // overwrite it.
        assertEquals(old, SessionManager.getLanguage())
    }

    @Test
    fun timeFormatAndFirstDayAreKeptAndStartTheWeeks() {
        val dateTime = open<DateTimeActivity>(openSettings().get(), R.id.btnDateTime)
        click(dateTime, R.id.btnTimeFormat)
        // System default is the time format checked before any choice.
        assertTrue(dialog().findViewById<CompoundButton>(R.id.radioBtnSystemDefault).isChecked)
        click(dialog(), R.id.radio24HLyt)
        click(dateTime, R.id.btn_week_lyt)
        assertTrue(dialog().findViewById<CompoundButton>(R.id.radioBtnSunday).isChecked) // what the views use before a choice
        // Monday is picked and saved in one dialog; both the same screen and a new launch must
        // then show both choices.
        click(dialog(), R.id.btnMonday, R.id.btnSave)
        Screenshots.save(dateTime, "datetime-chosen")
        for (shown in listOf(dateTime, Ui.launch<DateTimeActivity>())) {
            assertEquals(dateTime.getString(R.string._24_hours), shown.findViewById<TextView>(R.id.selectedTimeFormat).text.toString())
            assertEquals("Monday", shown.findViewById<TextView>(R.id.selectedFirstDay).text.toString())
        }
        calendarView(R.id.btnMonth, "datetime-month")
        // The first header cell of the month grid follows the chosen first day.
        assertEquals(dateTime.getString(R.string.mon), home.get().findViewById<TextView>(R.id.day1).text)
        // previousOrSame gives this week's Monday, today itself if today is a Monday, and the week
        // title must start with it in MMM d form followed by a space.
        val monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        assertTrue(calendarView(R.id.btnWeek, "datetime-week").startsWith(monday.format(DateTimeFormatter.ofPattern("MMM d", Locale.ENGLISH)) + " "))
    }

    /**
     * With resolveRefs true, data holds the final colour int, which is compared with getColor.
     */
    private fun baseColorOf(a: Activity) = TypedValue().also { a.theme.resolveAttribute(R.attr.baseColor, it, true) }.data

    @Test
    fun colourAndImageThemesRestartTheApp() {
        Screenshots.save(home.get(), "theme-1-home-before")
        val theme = open<ThemeActivity>(openSettings().get(), R.id.btnTheme)
        row(theme, R.id.rvColorsList, 1).performClick()
        click(theme, R.id.btnSave)
        assertEquals(theme.getString(R.string.theme_has_been_changed), ShadowToast.getTextOfLatestToast())
        // After saving, the app asks for DummyActivity and that screen asks for MainActivity;
        // building both in order plays out the restart.
        open<DummyActivity>()
        home = open()
        // The colour at row 1 must give the red base colour after the restart.
        assertEquals(home.get().getColor(R.color.redTheme), baseColorOf(home.get()))
        Screenshots.save(home.get(), "theme-2-home-colour")

        val images = open<ThemeImageActivity>(openSettings().get(), R.id.btnProTheme)
        row(images, R.id.rvThemeList, 2).performClick()
        // Image row 2 opens ChooseImageThemeActivity, whose save restarts the app the same way and
        // must give the third image base colour.
        click(open<ChooseImageThemeActivity>().get(), R.id.btnSave)
        open<DummyActivity>()
        home = open()
        assertEquals(home.get().getColor(R.color.imageBaseTheme3), baseColorOf(home.get()))
        Screenshots.save(home.get(), "theme-3-home-image")
    }

    @Test
    fun notificationSwitchesAreKept() {
        // This order matches the expected list below.
        val ids = listOf(R.id.switchBirthday, R.id.switchTask, R.id.switchMeeting, R.id.switchReminder, R.id.switchFestival)
        val screen = open<NotificationActivity>(openSettings().get(), R.id.btnNotification)
        click(screen, R.id.switchTask); click(screen, R.id.switchFestival)
        val again = Ui.launch<NotificationActivity>()
        // Only task and festival were clicked, and only they read true on a new screen, so every
        // switch started off and each click turned one on and stored it.
        assertEquals(listOf(false, true, false, false, true), ids.map { again.findViewById<CompoundButton>(it).isChecked })
    }

    @Test
    fun deviceCalendarsAreListedAndTheirSwitchesKept() {
        // Reads the name and switch state of the first three rows one at a time, because a row
        // view may be reused for the next position.
        fun shown(a: Activity) = (0..2).map { row(a, R.id.rv, it) }.map {
            it.findViewById<TextView>(R.id.tvAccountName).text.toString() to it.findViewById<CompoundButton>(R.id.switchAccount).isChecked }
        val accounts = open<AccountSettingActivity>(openSettings().get(), R.id.btnAccountSettings)
        // All three provided calendars start enabled.
        assertEquals(listOf("Personal" to true, "Work" to true, "Holidays" to true), shown(accounts))
        row(accounts, R.id.rv, 1).findViewById<View>(R.id.switchAccount).performClick()
        val model = ViewModelProvider(accounts)[CalendarViewModel::class.java]
        // The switch is stored asynchronously, so the test polls the view model until exactly one
        // calendar is disabled.
        Ui.waitUntil("switch saved") { runBlocking { model.getAllCalendarEnabledStates() }.count { !it.isEnabled } == 1 }
        // A row recycled for another account switches nothing.
        val rv = accounts.findViewById<RecyclerView>(R.id.rv)
        // Binds position 1's data into the holder that shows position 0.
        @Suppress("UNCHECKED_CAST")
        (rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(rv.findViewHolderForAdapterPosition(0)!!, 1)
        // Idling, sleeping and idling again gives any write that the rebind set off on another
        // thread time to land before the count.
        Ui.idle(); Thread.sleep(300); Ui.idle()
        assertEquals(1, runBlocking { model.getAllCalendarEnabledStates() }.count { !it.isEnabled })
        Screenshots.save(accounts, "accounts")
        // Only Work stays off when the screen is opened anew.
        assertEquals(listOf("Personal" to true, "Work" to false, "Holidays" to true), shown(Ui.launch<AccountSettingActivity>()))
    }

    @Test
    fun paywallHasNoPlansHereAndNothingBecomesPremium() {
        // Collects every snackbar text in the window, so messages from earlier clicks still count.
        fun snackbar(a: Activity) = a.window.decorView.views().filter { it.id == com.google.android.material.R.id.snackbar_text }
            .map { (it as TextView).text.toString() }
        val paywall = open<PremiumActivity>(home.get(), R.id.btnPremium)
        // An empty annual price shows that no plan was loaded.
        assertEquals("", paywall.findViewById<TextView>(R.id.tvAnnualPrice).text.toString())
        click(paywall, R.id.continueBtn)
        assertTrue(snackbar(paywall).contains("Unable to initiate annual purchase"))
        Screenshots.save(paywall, "premium")
        // Restore is tapped as well; the permanent-purchase message must still be among the texts.
        click(paywall, R.id.btnPermanentPlan); click(paywall, R.id.continueBtn); click(paywall, R.id.restoreText)
        assertTrue(snackbar(paywall).contains("Unable to initiate permanent purchase"))
        click(paywall, R.id.cancelText)
        // Cancel opens the store's subscription management page.
        assertEquals("https://play.google.com/store/account/subscriptions", Ui.nextStarted()!!.dataString)
        open<PremiumActivity>(openSettings().get(), R.id.btnPurchase)
        // Neither purchase flag may be set after all these clicks.
        assertFalse(Constant.isLifeTimePurchase || Constant.isSubScribe)
    }

    @Test
    fun shareRateExitAndLinksOpenTheirIntents() {
        val settings = openSettings().get()
        // opened returns the start request a click causes; chosen unwraps the intent inside a
        // chooser's EXTRA_INTENT.
        fun opened(id: Int): Intent = click(settings, id).let { Ui.nextStarted()!! }
        fun chosen(i: Intent): Intent = i.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The package id fragment is shared by the share text and the market link.
        val store = "details?id=" + settings.packageName
        assertTrue(chosen(opened(R.id.btnShareApp)).getStringExtra(Intent.EXTRA_TEXT)!!.contains(store))
        assertEquals("https://privacy-policy.example/privacy-policy.html", opened(R.id.btnPrivacyPolicy).dataString)
        assertTrue(opened(R.id.btnMoreApp).dataString!!.startsWith("https://play.google.com/store/apps/developer"))
        assertTrue(chosen(opened(R.id.btnFeedback)).dataString!!.startsWith("mailto:feedback@mail.example"))
        // Five stars open the store page for this package; three stars open a mail chooser
        // instead.
        click(settings, R.id.btnRateUs); click(dialog(), R.id.star5, R.id.btnRate)
        assertEquals("market://$store", Ui.nextStarted()!!.dataString)
        click(settings, R.id.btnRateUs); click(dialog(), R.id.star3, R.id.btnRate)
        assertTrue(chosen(Ui.nextStarted()!!).dataString!!.startsWith("mailto:"))

        // Back on home shows an exit dialog with a negative button; choosing it must close the
        // dialog and keep home open.
        home.get().onBackPressedDispatcher.onBackPressed(); Ui.idle(100)
        assertTrue(dialog().isShowing && dialog().findViewById<View>(R.id.btnNegative) != null)
        click(dialog(), R.id.btnNegative)
        assertFalse(dialog().isShowing || home.get().isFinishing)
    }
}
