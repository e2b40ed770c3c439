/*
 * Holds one language choice: flag drawable ID, display name and language code, defaulting to
 * English.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.setting.model

import calendar.todo.eventplanner.agenda.schedule.R

data class LanguageRoot(
    val image: Int = R.drawable.flag_english,
    val languageName: String = "English"
    , val languageCode: String = "en"
)
