/*
 * Tracks the chosen language code in a StateFlow, seeded from SessionManager when the singleton is
 * built, and applies it to contexts. setLanguage stores the choice through SessionManager before
 * publishing its code. applyLanguage builds a locale from the latest published code and returns a
 * derived context.
 */
package calendar.todo.eventplanner.agenda.schedule.core.locale

import android.content.Context
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.ui.setting.model.LanguageRoot
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class AppLanguageManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    private val _currentLanguage = MutableStateFlow(getSavedLanguage())
    val currentLanguage: StateFlow<String> = _currentLanguage.asStateFlow()

    // --- Set the language & notify observers
    fun setLanguage(language: LanguageRoot) {
        saveLanguage(language)
        _currentLanguage.value = language.languageCode
    }

    // --- Save through SessionManager
    private fun saveLanguage(lang: LanguageRoot) {
        SessionManager.putLanguage(lang)
    }

    // --- Retrieve saved or default
    private fun getSavedLanguage(): String {
        // Falls back to "en" when the saved language has no code.
        return SessionManager.getLanguage().languageCode ?: "en"
    }

    // --- Apply the current language to the given context
    fun applyLanguage(context: Context): Context {
        val locale = Locale(_currentLanguage.value)
        // Changes the default locale for the whole process, not only for the returned context.
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        return context.createConfigurationContext(config)
    }
}
