/*
 * Hilt view model that passes a chosen LanguageRoot straight to the injected singleton
 * AppLanguageManager; it keeps no state of its own, so the manager decides what a change does.
 */
package calendar.todo.eventplanner.agenda.schedule.presentation

import androidx.lifecycle.ViewModel
import calendar.todo.eventplanner.agenda.schedule.core.locale.AppLanguageManager
import calendar.todo.eventplanner.agenda.schedule.ui.setting.model.LanguageRoot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LanguageViewModel @Inject constructor(
    private val appLanguageManager: AppLanguageManager
) : ViewModel() {
    fun setLanguage(lang: LanguageRoot) {
        appLanguageManager.setLanguage(lang)
    }
}
