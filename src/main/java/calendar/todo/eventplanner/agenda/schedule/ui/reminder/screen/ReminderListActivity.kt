/*
 * Shows the user's reminders as a list grouped by day, with a detail dialog per reminder that
 * leads to editing or deletion. initView must run before initListener, because the collector
 * submits to the adapter it creates. The collector watches the view model's reminders flow, groups
 * and sorts the items off the main thread, then switches to the main thread to update the list.
 * After each update the list scrolls to today's group, if there is one.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.reminder.screen

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityReminderListBinding
import calendar.todo.eventplanner.agenda.schedule.presentation.CalendarViewModel
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.component.EventDetails
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.model.DateWithReminder
import calendar.todo.eventplanner.agenda.schedule.ui.reminder.adapter.ReminderAdapter
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toLocalDate
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.dpToPx
import calendar.todo.eventplanner.agenda.schedule.utils.helper.NoLastDividerDecoration
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class ReminderListActivity : Hilt_ReminderListActivity<ActivityReminderListBinding>() {

    internal val viewModel: CalendarViewModel by viewModels()

    internal lateinit var adapter: ReminderAdapter

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityReminderListBinding =
        ActivityReminderListBinding.inflate(layoutInflater)

    override fun initView() {
        MainApplication.instance.logFirebaseEvent(javaClass.simpleName)
        AdShowHelper.showBannerAd(this, binding.adFrameLayout)

        // Tapping a reminder opens its detail dialog, which reports the user's choice as a string;
        // any value other than the two handled here does nothing.
        adapter = ReminderAdapter { reminderEntity ->
            EventDetails.showReminderDetails(this, reminderEntity) {
                if (it == "callback_edit") {
                    val intent = Intent(this, CreateReminderActivity::class.java)
                    // The reminder goes to the edit screen as JSON under the "data" key.
                    intent.putExtra("data", Gson().toJson(reminderEntity))
                    startActivity(intent)
                    AdShowHelper.showInterCountAd(this)
                }
                else if (it == "callback_delete") {
                    // Nothing is removed from the adapter here; the list changes only when the
                    // reminders flow emits again.
                    viewModel.deleteReminder(reminderEntity)
                }
            }
        }
        binding.rv.adapter = adapter
        // The non-null assertion throws if the divider drawable cannot be loaded.
        val divider = ContextCompat.getDrawable(this, R.drawable.divider)!!
        val padding = dpToPx(8)
        binding.rv.addItemDecoration(NoLastDividerDecoration(divider, padding))
    }

    override fun initListener() {
        // Collection runs on the IO dispatcher, so grouping stays off the main thread;
        // repeatOnLifecycle stops collecting below STARTED and restarts it when the screen is
        // started again.
        lifecycleScope.launch(Dispatchers.IO) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.reminders.collect { data ->
                    // Group reminders by day, ordered by date
                    val grouped = data
                        .groupBy { it.time.toLocalDate() }
                        .toSortedMap()
                        .map { (date, list) -> DateWithReminder(date, list.toMutableList()) }
                    withContext(Dispatchers.Main) {
                        // Checking the raw list gives the same result as checking the grouped
                        // list, since grouping an empty list yields no groups.
                        binding.noDataLayout.visibility = if (data.isNotEmpty()) View.GONE else View.VISIBLE
                        // The scroll waits for the commit callback, so the index points into the
                        // list the adapter actually shows; with groups for days 3, 5 and 9 and
                        // today being day 5, the index is 1.
                        adapter.submitList(grouped) {
                            val today = System.currentTimeMillis().toLocalDate()
                            val index = grouped.indexOfFirst { it.date == today}
                            if (index != -1) {
                                binding.rv.scrollToPosition(index)
                            }
                        }
                    }
                }
            }
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnReminder.setOnClickListener {
            // Without the "data" extra, the create screen gets no reminder to edit.
            startActivity(Intent(this, CreateReminderActivity::class.java))
            AdShowHelper.showInterCountAd(this)
        }
    }
}
