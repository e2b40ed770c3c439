/*
 * Opens the horoscope screen from home's drawer and checks that the sign details, read-more and
 * about screens show the data held in BaseActivity's four lists, and that a failed load gives the
 * try-later toast. Those lists are shared across tests in the same process, so newProcess clears
 * them before each test; otherwise entries from an earlier test would still be there. The main
 * test waits until all four lists hold twelve entries and stops the server in a finally block
 * whatever happens. It then opens positions 0 and 7 and goes on to read-more and about only for 7.
 */
package calendar.todo.eventplanner.agenda.schedule.horoscope

import android.app.Activity
import android.content.Intent
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import calendar.todo.eventplanner.agenda.schedule.HostParts
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.Screenshots
import calendar.todo.eventplanner.agenda.schedule.Ui
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity
import calendar.todo.eventplanner.agenda.schedule.ui.home.MainActivity
import calendar.todo.eventplanner.agenda.schedule.ui.horoscope.screen.AboutZodiacActivity
import calendar.todo.eventplanner.agenda.schedule.ui.horoscope.screen.HoroscopeActivity
import calendar.todo.eventplanner.agenda.schedule.ui.horoscope.screen.ZodiacReadMoreActivity
import calendar.todo.eventplanner.agenda.schedule.ui.horoscope.screen.ZodiacSignDetailsActivity
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HoroscopeTest {
    /**
     * Order matters: index 0 is the general list the star ratings are read from, and read-more
     * compares all four against the general, health, love and business texts in this order.
     */
    private val lists = with(BaseActivity) {
        listOf(horoscopeGeneralDataList, horoscopeWellnessDataList, horoscopeLoveDataList, horoscopeCareerDataList)
    }

    @Before
    fun newProcess() {
        lists.forEach { it.clear() } // the app's memory at a process start
        HostParts.installCalendarProvider()
        HostParts.allowAsUser()
    }

    private fun text(a: Activity, id: Int) = text(a.window.decorView, id)

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick().also { Ui.idle(100) }

    /** Home, then drawer -> Horoscope. */
    private fun openHoroscope(): HoroscopeActivity {
        val home = Ui.launch<MainActivity>()
        click(home, R.id.btnMenu); click(home, R.id.btnHoroscope)
        // The type parameter is inferred from the return type, so HoroscopeActivity is the screen
        // that is expected to start.
        return Ui.follow()
    }

    private fun tapSign(list: HoroscopeActivity, position: Int) {
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        // Scrolling first binds the row; findViewHolderForAdapterPosition returns null for a
        // position that is not bound.
        rv.scrollToPosition(position); Ui.idle(50)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick(); Ui.idle(100)
    }

    @Test
    fun signsShowTheirDaysReadMoreAndAbout() {
        val server = HostParts.startHoroscopeServer()
        // The finally stops the server even when the wait fails, and the try's value becomes list.
        val list = try {
            openHoroscope().also { Ui.waitUntil("horoscopes loaded") { lists.all { it.size == 12 } } }
        } finally {
            server.stop()
        }
        Screenshots.save(list, "horoscope-1-list")
        // Day then full month name in the default locale, the form the details screen uses for its
        // three dates.
        val day = DateTimeFormatter.ofPattern("d MMMM", Locale.getDefault())
        val today = LocalDate.now()
        // Collected as a set so that the closing size check of 2 shows that the two signs got
        // different ratings.
        val ratings = mutableSetOf<List<String>>()
        for ((position, sign) in listOf(0 to "Aries", 7 to "Scorpio")) {
            tapSign(list, position)
            val details = Ui.follow<ZodiacSignDetailsActivity>()
            Screenshots.save(details, "horoscope-2-details-$sign")
            assertEquals(sign, text(details, R.id.zodiacSignTitle))
            val stars = lists[0][position].today.starRatings
            ratings += listOf(R.id.loveIndicatorText, R.id.vibeIndicatorText, R.id.successIndicatorText).map { text(details, it) }
            assertEquals(listOf(stars.sex, stars.vibe, stars.success).map { it.toString() }, ratings.last())
            assertEquals(listOf(today.minusDays(1), today, today.plusDays(1)).map { it.format(day) },
                listOf(R.id.yesterdayText, R.id.todayText, R.id.tomorrowText).map { text(details, it) })
            assertEquals(today.format(DateTimeFormatter.ofPattern("MMMM", Locale.getDefault())), text(details, R.id.monthText))
            for (id in listOf(R.id.yesterdayDescriptionText, R.id.todayDescriptionText, R.id.tomorrowDescriptionText,
                    R.id.weekDescriptionText, R.id.monthDescriptionText)) assertTrue(text(details, id).startsWith("$sign: "))
            if (position == 0) { // a reply without today's section hides that part
                // Parses the JSON passed in the "data" extra and drops its "today" member, then
                // relaunches with a copy of the intent.
                val data = JsonParser.parseString(details.intent.getStringExtra("data")).asJsonObject.apply { remove("today") }
                val partial = Ui.launch<ZodiacSignDetailsActivity>(Intent(details.intent).putExtra("data", data.toString()))
                assertEquals(View.GONE, partial.findViewById<View>(R.id.todayLyt).visibility)
            }
            // Only Scorpio, position 7, goes on to the read-more and about screens.
            if (position != 7) continue

            click(details, R.id.weekReadMoreText)
            val more = Ui.follow<ZodiacReadMoreActivity>()
            Screenshots.save(more, "horoscope-3-readmore-week")
            assertEquals(lists.map { it[position].weekly.horoscope }, listOf(R.id.generalDescriptionText,
                R.id.healthDescriptionText, R.id.loveDescriptionText, R.id.businessDescriptionText).map { text(more, it) })

            click(details, R.id.zodiacIcon)
            val about = Ui.follow<AboutZodiacActivity>()
            val tabs = about.resources.getStringArray(R.array.zodiac_tab)
            val chips = about.findViewById<ChipGroup>(R.id.chipGroup)
            val pager = about.findViewById<ViewPager>(R.id.viewPager)
            assertEquals(tabs.toList(), (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() })
            // Tapping chip 2 should move the pager to page 2.
            chips.getChildAt(2).performClick(); Ui.idle(500)
            assertEquals(2, pager.currentItem)
            // requireView throws if the page fragment has no view yet, which fails the test.
            val page = pager.adapter!!.instantiateItem(pager, 2) as Fragment
            assertEquals(about.resources.getStringArray(R.array.info_scorpio)[2], text(page.requireView(), R.id.text))
            Screenshots.save(about, "horoscope-4-about")
            // Rebuilt by the system (a rotation), the pages keep their texts.
            val rebuilt = Robolectric.buildActivity(AboutZodiacActivity::class.java, about.intent).setup().recreate().get()
            val rebuiltPager = rebuilt.findViewById<ViewPager>(R.id.viewPager)
            val first = rebuiltPager.adapter!!.instantiateItem(rebuiltPager, 0) as Fragment
            assertEquals(about.resources.getStringArray(R.array.info_scorpio)[0], text(first.requireView(), R.id.text))
        }
        assertEquals(2, ratings.size)
    }

    @Test
    fun unreachableServiceGivesTheTryLaterMessage() {
        // The server is started and stopped at once, so loading fails.
        HostParts.startHoroscopeServer().stop()
        val list = openHoroscope()
        // Gives the failed load time to finish before the tap.
        Ui.idle(2000)
        tapSign(list, 3)
        assertEquals(list.getString(R.string.please_try_after_some_time), ShadowToast.getTextOfLatestToast())
        // The tap must not start any screen.
        assertNull(Ui.nextStarted())
        Screenshots.save(list, "horoscope-5-unreachable")
    }
}
