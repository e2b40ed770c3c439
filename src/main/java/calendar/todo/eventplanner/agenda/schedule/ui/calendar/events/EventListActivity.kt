/*
 * Lists every calendar event, grouped under its start date, and on each data update scrolls to
 * today's date or else the next future date. initView builds the adapter and divider decoration,
 * then starts a lifecycle-bound collector on calendarViewModel.allEvents. Each emission is grouped
 * on Dispatchers.Default and handed to the adapter on the main thread. Edit taps, from the row or
 * from the details sheet, send the event as JSON under the "data" extra to
 * CreateUpdateEventActivity. Delete from the details sheet goes to calendarViewModel.deleteEvent.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.events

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
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityEventListBinding
import calendar.todo.eventplanner.agenda.schedule.presentation.CalendarViewModel
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.component.EventDetails
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.adapter.MonthAgendaAdapter
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.model.DateWithEvents
import calendar.todo.eventplanner.agenda.schedule.ui.event.CreateUpdateEventActivity
import calendar.todo.eventplanner.agenda.schedule.ui.reminder.screen.ListType
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toLocalDate
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.dpToPx
import calendar.todo.eventplanner.agenda.schedule.utils.helper.NoLastDividerDecoration
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDate
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity

/**
 * The Hilt plugin generates Hilt_EventListActivity as this class's superclass, and that class
 * extends BaseActivity as named in the annotation.
 */
@AndroidEntryPoint(BaseActivity::class)
class EventListActivity : Hilt_EventListActivity<ActivityEventListBinding>() {

    /**
     * Assigned only in initView, so reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: MonthAgendaAdapter

    /**
     * Scoped to this activity, so the same view model instance survives configuration changes.
     */
    private val calendarViewModel: CalendarViewModel by viewModels()

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityEventListBinding =
        ActivityEventListBinding.inflate(layoutInflater)

    override fun initView() {
        MainApplication.instance.logFirebaseEvent(this.javaClass.simpleName)

        AdShowHelper.showBannerAd(this, binding.adFrameLayout)
        // Only the exact string "callback_edit" opens the editor. Any other callback string opens
        // the details sheet for that item.
        adapter = MonthAgendaAdapter(ListType.EVENTS) { callback, item ->
            if (callback == "callback_edit") {
                val intent = Intent(this@EventListActivity, CreateUpdateEventActivity::class.java)
                // The editor receives the whole entity as a Gson JSON string.
                val data = Gson().toJson(item)
                intent.putExtra("data", data)
                startActivity(intent)
                AdShowHelper.showInterCountAd(this@EventListActivity)
            } else {
                openEventDetails(item)
            }
        }


        binding.rv.adapter = adapter
        // The !! throws if the divider drawable cannot be loaded.
        val drawable = ContextCompat.getDrawable(this, R.drawable.divider)!!
        val itemDecoration =
            NoLastDividerDecoration(
                drawable, dpToPx(8)
            )

        binding.rv.addItemDecoration(itemDecoration)

        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarts from
            // scratch on return, so updates are not applied while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                calendarViewModel.allEvents.collect { allEvents ->
                    withContext(Dispatchers.Default) {
                        val eventsMap: MutableMap<LocalDate, MutableList<CalendarEventEntity>> =
                            mutableMapOf()

                        // Events are keyed by the date of startTime only, so a 9:00 and an 18:00
                        // event on the same day share one list, in their allEvents order.
                        allEvents.forEach { event ->
                            val eventDate = event.startTime.toLocalDate()
                            eventsMap.getOrPut(eventDate) { mutableListOf() }.add(event)
                        }

                        // Dates come out in ascending order. An empty allEvents yields an empty
                        // list, which still clears the adapter.
                        val adapterList = eventsMap.keys
                            .sorted()
                            .map { date ->
                                DateWithEvents(
                                    date = date,
                                    events = eventsMap[date].orEmpty()
                                )
                            }
                        // View and adapter calls must run on the main thread, hence this switch
                        // back.
                        withContext(Dispatchers.Main){
                            binding.noDataLayout.visibility =
                                if (allEvents.isNotEmpty()) View.GONE else View.VISIBLE
                            // The commit callback runs after the diff is applied, so the indices
                            // found in adapterList match adapter positions.
                            adapter.submitList(adapterList) {
                                // automatic scroll to today's date if exists
                                val today = System.currentTimeMillis().toLocalDate()
                                val indexOfToday = adapterList.indexOfFirst { it.date == today }

                                // If today has no events, the list scrolls to the first later
                                // date. If every date is in the past, no scroll happens.
                                if (indexOfToday != -1) {
                                    binding.rv.scrollToPosition(indexOfToday)
                                } else {
                                    val nextEventIndex =
                                        adapterList.indexOfFirst { it.date > today }

                                    if (nextEventIndex != -1) {
                                        binding.rv.scrollToPosition(nextEventIndex)
                                    }
                                }
                            }
                        }

                    }

                }

            }
        }
    }

    private fun openEventDetails(calendarEventEntity: CalendarEventEntity) {
        // The edit callback repeats the row edit path for this entity. "callback_delete" asks the
        // view model to delete it, and any other string is ignored.
        EventDetails.showEventDetails(this@EventListActivity, calendarEventEntity, callbacks = {
            if (it == "callback_edit") {
                val intent = Intent(this@EventListActivity, CreateUpdateEventActivity::class.java)
                val data = Gson().toJson(calendarEventEntity)
                intent.putExtra("data", data)
                startActivity(intent)
                AdShowHelper.showInterCountAd(this@EventListActivity)
            } else if (it == "callback_delete") {
                // Delete event
                calendarViewModel.deleteEvent(calendarEventEntity)
            }

        })
    }

    override fun initListener() {
        binding.btnBack.setOnClickListener {
            // Closes only this screen. The view model's collector is cancelled along with
            // lifecycleScope.
            finish()
        }
        binding.btnEvent.setOnClickListener {
            // Opens the editor without a "data" extra, unlike both edit paths, then shows the
            // interstitial ad after the editor has been launched.
            startActivity(Intent(this, CreateUpdateEventActivity::class.java))
            AdShowHelper.showInterCountAd(this)
        }
    }

}
