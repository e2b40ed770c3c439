/*
 * Shows one month as a grid (monthAgendaView) above a list of that period's events grouped by day
 * (agendaRv). Each date range, whether the starting month, a tapped day or a month swiped to,
 * starts one lifecycle-bound collection of calendarViewModel.getFilteredEventsFlow. Before
 * starting, it cancels the previous collection held in eventsJob. Every emission goes through
 * setAdapterData, which groups the events by day and hands them to the adapter. The
 * activity-scoped sharedViewModel feeds the grid the full event list and relays go-to and today
 * requests, and this screen reports the month title back through it.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.fragment

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.FragmentMonthAgendaBinding
import calendar.todo.eventplanner.agenda.schedule.presentation.CalendarViewModel
import calendar.todo.eventplanner.agenda.schedule.presentation.SharedViewModel
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.component.EventDetails
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.adapter.MonthAgendaAdapter
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.model.DateWithEvents
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.view.MonthAgendaView
import calendar.todo.eventplanner.agenda.schedule.ui.event.CreateUpdateEventActivity
import calendar.todo.eventplanner.agenda.schedule.ui.reminder.screen.ListType
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toLocalDate
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toMonthYearString
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toMonthYearStringShort
import calendar.todo.eventplanner.agenda.schedule.utils.extension.view.addNoLastDivider
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseFragment

/**
 * Both view models are obtained with activityViewModels, so they are shared with the hosting
 * activity and any other fragment there, not owned by this screen.
 */
@AndroidEntryPoint(BaseFragment::class)
class MonthAgendaFragment: Hilt_MonthAgendaFragment<FragmentMonthAgendaBinding>() {

    /**
     * Must be assigned before any collection reaches setAdapterData, which uses it; initView
     * assigns it before calling setupEnvironment.
     */
    private lateinit var adapter: MonthAgendaAdapter
    /**
     * Holds the only range collection meant to be running; each new range cancels it first, so
     * results for an older range cannot replace the list after a newer one.
     */
    private var eventsJob: Job? = null
    internal val sharedViewModel: SharedViewModel by activityViewModels()
    internal val calendarViewModel: CalendarViewModel by activityViewModels()
    /**
     * Zero-based month from the navigation arguments, as shown by the +1 when the Joda date is
     * built.
     */
    private var month = 0
    private var year = 0

    private val args: MonthAgendaFragmentArgs by navArgs()


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMonthAgendaBinding {
        return FragmentMonthAgendaBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View) {
        year = args.year
        month = args.month

         // Joda months are 1-based, so args.month 0 becomes month 1; day 1 is used because only
         // the month and year reach the title.
         val date = org.joda.time.LocalDate(year, month + 1, 1)

        sharedViewModel.sendDateTitle(date.toMonthYearString())
        // The adapter reports a type string with the event: "callback_edit" opens the editor, and
        // every other type opens the details dialog.
        adapter = MonthAgendaAdapter(ListType.AGENDA_EVENTS) { type, event ->
            when (type) {
                "callback_edit" -> {
                    val intent = Intent(requireActivity(), CreateUpdateEventActivity::class.java)
                    // The editor receives the entity serialized to JSON with Gson under the "data"
                    // extra.
                    intent.putExtra("data", Gson().toJson(event))
                    startActivity(intent)
                    AdShowHelper.showInterCountAd(requireActivity())
                }
                else -> openEventDetails(event)
            }
        }
        binding.agendaRv.adapter = adapter
        binding.agendaRv.addNoLastDivider(8, 0)
        // Runs last so the adapter is already in place when the first emission arrives.
        setupEnvironment()
    }

    private fun openEventDetails(event: CalendarEventEntity) {
        // The details dialog reuses the editor path for "callback_edit", forwards
        // "callback_delete" to the view model, and ignores any other callback string.
        EventDetails.showEventDetails(
            requireActivity(), event,
        ) { callback ->
            when (callback) {
                "callback_edit" -> {
                    val intent = Intent(requireActivity(), CreateUpdateEventActivity::class.java)
                    intent.putExtra("data", Gson().toJson(event))
                    startActivity(intent)
                    AdShowHelper.showInterCountAd(requireActivity())
                }
                "callback_delete" -> {
                    calendarViewModel.deleteEvent(event)
                }
            }
        }
    }

    override fun initListener(view: View) {
        // repeatOnLifecycle stops collecting when the view drops below STARTED and starts again on
        // return, and collectLatest drops work on a list once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sharedViewModel.events.collectLatest { allEvents ->
                    withContext(Dispatchers.Main) {
                        // The grid gets every event in the shared list, not only the filtered
                        // range shown in the list below.
                        binding.monthAgendaView.setEvents(allEvents.toMutableList())
                    }
                }
            }
        }
        // Observed with the view as owner, so this observer lasts as long as the view and a new
        // view does not add another.
        val earlierGoto = sharedViewModel.gotoSpecified.value
        sharedViewModel.gotoSpecified.observe(viewLifecycleOwner) { selectedCalendar ->
            // A Go-to picked before this view was opened is replayed to it; it is not for this view.
            if (selectedCalendar === earlierGoto) return@observe
            // Calendar.MONTH is zero-based while goToMonth is given a 1-based month, so a Calendar
            // month of 11 is passed as 12.
            binding.monthAgendaView.goToMonth(
                selectedCalendar.get(
                    Calendar.YEAR
                ), selectedCalendar.get(
                    Calendar.MONTH
                ) + 1, true
            )
            // The title uses the short month-year format here, while initView uses the long one.
            sharedViewModel.sendDateTitle(
                selectedCalendar.timeInMillis.toMonthYearStringShort()
            )
        }
        sharedViewModel.clickToday.observe(viewLifecycleOwner) {
            binding.monthAgendaView.goToCurrentMonth()
        }
        // A left swipe slides the rows in from the right and a right swipe from the left; the
        // animation is set again on each swipe and scheduled so it plays on the next layout pass.
        binding.monthAgendaView.setSwipeDirectionListener(object :
            MonthAgendaView.SwipeDirectionListener {
            override fun onSwipeLeft() {
                val animation = AnimationUtils.loadLayoutAnimation(
                    context,
                    R.anim.layout_animation_slide_in_right
                )
                binding.agendaRv.layoutAnimation = animation
                binding.agendaRv.scheduleLayoutAnimation()
            }

            override fun onSwipeRight() {
                val animation = AnimationUtils.loadLayoutAnimation(
                    context,
                    R.anim.layout_animation_slide_in_left
                )
                binding.agendaRv.layoutAnimation = animation
                binding.agendaRv.scheduleLayoutAnimation()
            }
        })
        binding.monthAgendaView.setDateSelector(object : MonthAgendaView.DateSelector {
            // A tapped day is queried as a one-day range, with the same date as both start and
            // end.
            override fun onDateClicked(selectedDate: LocalDate) {
                selectedDate?.let {
                    eventsJob?.cancel()
                    // This replaces the month collection, so the list shows only that day until
                    // the month changes again.
                    eventsJob = viewLifecycleOwner.lifecycleScope.launch {
                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            calendarViewModel.getFilteredEventsFlow(it, it).collectLatest { allEvents ->
                                withContext(Dispatchers.Main) {
                                    setAdapterData(allEvents)
                                }
                            }
                        }
                    }
                }
            }
        })
        binding.monthAgendaView.setMonthChanger(object : MonthAgendaView.MonthChanger {

            // The range covers the whole month: lengthOfMonth gives 30 for a 30-day month and 29
            // for a leap-year February.
            override fun onMonthChanged(changedMonth: LocalDate) {
                val startDate = changedMonth.withDayOfMonth(1)
                val endDate = changedMonth.withDayOfMonth(changedMonth.lengthOfMonth())
                eventsJob?.cancel()
                eventsJob = viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        calendarViewModel.getFilteredEventsFlow(startDate, endDate).collectLatest { allEvents ->
                            withContext(Dispatchers.Main) {
                                setAdapterData(allEvents)
                            }
                        }
                    }
                }
                // The title changes at once and does not wait for the new events to load.
                sharedViewModel.sendDateTitle(changedMonth.toMonthYearStringShort())
            }

        })
    }

    /**
     * Loads the month containing today's date on the device clock.
     */
    private fun setupEnvironment() {
        val today = LocalDate.now()
        val startDate = today.withDayOfMonth(1)
        val endDate = today.withDayOfMonth(today.lengthOfMonth())
        eventsJob?.cancel()
        eventsJob = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                calendarViewModel
                    .getFilteredEventsFlow(startDate, endDate).collect { allEvents ->
                    withContext(Dispatchers.Main) {
                        setAdapterData(allEvents)
                    }
                }
            }
        }
    }

    /**
     * Groups events by the local date of startTime; toSortedMap orders the days ascending, and
     * events within a day keep their incoming order. An empty input shows noDataLayout and submits
     * an empty list.
     */
    internal fun setAdapterData(allEvents: List<CalendarEventEntity>) {
        binding.noDataLayout.visibility = if (allEvents.isEmpty()) View.VISIBLE else View.GONE
        val eventsByDate = allEvents.groupBy { it.startTime.toLocalDate() }
        val listData = eventsByDate.toSortedMap()
            .map { (date, events) ->
                DateWithEvents(date, events)
            }
        // The scroll runs in the submit callback, after the new list is applied, so the indexes
        // match the rows on screen.
        adapter.submitList(listData) {
            // Scroll to today's entry, or else to the first upcoming date
            val todayDate = System.currentTimeMillis().toLocalDate()

            val todayIndex = listData.indexOfFirst { it.date == todayDate }

            if (todayIndex != -1) {
                Log.d(TAG, "initView: todayIndex = $todayIndex")
                binding.agendaRv.scrollToPosition(todayIndex)
            } else {
                // With no entry for today, the first later date is chosen: for the days before and
                // after today it picks index 1. If every date is past, the position stays
                // unchanged.
                val firstFutureIndex = listData.indexOfFirst { it.date > todayDate }
                if (firstFutureIndex != -1) {
                    binding.agendaRv.scrollToPosition(firstFutureIndex)
                }
            }
        }
    }

    /**
     * The preference is read on every resume, so a change made elsewhere applies on return; a
     * missing or unknown value falls back to Sunday.
     */
    override fun onResume() {
        super.onResume()
        val firstWeekDay = when(SessionManager.getString("firstDayWeek")) {
            "Sunday" -> MonthAgendaView.FirstDayOfWeek.SUNDAY
            "Monday" -> MonthAgendaView.FirstDayOfWeek.MONDAY
            "Saturday" -> MonthAgendaView.FirstDayOfWeek.SATURDAY
            else -> MonthAgendaView.FirstDayOfWeek.SUNDAY
        }
        binding.monthAgendaView.setFirstDayOfWeek(firstWeekDay)
    }
}
