package calendar.todo.eventplanner.agenda.schedule.adsAndPremium.Ads.AdsUtils

import android.content.Context

/**
 * Whether the consent step is still to be done: true until GdprClass has completed it once.
 */
object AppPref {
    private const val FIRST_TIME = "isFirstTime"

    private fun prefs(context: Context) = context.getSharedPreferences("app_pref", Context.MODE_PRIVATE)

    @JvmStatic
    fun IsFirstTime(context: Context): Boolean = prefs(context).getBoolean(FIRST_TIME, true)

    @JvmStatic
    fun setFirstTime(context: Context, value: Boolean) = prefs(context).edit().putBoolean(FIRST_TIME, value).apply()
}
