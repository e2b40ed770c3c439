package calendar.todo.eventplanner.agenda.schedule.adsAndPremium.Utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The purchase state in its own SharedPreferences file, one instance for the app. A missing
 * boolean reads false.
 */
class SpUtil private constructor() {
    /**
     * lateinit: any get or put before init throws UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("purchase_prefs", Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    /**
     * apply writes to disk in the background, but getBoolean sees the new value at once.
     */
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    companion object {
        // Created eagerly and shared; init must be called on this one instance.
        private val instance = SpUtil()

        @JvmStatic
        fun getInstance(): SpUtil = instance
    }
}
