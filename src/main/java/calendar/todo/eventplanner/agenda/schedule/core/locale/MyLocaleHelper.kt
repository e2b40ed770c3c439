/*
 * Derives a context using the language saved in SessionManager, or "en" when none is saved. The
 * locale also becomes the process default, and layout direction follows it, such as right-to-left.
 */
package calendar.todo.eventplanner.agenda.schedule.core.locale

import android.content.Context
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import java.util.Locale

object MyLocaleHelper {

    fun wrapContext(context: Context): Context {
        val language = SessionManager.getLanguage().languageCode ?: "en"
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.setLocale(locale)
        config.setLayoutDirection(locale)            // Updates layout direction
        return context.createConfigurationContext(config)
    }


}
