/*
 * Lets the user turn individual device calendar sources on or off. initView loads the sources
 * through CalendarHelper on the calling thread, then on an IO coroutine reads the saved enabled
 * states from CalendarViewModel and copies them onto the loaded sources. Only after that does it
 * switch to the main thread and attach AccountSettingAdapter, so the list always first appears
 * with the saved states. Each toggle in the adapter is written back through
 * CalendarViewModel.enableCalendar.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.setting.screen

import android.util.Log
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityAccountSettingBinding
import calendar.todo.eventplanner.agenda.schedule.presentation.CalendarViewModel
import calendar.todo.eventplanner.agenda.schedule.ui.setting.adapter.AccountSettingAdapter
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.dpToPx
import calendar.todo.eventplanner.agenda.schedule.utils.helper.CalendarHelper
import calendar.todo.eventplanner.agenda.schedule.utils.helper.NoLastDividerDecoration
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(BaseActivity::class)
class AccountSettingActivity : Hilt_AccountSettingActivity<ActivityAccountSettingBinding>() {
    private val calendarViewModel: CalendarViewModel by viewModels()

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityAccountSettingBinding {
        return ActivityAccountSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        MainApplication.instance.logFirebaseEvent(javaClass.simpleName)
        // These source objects are changed in place by the IO loop below and then handed to the
        // adapter, so the adapter shows whatever isEnabled values the loop left on them.
        val calendarSources = CalendarHelper.fetchCalendarSources(this, contentResolver)

        val divider = ContextCompat.getDrawable(this, R.drawable.divider)!!
        // The same 8 dp value is passed for both margin arguments of the divider decoration.
        val margin = dpToPx(8)
        binding.rv.addItemDecoration(NoLastDividerDecoration(divider, margin, margin))

        // The view model lookup runs on Dispatchers.IO so it stays off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val calendarEnabledStateList = calendarViewModel.getAllCalendarEnabledStates()
            Log.d(TAG, "initView: calendarSources = $calendarEnabledStateList")

            // Apply the stored enabled state to every source with the same calendar id
            for (source in calendarEnabledStateList) {
                // Every saved state is checked against every source. If the saved list holds two
                // entries for one calendarId, the later entry wins.
                calendarSources.forEach {
                    if (it.calendarId == source.calendarId) {
                        it.isEnabled = source.isEnabled
                    }
                }
            }
            // The adapter has to be attached on the main thread, after the merge is done.
            withContext(Dispatchers.Main) {
                binding.rv.adapter = AccountSettingAdapter(calendarSources) {
                    // The callback's item is passed on with its current isEnabled value, so the
                    // adapter must flip that flag before it calls back.
                    calendarViewModel.enableCalendar(it.calendarId, it.isEnabled)
                }
            }
        }
    }

    override fun initListener() {
        binding.btnBack.setOnClickListener {
            finish()
        }
    }
}
