/*
 * Shows calendar events in a WeekView whose column count and start date come from the navigation
 * arguments. While the view is resumed, events from the activity-scoped shared view model are
 * stored in allEvents and the view is told to reload; onMonthChange then answers each year/month
 * query from that list. Today and go-to signals from the shared view model re-run setWeekView.
 * Scrolling sends a header title back to the shared view model, and tapping an event opens its
 * details, which can route to editing or deletion.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.week.fragment

import android.content.Intent
import android.graphics.RectF
import android.graphics.Typeface
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.FragmentWeekBinding
import calendar.todo.eventplanner.agenda.schedule.presentation.CalendarViewModel
import calendar.todo.eventplanner.agenda.schedule.presentation.SharedViewModel
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.component.EventDetails
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.week.utils.DateTimeInterpreter
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.week.utils.MonthLoader
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.week.view.WeekView
import calendar.todo.eventplanner.agenda.schedule.ui.event.CreateUpdateEventActivity
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toLocalDate
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseFragment

@AndroidEntryPoint(BaseFragment::class)
class WeekViewFragment :
    Hilt_WeekViewFragment<FragmentWeekBinding>(),
    MonthLoader.MonthChangeListener,
    WeekView.ScrollListener,
    WeekView.EmptyViewLongPressListener,
    WeekView.EventClickListener,
    WeekView.EmptyViewClickListener {
    private val sharedViewModel by activityViewModels<SharedViewModel>()
    private val calendarViewModel by activityViewModels<CalendarViewModel>()
    private val args by navArgs<WeekViewFragmentArgs>()
    /**
     * Copied from the arguments in initView; onFirstVisibleDayChanged picks its title format from
     * it: 1, 7, or any other count.
     */
    private var daysCount = 0
    /**
     * Set in initView and consumed by the first onResume, which clears it so later resumes do not
     * jump back.
     */
    private var openedDate: LocalDate? = null
    /**
     * Latest list emitted by the shared flow, empty until the first emission; onMonthChange
     * filters this list rather than querying storage.
     */
    var allEvents: List<CalendarEventEntity> = emptyList()
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentWeekBinding = FragmentWeekBinding.inflate(inflater, container, false)

    override fun initView(view: View) {
        daysCount = args.daysCount
        val date = args.date
        // Collection is tied to the view lifecycle and restarts each time the view reaches
        // RESUMED, so it stops while paused and picks up the current list again on return.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                sharedViewModel.events.collect {
                    withContext(Dispatchers.Main) {
                        allEvents = it
                        notifyWeekView()
                    }
                }
            }
        }
        // LocalDate.parse accepts only ISO yyyy-MM-dd text and throws on anything else; the parsed
        // date is also stored for onResume.
        setWeekView(daysCount, LocalDate.parse(date).also { openedDate = it })
    }

    override fun onMonthChange(
        newYear: Int,
        newMonth: Int,
    ): List<CalendarEventEntity> {
        // newMonth is 1-based here, since LocalDate.of rejects values outside 1–12; for February
        // of a leap year endDate becomes day 29.
        val startDate = LocalDate.of(newYear, newMonth, 1)
        val endDate = startDate.withDayOfMonth(startDate.lengthOfMonth())
        val filteredList = mutableListOf<CalendarEventEntity>()
        if (allEvents.isNotEmpty()) {
            // Only the start time decides membership, converted in the system zone, so an event
            // running past the month's end is returned only for the month it starts in; both range
            // ends are inclusive.
            allEvents.forEach { event ->
                val eventDate =
                    Instant
                        .ofEpochMilli(event.startTime)
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate()
                if ((startDate..endDate).contains(eventDate)) {
                    filteredList.add(event)
                }
            }
        }
        return filteredList
    }

    override fun initListener(view: View) {
        // No date is passed, so setWeekView falls back to its default of today.
        sharedViewModel.clickToday.observe(viewLifecycleOwner) {
            setWeekView(daysCount)
        }
        sharedViewModel.gotoSpecified.observe(viewLifecycleOwner) {
            setWeekView(daysCount, it.toLocalDate())
        }
    }

    /**
     * Each call reapplies the visible day count, text size, fonts, shadow, date interpreter and
     * all listeners, besides moving to currentDate.
     */
    private fun setWeekView(
        count: Int,
        currentDate: LocalDate = LocalDate.now(),
    ) {
        binding.weekView.run {
            setNumberOfVisibleDays(count)
            setTextSize(resources.getDimension(R.dimen._13sp).toInt())
            // The instance keeps the current time of day, and only the day, month and year are
            // replaced; Calendar months are 0-based, so March (3) is stored as 2.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.DAY_OF_MONTH, currentDate.dayOfMonth)
            calendar.set(Calendar.MONTH, currentDate.monthValue - 1)
            calendar.set(Calendar.YEAR, currentDate.year)
            goToDate(calendar)
            setShadow(binding.myShadow)
            setFont(ResourcesCompat.getFont(requireActivity(), R.font.poppins_regular), Typeface.NORMAL)
            setFont(ResourcesCompat.getFont(requireActivity(), R.font.poppins_medium), Typeface.BOLD)
            setMonthChangeListener(this@WeekViewFragment)
            setOnEventClickListener(this@WeekViewFragment)
            setEmptyViewClickListener(this@WeekViewFragment)
            setEmptyViewLongPressListener(this@WeekViewFragment)
            setScrollListener(this@WeekViewFragment)
            setupDateTimeInterpreter()
        }
    }

    override fun onFirstVisibleDayChanged(
        newFirstVisibleDay: Calendar?,
        oldFirstVisibleDay: Calendar,
    ) {
        // A null first day is ignored, and no title is sent.
        newFirstVisibleDay?.also {
            val title =
                when (daysCount) {
                    1 -> {
                        // shortWeekdays is indexed directly by DAY_OF_WEEK (1 for Sunday to 7 for
                        // Saturday), which gives a title like "Tue, March 5".
                        DateFormatSymbols().apply {}.shortWeekdays[it.get(Calendar.DAY_OF_WEEK)] +
                            ", " +
                            DateFormat.format("MMMM d", it).toString()
                    }

                    7 -> {
                        // Both clones keep the view's own Calendar from being shifted; adding 6
                        // days gives an inclusive seven-day span such as "Mar 3 – Mar 9".
                        val date = it.clone() as Calendar
                        val endCalendar = it.clone() as Calendar
                        endCalendar.add(Calendar.DAY_OF_MONTH, 6)
                        DateFormat.format(
                            "MMM d",
                            date,
                        ).toString() + " \u2013 " + DateFormat.format("MMM d", endCalendar).toString()
                    }

                    else -> {
                        // For other column counts, the title is the full month name, with the year
                        // appended only when it differs from the current year, for example
                        // "January 2023".
                        val currentCalendar = Calendar.getInstance()
                        val currentYear = currentCalendar.get(Calendar.YEAR)
                        val targetYear = it.get(Calendar.YEAR)
                        val symbols = DateFormatSymbols()
                        var monText = symbols.months[it.get(Calendar.MONTH)]
                        if (targetYear != currentYear) monText += " $targetYear"
                        monText
                    }
                }
            sharedViewModel.sendDateTitle(title)
        }
    }

    /**
     * This will allow for displaying a custom row and column label text
     */
    private fun setupDateTimeInterpreter() {
        binding.weekView.setDateTimeInterpreter(
            object : DateTimeInterpreter {
                // Date cells show only the day-of-month number.
                override fun interpretDate(date: Calendar): String = date[Calendar.DAY_OF_MONTH].toString()

                // Hours are passed through unchanged.
                override fun interpretTime(hour: Int): Int = hour

                override fun interpretDay(date: Calendar): String {
                    val dayOfWeek = SimpleDateFormat("EEE", Locale.getDefault()).format(date.time)
                    // With seven columns the abbreviated weekday is cut to its first letter, so
                    // "Tue" becomes "T"; other counts show the whole abbreviation in upper case.
                    return if (binding.weekView.numberOfVisibleDays == 7) {
                        dayOfWeek[0].toString().uppercase(Locale.getDefault())
                    } else {
                        dayOfWeek.uppercase(Locale.getDefault())
                    }
                }
            },
        )
    }

    override fun onEventClick(
        event: CalendarEventEntity?,
        eventRect: RectF?,
    ) {
        // A null event is ignored. The details sheet reports the chosen action through a string
        // key, and keys other than the two handled below do nothing.
        event?.let {
            EventDetails.showEventDetails(requireActivity(), event) {
                if (it == "callback_edit") {
                    val intent = Intent(requireActivity(), CreateUpdateEventActivity::class.java)
                    // The edit screen receives the whole event serialized as JSON under the "data"
                    // extra.
                    intent.putExtra("data", Gson().toJson(event))
                    startActivity(intent)
                    AdShowHelper.showInterCountAd(requireActivity())
                } else if (it == "callback_delete") {
                    calendarViewModel.deleteEvent(event)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first day of the week is read again on every resume, so a changed setting takes
        // effect. On its first resume the view moves to the date it was opened on, also over a
        // Today or Go-to that the shared view model replays to a newly opened view; later resumes
        // keep the day the user moved to.
        binding.weekView.updateFirstDayOfWeek()
        openedDate?.let { setWeekView(daysCount, it) }
        openedDate = null
    }

    /**
     * Called from the collector in initView after allEvents is replaced, so the view asks
     * onMonthChange again.
     */
    fun notifyWeekView() = binding.weekView.notifyDatasetChanged()

    /**
     * Long presses and taps on empty slots have no effect in this fragment.
     */
    override fun onEmptyViewLongPress(time: Calendar) {
    }

    override fun onEmptyViewClicked(time: Calendar) {
    }
}
