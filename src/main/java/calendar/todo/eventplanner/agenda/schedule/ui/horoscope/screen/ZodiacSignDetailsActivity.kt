/*
 * Shows one zodiac sign's horoscope from data passed in the launching intent. initView parses two
 * Gson JSON extras: one holds the per-period texts and star ratings, the other the sign's image
 * and title. It then hands the first to setHoroscopeData, which fills date labels, ratings and
 * descriptions and hides any period section with no data. initListener wires the back button and
 * the tap targets that open the about screen and the read-more screen. These taps forward the
 * shown title and the position that initView stored in a field, so a click before initView runs
 * sends position 0.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.horoscope.screen

import android.util.Log
import android.view.LayoutInflater
import androidx.core.view.isVisible
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.Utils.Constant
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityZodiacSignDetailsBinding
import calendar.todo.eventplanner.agenda.schedule.ui.horoscope.model.HoroscopeListRoot
import calendar.todo.eventplanner.agenda.schedule.ui.horoscope.model.HoroscopeRoot
import calendar.todo.eventplanner.agenda.schedule.utils.extension.activity.startActivityWithAdTransitions
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ZodiacSignDetailsActivity : BaseActivity<ActivityZodiacSignDetailsBinding>() {

    /**
     * Index read from the "position" extra, defaulting to 0; it stays 0 when the "data" extra is
     * absent, because it is only assigned inside that branch, and it is forwarded unchanged by
     * every tap handler.
     */
    private var position = 0

    /**
     * Inflates the generated binding for this screen's layout; the views that initView fills and
     * initListener wires come from this binding.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityZodiacSignDetailsBinding {
        return ActivityZodiacSignDetailsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The event name is the class's simple name, ZodiacSignDetailsActivity.
        MainApplication.instance.logFirebaseEvent(javaClass.simpleName)
        AdShowHelper.showBannerAd(this, binding.adFrameLayout)

        // All content setup depends on the "data" extra; without it, image, title and section
        // texts keep whatever the layout defines.
        intent.getStringExtra("data")?.let { data ->
            val horoscopeRoot = Gson().fromJson(data, HoroscopeRoot::class.java)

            val horoscopeData: String? = intent.getStringExtra("horoscopeData")
            // A second JSON extra, parsed separately, supplies only the header image resource id
            // and title; the period texts come from the "data" extra.
            val horoscopeListRoot = Gson().fromJson(horoscopeData, HoroscopeListRoot::class.java)

            binding.zodiacSignImage.setImageResource(horoscopeListRoot.horoscopeImage)
            binding.zodiacSignTitle.text = horoscopeListRoot.horoscopeTitle

            position =  intent.getIntExtra("position", 0)

            setHoroscopeData(horoscopeRoot!!)

        }
    }

    private fun setHoroscopeData(horoscopeRoot: HoroscopeRoot) {

        // The current time is read once so the time label and the month name below come from the
        // same instant.
        val currentDate = System.currentTimeMillis()
        val date = Date(currentDate)

        // Gives the day number, full month name, four-digit year and 12-hour time with an AM/PM
        // marker, using names from the device's default locale.
        val todayDateFormat = SimpleDateFormat("d MMMM, yyyy, hh:mm a", Locale.getDefault())
        val todayDate = todayDateFormat.format(date)

        val todayMonthFormat = SimpleDateFormat("MMMM", Locale.getDefault())
        val todayMonthName = todayMonthFormat.format(date)

        binding.todayTimeText.text = todayDate
        // The ratings come from the today section; without one they are left unset and the null
        // check below hides todayLyt.
        if (horoscopeRoot.today != null) {
            binding.loveIndicator.progress = horoscopeRoot.today.starRatings.sex
            binding.loveIndicatorText.text = horoscopeRoot.today.starRatings.sex.toString()
            binding.vibeIndicator.progress = horoscopeRoot.today.starRatings.vibe
            binding.vibeIndicatorText.text = horoscopeRoot.today.starRatings.vibe.toString()
            binding.successIndicator.progress = horoscopeRoot.today.starRatings.success
            binding.successIndicatorText.text = horoscopeRoot.today.starRatings.success.toString()
        }

        val dateFormat = SimpleDateFormat("d MMMM", Locale.getDefault())
        // This calendar is the class field, because the local declared below is not yet in scope,
        // so these labels use the time the activity was created rather than currentDate.
        val todayDayDate = dateFormat.format(calendar.time)
        binding.todayText.text = todayDayDate

        // The field is stepped -1 and then +2 in place, so it goes from today to yesterday to
        // tomorrow and ends one day ahead; changing either step or their order shifts the labels.
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        val yesterdayDayDate = dateFormat.format(calendar.time)
        binding.yesterdayText.text = yesterdayDayDate

        calendar.add(Calendar.DAY_OF_MONTH, 2)
        val tomorrowDayDate = dateFormat.format(calendar.time)
        binding.tomorrowText.text = tomorrowDayDate

        // Day numbers of Monday and Sunday of the current week
        val calendar = Calendar.getInstance()
        // With Monday as the first day, setting DAY_OF_WEEK stays inside one Monday-to-Sunday
        // week. For example, Wednesday the 10th gives Monday 8 and Sunday 14. With a Sunday-first
        // default, SUNDAY would land before the Monday.
        calendar.firstDayOfWeek = Calendar.MONDAY

        // Each end keeps its own month name, so a week that crosses a month boundary reads, for
        // example, 29 September to 5 October.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val mondayDate = calendar.get(Calendar.DAY_OF_MONTH)
        val mondayMonthName = todayMonthFormat.format(calendar.time)

        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        // Nothing is inserted around the R.string.to separator in the text below, so any spacing
        // must be part of that string.
        val sundayDate = calendar.get(Calendar.DAY_OF_MONTH)
        val sundayMonthName = todayMonthFormat.format(calendar.time)

        // The separator comes from the R.string.to resource rather than a literal.
        binding.weekText.text = "$mondayDate $mondayMonthName${getString(R.string.to)}$sundayDate $sundayMonthName"
        // The current month's name comes from the same instant as the time label.
        binding.monthText.text = todayMonthName

        // Each period follows the same rule: show its horoscope text if its object exists,
        // otherwise hide its whole layout; nothing here makes a layout visible again.
        if (horoscopeRoot.yesterday != null) {
            binding.yesterdayDescriptionText.text = horoscopeRoot.yesterday.horoscope
        } else {
            binding.yesterdayLyt.isVisible = false
        }

        if (horoscopeRoot.today != null) {
            binding.todayDescriptionText.text = horoscopeRoot.today.horoscope
        } else {
            binding.todayLyt.isVisible = false
        }

        if (horoscopeRoot.tomorrow != null) {
            binding.tomorrowDescriptionText.text = horoscopeRoot.tomorrow.horoscope
        } else {
            binding.tomorrowLyt.isVisible = false

        }

        if (horoscopeRoot.weekly != null) {
            binding.weekDescriptionText.text = horoscopeRoot.weekly.horoscope
        } else {
            binding.weekLyt.isVisible = false

        }

        if (horoscopeRoot.monthly != null) {
            binding.monthDescriptionText.text = horoscopeRoot.monthly.horoscope
        } else {
            binding.monthLyt.isVisible = false
        }
    }

    /**
     * Created with the activity instance and read only by the first date block of
     * setHoroscopeData, which moves it forward one day.
     */
    private val calendar: Calendar = Calendar.getInstance()

    override fun initListener() {
        binding.btnBack.setOnClickListener {
            finish()
        }

        // The title is read back from the visible title view and trimmed rather than taken from
        // the parsed model, so it matches whatever initView displayed.
        binding.zodiacIcon.setOnClickListener {


            if (Constant.isLifeTimePurchase || Constant.isSubScribe) {
                // The lambda adds the title and position extras to the intent that starts the
                // about screen.
                startActivityWithAdTransitions<AboutZodiacActivity> {
                    putExtra("title", binding.zodiacSignTitle.text.toString().trim())
                    putExtra("position", position)

                }

            } else {
                startActivityWithAdTransitions<AboutZodiacActivity> {
                    putExtra("title", binding.zodiacSignTitle.text.toString().trim())
                    putExtra("position", position)
                }
            }


        }

        // Yesterday's read-more passes readmoreType "yesterday" with the same title and position
        // extras as the other read-more handlers.
        binding.yesterdayReadMoreText.setOnClickListener {
            Log.d(TAG, "initListener: yesterdayReadMoreText")
            if (Constant.isLifeTimePurchase || Constant.isSubScribe) {
                startActivityWithAdTransitions<ZodiacReadMoreActivity> {
                    putExtra("readmoreType", "yesterday")
                    putExtra("title", binding.zodiacSignTitle.text.toString().trim())
                    putExtra("position", position)

                }

            } else {
                startActivityWithAdTransitions<ZodiacReadMoreActivity> {
                    putExtra("readmoreType", "yesterday")
                    putExtra("title", binding.zodiacSignTitle.text.toString().trim())
                    putExtra("position", position)
                }
            }
        }

        // Passes readmoreType "today"; only this string differs from the other read-more handlers.
        binding.todayReadMoreText.setOnClickListener {
            if (Constant.isLifeTimePurchase || Constant.isSubScribe) {
                startActivityWithAdTransitions<ZodiacReadMoreActivity> {
                    putExtra("readmoreType", "today")
                    putExtra("title", binding.zodiacSignTitle.text.toString().trim())
                    putExtra("position", position)
                }

            } else {
                startActivityWithAdTransitions<ZodiacReadMoreActivity> {
                    putExtra("readmoreType", "today")
                    putExtra("title", binding.zodiacSignTitle.text.toString().trim())
                    putExtra("position", position)

                }
            }
        }

        // Passes readmoreType "tomorrow", alongside title and position.
        binding.tomorrowReadMoreText.setOnClickListener {
            if (Constant.isLifeTimePurchase || Constant.isSubScribe) {
                startActivityWithAdTransitions<ZodiacReadMoreActivity> {
                    putExtra("readmoreType", "tomorrow")
                    putExtra("title", binding.zodiacSignTitle.text.toString().trim())
                    putExtra("position", position)

                }

            } else {
                startActivityWithAdTransitions<ZodiacReadMoreActivity> {
                    putExtra("readmoreType", "tomorrow")
                    putExtra("title", binding.zodiacSignTitle.text.toString().trim())
                    putExtra("position", position)
                }
            }
        }

        // Passes readmoreType "week", matching the weekly section filled from
        // horoscopeRoot.weekly.
        binding.weekReadMoreText.setOnClickListener {
            if (Constant.isLifeTimePurchase || Constant.isSubScribe) {
                startActivityWithAdTransitions<ZodiacReadMoreActivity> {
                    putExtra("readmoreType", "week")
                    putExtra("title", binding.zodiacSignTitle.text.toString().trim())
                    putExtra("position", position)
                }

            } else {
                startActivityWithAdTransitions<ZodiacReadMoreActivity> {
                    putExtra("readmoreType", "week")
                    putExtra("title", binding.zodiacSignTitle.text.toString().trim())
                    putExtra("position", position)

                }
            }
        }

        // Passes readmoreType "month", matching the monthly section filled from
        // horoscopeRoot.monthly.
        binding.monthReadMoreText.setOnClickListener {
            if (Constant.isLifeTimePurchase || Constant.isSubScribe) {
                startActivityWithAdTransitions<ZodiacReadMoreActivity> {
                    putExtra("readmoreType", "month")
                    putExtra("title", binding.zodiacSignTitle.text.toString().trim())
                    putExtra("position", position)

                }
            } else {
                startActivityWithAdTransitions<ZodiacReadMoreActivity> {
                    putExtra("readmoreType", "month")
                    putExtra("title", binding.zodiacSignTitle.text.toString().trim())
                    putExtra("position", position)
                }
            }
        }
    }

}
