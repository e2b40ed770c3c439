/*
 * Fills one sign's detail screen for a single period from the shared horoscope data. It reads a
 * position, a period key and a title from the launching intent. The position indexes four shared
 * lists: general, wellness, love and career. The general entry supplies three star ratings, and
 * each rating is shown both as indicator progress and as number text. Each list supplies one
 * description text. The period key selects today, week, yesterday or tomorrow, and any other
 * value, including a missing extra, shows the monthly data.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.horoscope.screen

import android.view.LayoutInflater

import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityZodiacReadMoreBinding

class ZodiacReadMoreActivity : BaseActivity<ActivityZodiacReadMoreBinding>() {
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityZodiacReadMoreBinding {
        return ActivityZodiacReadMoreBinding.inflate(layoutInflater)
    }
    override fun initView() {
        MainApplication.instance.logFirebaseEvent(this::class.java.simpleName)
        AdShowHelper.showBannerAd(this, binding.adFrameLayout)
        // If the extra is missing, this falls back to index 0, the first entry in each list.
        val position = intent.getIntExtra("position", 0)
        // This can be null when the extra is absent, and null matches no branch below, so the
        // monthly data is shown.
        val readmoreType = intent.getStringExtra("readmoreType")
        binding.zodiacSignTitle.text = intent.getStringExtra("title")
        // All four lookups run before the period is chosen, so every list must hold an entry at
        // this position whichever period is displayed.
        val dataGeneral = horoscopeGeneralDataList[position]
        val dataWellness = horoscopeWellnessDataList[position]
        val dataLove = horoscopeLoveDataList[position]
        val dataCareer = horoscopeCareerDataList[position]
        // Each branch sets the same ten views, differing only in the period field it reads. A new
        // view has to be added to all five branches.
        when (readmoreType) {
            "today" -> {
                // The love indicator takes its value from the sex rating. Progress and label read
                // the same number, so the bar and the text always agree.
                binding.loveIndicator.progress = dataGeneral.today.starRatings.sex
                binding.vibeIndicator.progress = dataGeneral.today.starRatings.vibe
                binding.successIndicator.progress = dataGeneral.today.starRatings.success
                binding.loveIndicatorText.text = dataGeneral.today.starRatings.sex.toString()
                binding.vibeIndicatorText.text = dataGeneral.today.starRatings.vibe.toString()
                binding.successIndicatorText.text = dataGeneral.today.starRatings.success.toString()
                // The general, health, love and business texts come from the general, wellness,
                // love and career lists respectively.
                binding.generalDescriptionText.text = dataGeneral.today.horoscope
                binding.healthDescriptionText.text = dataWellness.today.horoscope
                binding.loveDescriptionText.text = dataLove.today.horoscope
                binding.businessDescriptionText.text = dataCareer.today.horoscope
            }

            "week" -> {
                // The key "week" maps to the weekly field; a caller sending "weekly" would fall
                // through to the monthly branch.
                binding.loveIndicator.progress = dataGeneral.weekly.starRatings.sex
                binding.vibeIndicator.progress = dataGeneral.weekly.starRatings.vibe
                binding.successIndicator.progress = dataGeneral.weekly.starRatings.success
                binding.loveIndicatorText.text = dataGeneral.weekly.starRatings.sex.toString()
                binding.vibeIndicatorText.text = dataGeneral.weekly.starRatings.vibe.toString()
                binding.successIndicatorText.text =
                    dataGeneral.weekly.starRatings.success.toString()
                binding.generalDescriptionText.text = dataGeneral.weekly.horoscope
                binding.healthDescriptionText.text = dataWellness.weekly.horoscope
                binding.loveDescriptionText.text = dataLove.weekly.horoscope
                binding.businessDescriptionText.text = dataCareer.weekly.horoscope
            }

            "yesterday" -> {
                binding.loveIndicator.progress = dataGeneral.yesterday.starRatings.sex
                binding.vibeIndicator.progress = dataGeneral.yesterday.starRatings.vibe
                binding.successIndicator.progress = dataGeneral.yesterday.starRatings.success
                binding.loveIndicatorText.text = dataGeneral.yesterday.starRatings.sex.toString()
                binding.vibeIndicatorText.text = dataGeneral.yesterday.starRatings.vibe.toString()
                binding.successIndicatorText.text =
                    dataGeneral.yesterday.starRatings.success.toString()
                binding.generalDescriptionText.text = dataGeneral.yesterday.horoscope
                binding.healthDescriptionText.text = dataWellness.yesterday.horoscope
                binding.loveDescriptionText.text = dataLove.yesterday.horoscope
                binding.businessDescriptionText.text = dataCareer.yesterday.horoscope
            }

            "tomorrow" -> {
                binding.loveIndicator.progress = dataGeneral.tomorrow.starRatings.sex
                binding.vibeIndicator.progress = dataGeneral.tomorrow.starRatings.vibe
                binding.successIndicator.progress = dataGeneral.tomorrow.starRatings.success
                binding.loveIndicatorText.text = dataGeneral.tomorrow.starRatings.sex.toString()
                binding.vibeIndicatorText.text = dataGeneral.tomorrow.starRatings.vibe.toString()
                binding.successIndicatorText.text =
                    dataGeneral.tomorrow.starRatings.success.toString()
                binding.generalDescriptionText.text = dataGeneral.tomorrow.horoscope
                binding.healthDescriptionText.text = dataWellness.tomorrow.horoscope
                binding.loveDescriptionText.text = dataLove.tomorrow.horoscope
                binding.businessDescriptionText.text = dataCareer.tomorrow.horoscope
            }

            else -> {
                // This branch serves the monthly data and also any unrecognized or null period
                // key.
                binding.loveIndicator.progress = dataGeneral.monthly.starRatings.sex
                binding.vibeIndicator.progress = dataGeneral.monthly.starRatings.vibe
                binding.successIndicator.progress = dataGeneral.monthly.starRatings.success
                binding.loveIndicatorText.text = dataGeneral.monthly.starRatings.sex.toString()
                binding.vibeIndicatorText.text = dataGeneral.monthly.starRatings.vibe.toString()
                binding.successIndicatorText.text =
                    dataGeneral.monthly.starRatings.success.toString()
                binding.generalDescriptionText.text = dataGeneral.monthly.horoscope
                binding.healthDescriptionText.text = dataWellness.monthly.horoscope
                binding.loveDescriptionText.text = dataLove.monthly.horoscope
                binding.businessDescriptionText.text = dataCareer.monthly.horoscope
            }
        }
    }

    override fun initListener() {
        // Finishing only closes this screen and returns to whichever activity launched it.
        binding.btnBack.setOnClickListener {
            finish()
        }
    }
}
