package calendar.todo.eventplanner.agenda.schedule.core

import android.content.Context
import android.content.SharedPreferences
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.ui.setting.model.LanguageRoot
import calendar.todo.eventplanner.agenda.schedule.ui.setting.model.ThemeRoot
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The app's settings in one SharedPreferences file; objects and lists are stored as Gson JSON.
 * A missing boolean reads false, a missing int 0 and a missing string "".
 */
object SessionManager {
    private const val THEME = "theme"
    private const val LANGUAGE = "language"

    /**
     * The application context is kept so no activity is held. getTheme needs it to resolve
     * colours.
     */
    private lateinit var context: Context
    /**
     * lateinit: every accessor throws if it is called before init.
     */
    private lateinit var prefs: SharedPreferences
    private val gson = Gson()

    fun init(context: Context) {
        this.context = context.applicationContext
        prefs = context.getSharedPreferences("calendar_session", Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /**
     * A missing or null string reads "".
     */
    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun getInt(key: String): Int = prefs.getInt(key, 0)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getStringList(key: String): List<String> {
        val json = prefs.getString(key, null) ?: return emptyList()
        // The stored value must be a JSON string array, as addOneStringToList writes it.
        return gson.fromJson(json, object : TypeToken<List<String>>() {}.type)
    }

    fun addOneStringToList(value: String, key: String) {
        // Read, append, write: duplicates are kept, so ["a"] plus "a" gives ["a","a"].
        prefs.edit().putString(key, gson.toJson(getStringList(key) + value)).apply()
    }

    /** Without a stored choice: the English entry of the language list. */
    fun getLanguage(): LanguageRoot = prefs.getString(LANGUAGE, null)?.let { gson.fromJson(it, LanguageRoot::class.java) }
        ?: LanguageRoot(R.drawable.flag_english, "English - English", "en")

    fun putLanguage(language: LanguageRoot) = prefs.edit().putString(LANGUAGE, gson.toJson(language)).apply()

    /** Without a stored choice: the first colour theme of the theme list, with its colours resolved. */
    fun getTheme(): ThemeRoot = prefs.getString(THEME, null)?.let { gson.fromJson(it, ThemeRoot::class.java) }
        ?: ThemeRoot(
            context.getColor(R.color.lightBlueMain),
            context.getColor(android.R.color.transparent),
            context.getColor(R.color.lightBlueMain),
            context.getColor(R.color.lightBlueTheme),
            context.getColor(R.color.black),
            context.getColor(R.color.gridGreyColor),
            themeRes = R.style.Theme_Calendar_One,
        )

    fun putTheme(theme: ThemeRoot) = prefs.edit().putString(THEME, gson.toJson(theme)).apply()
}
