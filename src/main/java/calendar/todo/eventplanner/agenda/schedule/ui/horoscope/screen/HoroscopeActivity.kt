/*
 * Shows a banner ad, logs a screen event and lists the twelve zodiac signs, each with an icon and
 * a localized name. Tapping a row opens ZodiacSignDetailsActivity only when
 * horoscopeGeneralDataList has entries. The activity passes that sign's general entry and the
 * tapped item as JSON, plus the row position. If the list is empty, a toast asks the user to try
 * again later. The row order is what ties each position to an index in the shared horoscope data,
 * and the back button simply finishes the activity.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.horoscope.screen

import android.content.Intent
import android.view.LayoutInflater

import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityHoroscopeBinding
import calendar.todo.eventplanner.agenda.schedule.ui.horoscope.adapter.HoroscopeListAdapter
import calendar.todo.eventplanner.agenda.schedule.ui.horoscope.model.HoroscopeListRoot
import calendar.todo.eventplanner.agenda.schedule.utils.extension.view.addNoLastDivider

import com.google.gson.Gson

class HoroscopeActivity : BaseActivity<ActivityHoroscopeBinding>() {

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityHoroscopeBinding {
        return ActivityHoroscopeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        AdShowHelper.showBannerAd(this, binding.adFrameLayout)
        // The event name is the binding class's simple name, ActivityHoroscopeBinding, not the
        // activity's own class name.
        MainApplication.instance.logFirebaseEvent(binding::class.java.simpleName)
        // Keep this Aries-to-Pisces order, because a row's position is used as the index into the
        // shared horoscope lists. Reordering the rows would pair each sign with another sign's
        // data.
        val horoscopeList = listOf(
            HoroscopeListRoot(R.drawable.cal_icon_horoscope_aries, getString(R.string.aries)),
            HoroscopeListRoot(R.drawable.cal_icon_horoscope_taurus, getString(R.string.taurus)),
            HoroscopeListRoot(R.drawable.cal_icon_horoscope_grmini, getString(R.string.gemini)),
            HoroscopeListRoot(R.drawable.cal_icon_horoscope_cancer, getString(R.string.cancer)),
            HoroscopeListRoot(R.drawable.cal_icon_horoscope_leo, getString(R.string.leo)),
            HoroscopeListRoot(R.drawable.cal_icon_horoscope_virgo, getString(R.string.virgo)),
            HoroscopeListRoot(R.drawable.cal_icon_horoscope_libra, getString(R.string.libra)),
            HoroscopeListRoot(R.drawable.cal_icon_horoscope_scorpio, getString(R.string.scorpio)),
            HoroscopeListRoot(R.drawable.cal_icon_horoscope_sagittarius, getString(R.string.sagittarius)),
            HoroscopeListRoot(R.drawable.cal_icon_horoscope_capricorn, getString(R.string.capricorn)),
            HoroscopeListRoot(R.drawable.cal_icon_horoscope_aquarius, getString(R.string.aquarius)),
            HoroscopeListRoot(R.drawable.cal_icon_horoscope_pisces, getString(R.string.pisces))
        )
        binding.rv.addNoLastDivider(2, 0)
        binding.rv.adapter = HoroscopeListAdapter(
            horoscopeList
        ) { horoscopeItem, position ->
            if (horoscopeGeneralDataList.isNotEmpty()) {
                startActivity(Intent(this, ZodiacSignDetailsActivity::class.java).apply {
                    // The entry is chosen by the adapter position, so tapping row 0 sends
                    // horoscopeGeneralDataList[0] serialized with Gson.
                    putExtra("data", Gson().toJson(horoscopeGeneralDataList[position]))
                    putExtra("horoscopeData", Gson().toJson(horoscopeItem))
                    // The position goes along so the next screen can index the other shared lists
                    // for the same sign.
                    putExtra("position", position)
                })
                // This must run right after startActivity so the slide animation applies to this
                // transition.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                AdShowHelper.showInterCountAd(this)
            } else {
                showToast(getString(R.string.please_try_after_some_time))
            }
        }
    }

    override fun initListener() {
        binding.btnBack.setOnClickListener {
            finish()
        }
    }
}
