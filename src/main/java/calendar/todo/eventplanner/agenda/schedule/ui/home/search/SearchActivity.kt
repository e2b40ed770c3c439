/*
 * Shows the calendar search screen. Text typed into the search field is passed to the shared
 * CalendarViewModel as the query. Its searchResults flow is collected while the activity is
 * started, and each list is sent to the adapter while the empty-state layout is toggled. Tapping a
 * result opens the event details view. Its callback string then either opens the editor with the
 * event as JSON or deletes the event through the view model. The adapter is lateinit and is
 * created in initView, so it must exist before the collector in initListener receives its first
 * list.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.home.search

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivitySearchBinding
import calendar.todo.eventplanner.agenda.schedule.presentation.CalendarViewModel
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.component.EventDetails
import calendar.todo.eventplanner.agenda.schedule.ui.event.CreateUpdateEventActivity
import calendar.todo.eventplanner.agenda.schedule.utils.extension.view.addTextChangedListener
import calendar.todo.eventplanner.agenda.schedule.utils.extension.view.addNoLastDivider
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class SearchActivity : Hilt_SearchActivity<ActivitySearchBinding>() {
    lateinit var adapter: SearchAdapter
    val calendarViewModel: CalendarViewModel by viewModels()
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivitySearchBinding {
        return ActivitySearchBinding.inflate(layoutInflater)
    }

    override fun initView() {
        MainApplication.instance.logFirebaseEvent(javaClass.simpleName)
        AdShowHelper.showBannerAd(this, binding.adFrameLayout)
        // The lambda's `it` is the tapped event. It is reused inside the details callback, so edit
        // and delete both act on the row that was tapped.
        adapter = SearchAdapter() {
            EventDetails.showEventDetails(this, it) { callback ->
                if (callback == "callback_edit") {
                    val intent = Intent(this, CreateUpdateEventActivity::class.java)
                    // The event goes to the editor serialized with Gson under the "data" key, so
                    // the editor has to read the same key.
                    intent.putExtra("data", Gson().toJson(it))
                    startActivity(intent)
                    AdShowHelper.showInterCountAd(this)
                } else if ((callback == "callback_delete")) {
                    // Only the two callback strings checked here do anything. Any other value is
                    // ignored.
                    calendarViewModel.deleteEvent(it)
                }
            }

        }
        binding.rv.addNoLastDivider(vertical = 6, horizontal = 12)
        binding.rv.adapter = adapter
    }

    override fun initListener() {
        binding.apply {
            btnBack.setOnClickListener { finish() }
            etSearch.addTextChangedListener { query ->
                calendarViewModel.setSearchQuery(query)
            }
            btnDeleteAll.setOnClickListener {
                etSearch.setText("")
            }
            lifecycleScope.launch {
                // Collection runs only while the activity is at least STARTED. It is cancelled
                // when the activity goes to the background and restarted when it returns, so the
                // list is not updated off-screen.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    calendarViewModel.searchResults.collect { results ->
                        noDataLayout.isVisible = results.isEmpty()
                        // An empty result list shows the no-data layout and also clears the
                        // adapter.
                        adapter.submitList(results)
                    }
                }
            }
        }
    }
}
