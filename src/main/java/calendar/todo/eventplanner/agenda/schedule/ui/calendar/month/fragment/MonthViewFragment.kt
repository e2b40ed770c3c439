/*
 * Shows a pageable list of months, one page per month from January 1945 to December 2045, above a
 * weekday header whose order follows a stored first-day-of-week setting. initView reads the target
 * year and month from the nav args, attaches a snap helper and starts setEvents, which builds a
 * new MonthAdapter on every allEvents emission and scrolls to the target month the first time. The
 * scroll listener, the today and go-to events from SharedViewModel and both
 * selectFirstDisplayedMonth overloads all move currentPos, and currentPos decides when a new title
 * is sent through sendDateTitle. onResume refreshes the header labels and redraws the pages.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.month.fragment

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.databinding.FragmentMonthBinding
import calendar.todo.eventplanner.agenda.schedule.presentation.CalendarViewModel
import calendar.todo.eventplanner.agenda.schedule.presentation.SharedViewModel
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.month.adapter.MonthAdapter
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toMonthYearStringShort
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseFragment

@AndroidEntryPoint(BaseFragment::class)
class MonthViewFragment : Hilt_MonthViewFragment<FragmentMonthBinding>() {

    /**
     * Replaced on each allEvents emission and left unset until the first one, which is why other
     * methods check isInitialized before using it.
     */
    lateinit var monthAdapter: MonthAdapter
    /**
     * Scoped to the activity, so titles, clicks and navigation requests pass through the same
     * instance that other fragments of that activity can use.
     */
    internal val sharedViewModel: SharedViewModel by activityViewModels()
    internal val calendarViewModel: CalendarViewModel by activityViewModels()

    private val args: MonthViewFragmentArgs by navArgs()

    /**
     * Target year and zero-based month, as Calendar.MONTH counts them, copied from the nav args;
     * the no-argument selectFirstDisplayedMonth scrolls to them.
     */
    private var year = 0
    private var month = 0
    /**
     * Adapter position of the month on screen. The scroll listener compares the snapped page
     * against it, and adapter rebuilds scroll back to it.
     */
    var currentPos = 0
    /**
     * The seven weekday header labels, filled in onResume; initView must have assigned this before
     * onResume reads it.
     */
    private lateinit var textViewArray: Array<TextView>

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentMonthBinding = FragmentMonthBinding.inflate(layoutInflater)


    override fun initView(view: View) {
        year = args.year
        month = args.month
        Log.d(this.TAG, "initView: month = $month , year = $year")
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
        }

        textViewArray = arrayOf(
            view.findViewById(R.id.day1),
            view.findViewById(R.id.day2),
            view.findViewById(R.id.day3),
            view.findViewById(R.id.day4),
            view.findViewById(R.id.day5),
            view.findViewById(R.id.day6),
            view.findViewById(R.id.day7)
        )


        // Makes a fling settle on a single page. The same helper is used in the listener below to
        // find which page that is.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.monthListView)
        setEvents()

        binding.monthListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The cast requires the list to use a LinearLayoutManager; any other layout
                    // manager would throw here.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // May be null when no page is laid out, in which case nothing is updated.
                    val centerView = snapHelper.findSnapView(layoutManager)
                    if (centerView != null) {
                        val pos = layoutManager.getPosition(centerView)
                        // The title is only pushed when the snapped page differs from currentPos,
                        // which every scroll to a month, swiped or not, keeps up to date.
                        if (pos != currentPos) {
                            currentPos = pos
                            val currentMonth = monthAdapter.getTitle(currentPos)
                            Log.d(TAG, "onScrollStateChanged: currentMonth = $currentMonth")
                            sharedViewModel.sendDateTitle(currentMonth)
                        }
                    }
                }
            }
        })
    }

    /**
     * Built when the fragment object is constructed, before any view exists. There are 101 years
     * of 12 months each, giving 1212 entries with index 0 for January 1945, and every adapter
     * built in setEvents shares this list.
     */
    val monthList: List<Calendar> = buildListOfMonths()

    // First day of every month from January 1945 to December 2045
    private fun buildListOfMonths(): List<Calendar> {
        val months = mutableListOf<Calendar>()
        for (year in 1945..2045) {
            for (month in 0..11) {
                // Only year, month and day are set, so each entry keeps the time of day at which
                // the list was built.
                months.add(
                    Calendar.getInstance().apply {
                        set(Calendar.YEAR, year)
                        set(Calendar.MONTH, month)
                        set(Calendar.DAY_OF_MONTH, 1)
                    }
                )
            }
        }
        return months
    }


    override fun initListener(view: View) {
        // These observers are bound to the view, so a new view does not add more. Before the first
        // allEvents emission the adapter is not set, so the event is dropped rather than queued.
        sharedViewModel.clickToday.observe(viewLifecycleOwner, {
            if (this::monthAdapter.isInitialized) {
                // LocalDate months run from 1 to 12, while this takes Calendar's 0 to 11, so March
                // arrives as 3 and is passed as 2.
                selectFirstDisplayedMonth(
                    year = it.year,
                    month = it.monthValue.minus(1)
                )
                // The scroll already set currentPos, so the idle listener sees no change and this
                // line is the only title update for the jump.
                sharedViewModel.sendDateTitle(LocalDate.now().toMonthYearStringShort())
            }
        })

        sharedViewModel.gotoSpecified.observe(viewLifecycleOwner, {
            if (this::monthAdapter.isInitialized) {
                // Calendar.MONTH is already zero-based, so no shift is needed here.
                selectFirstDisplayedMonth(
                    year = it.get(Calendar.YEAR),
                    month = it.get(Calendar.MONTH)
                )
                sharedViewModel.sendDateTitle(it.timeInMillis.toMonthYearStringShort())
            }
        })
    }

    private fun setEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission of allEvents builds a new MonthAdapter over the same monthList. The
                // first scrolls to the month from the nav args; later ones, also the re-collection
                // on returning to STARTED, keep the month the user is on.
                calendarViewModel.allEvents.collect { allEvents ->
                    withContext(Dispatchers.Main) {
                        val keepPosition = this@MonthViewFragment::monthAdapter.isInitialized
                        monthAdapter = MonthAdapter(
                            dataList = monthList,
                            events = allEvents,
                            callback = {
                                sharedViewModel.sendClickFromMonth(it)
                            }
                        )
                        binding.monthListView.adapter = monthAdapter
                        // Neither branch sends a title, because currentPos already matches the
                        // target page and the scroll listener finds no change.
                        if (keepPosition) binding.monthListView.scrollToPosition(currentPos) else selectFirstDisplayedMonth()
                    }
                }
            }
        }
    }

    /**
     * Does nothing before the first adapter exists. After that it redraws every page with the
     * current adapter data.
     */
    fun notifyMonthView() {
        if (this::monthAdapter.isInitialized)
            monthAdapter.notifyDataSetChanged()
    }

    /**
     * Scrolls to the given zero-based month, today's by default, and stores its index in
     * currentPos before scrolling so the idle listener treats it as already current. An index of
     * -1 or below means the month is not in the list, for example year 2050, and then nothing
     * moves.
     */
    private fun selectFirstDisplayedMonth(year: Int = LocalDate.now().year, month: Int = LocalDate.now().monthValue - 1) {
        val index = monthAdapter.getMonthPosition(year, month)
        if (index > -1) {
            currentPos = index
            try {
                // For index 0 this asks for position -1. Each scroll is caught on its own, so a
                // failure here does not stop the second call.
                binding.monthListView.scrollToPosition(index - 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                binding.monthListView.scrollToPosition(index)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This overload uses the year and month taken from the nav args in initView, not today's date.
     * It runs after the first adapter build.
     */
    internal fun selectFirstDisplayedMonth() {
        val index = monthAdapter.getMonthPosition(year, month)
        if (index > -1) {
            currentPos = index
            try {
                binding.monthListView.scrollToPosition(index - 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                binding.monthListView.scrollToPosition(index)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A value of "Monday" gives Mon to Sun and "Saturday" gives Sat to Fri. Any other stored
        // value falls to the last branch, Sun to Sat.
        val startOfWeek: Array<String> = if (SessionManager.getString("firstDayWeek") == "Monday") {
            Array(7) {
                when (it) {
                    0 -> requireActivity().getString(R.string.mon)
                    1 -> requireActivity().getString(R.string.tue)
                    2 -> requireActivity().getString(R.string.wed)
                    3 -> requireActivity().getString(R.string.thu)
                    4 -> requireActivity().getString(R.string.fri)
                    5 -> requireActivity().getString(R.string.sat)
                    else -> requireActivity().getString(R.string.sun)
                }
            }
        } else if (SessionManager.getString("firstDayWeek") == "Saturday") {
            Array(7) {
                when (it) {
                    0 -> requireActivity().getString(R.string.sat)
                    1 -> requireActivity().getString(R.string.sun)
                    2 -> requireActivity().getString(R.string.mon)
                    3 -> requireActivity().getString(R.string.tue)
                    4 -> requireActivity().getString(R.string.wed)
                    5 -> requireActivity().getString(R.string.thu)
                    else -> requireActivity().getString(R.string.fri)
                }
            }
        } else {
            Array(7) {
                when (it) {
                    0 -> requireActivity().getString(R.string.sun)
                    1 -> requireActivity().getString(R.string.mon)
                    2 -> requireActivity().getString(R.string.tue)
                    3 -> requireActivity().getString(R.string.wed)
                    4 -> requireActivity().getString(R.string.thu)
                    5 -> requireActivity().getString(R.string.fri)
                    else -> requireActivity().getString(R.string.sat)
                }
            }
        }
        // Both arrays hold seven entries, so label i goes to the header view day1 through day7 in
        // the same order.
        for (i in textViewArray.indices) {
            if (startOfWeek.isNotEmpty()) {
                textViewArray[i].text = startOfWeek[i]
            }

        }
        // Redraws the month pages after the header labels may have changed order.
        notifyMonthView()

    }

}
