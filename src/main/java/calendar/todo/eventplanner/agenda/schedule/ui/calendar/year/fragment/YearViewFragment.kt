/*
 * Shows a horizontally scrolling list of years and keeps an activity-scoped shared view model in
 * step with it. initView builds the adapter, snap helper and scroll listener, then jumps to the
 * current year. Each scroll then reports the snapped year as a title. initListener jumps to a year
 * on the view model's today and go-to events. Month taps from the adapter return through
 * onClickMonth and go to the view model.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.year.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import calendar.todo.eventplanner.agenda.schedule.databinding.FragmentYearBinding
import calendar.todo.eventplanner.agenda.schedule.presentation.SharedViewModel
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.month.MonthClickListener
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.year.adapter.YearViewAdapter
import dagger.hilt.android.AndroidEntryPoint
import org.joda.time.DateTime
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseFragment

@AndroidEntryPoint(BaseFragment::class)
class YearViewFragment : Hilt_YearViewFragment<FragmentYearBinding>(),
    MonthClickListener {

    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Set in initView. The scroll listener and selectFirstDisplayedYear both read it, so initView
     * must run before either of them.
     */
    lateinit var yearViewAdapter: YearViewAdapter

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentYearBinding {
        // The binding is not attached here, because the fragment adds the returned view to the
        // container itself.
        return FragmentYearBinding.inflate(inflater, container, false);
    }

    override fun initView(view: View) {
        yearViewAdapter = YearViewAdapter(requireActivity())
        yearViewAdapter.setMonthClickListener(this)

        val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        manager.isSmoothScrollbarEnabled = true
        binding.yearListView.layoutManager = manager
        binding.yearListView.setHasFixedSize(true)
        binding.yearListView.adapter = yearViewAdapter

        // Snaps to the first visible item, or the next/previous one depending on fling direction
        val snapHelper: LinearSnapHelper = object : LinearSnapHelper() {
            // When scrolling horizontally, a fling with positive velocityX moves to the item after
            // the first visible one; otherwise the list stays on the first visible one. The result
            // is clamped to 0..itemCount-1. For example, with 10 years and first visible 9, a
            // forward fling gives min(9, 10) = 9.
            override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager,
                velocityX: Int,
                velocityY: Int
            ): Int {
                if (layoutManager !is LinearLayoutManager) {
                    return RecyclerView.NO_POSITION
                }
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                    return RecyclerView.NO_POSITION
                }
                var snapPosition = firstVisibleItemPosition
                if (layoutManager.canScrollHorizontally()) {
                    if (velocityX > 0) {
                        snapPosition = firstVisibleItemPosition + 1
                    }
                } else if (layoutManager.canScrollVertically()) {
                    if (velocityY > 0) {
                        snapPosition = firstVisibleItemPosition + 1
                    } else {
                        snapPosition = firstVisibleItemPosition - 1
                    }
                }
                return min(
                    layoutManager.itemCount - 1,
                    max(snapPosition, 0)
                )
            }
        }
        snapHelper.attachToRecyclerView(binding.yearListView)
        binding.yearListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This runs on every scroll step. When no snap view is found yet, the title is
                // left unchanged.
                val snapView: View? = snapHelper.findSnapView(manager)
                if (snapView == null) {
                    return
                }
                val position = manager.getPosition(snapView)
                val yearName = yearViewAdapter.getYearName(position)
                sharedViewModel.sendDateTitle(yearName.toString())
            }
        })

        selectFirstDisplayedYear()

    }

    override fun initListener(view: View) {
        // Observed with the view as owner, so a new view does not add another observer.
        sharedViewModel.clickToday.observe(viewLifecycleOwner) {
            selectFirstDisplayedYear();
        }

        // LiveData hands its latest value to a new observer, so the current value is read before
        // observing. The check below compares by identity, so only that same Calendar object is
        // skipped. A new Calendar with the same date still moves the list.
        val earlierGoto = sharedViewModel.gotoSpecified.value
        sharedViewModel.gotoSpecified.observe(
            viewLifecycleOwner

        ) { calendar: Calendar ->
            // A Go-to picked before this view was opened is replayed to it; it is not for this view.
            if (calendar === earlierGoto) return@observe
            selectFirstDisplayedYear(calendar[Calendar.YEAR]);
        }

    }

    /**
     * The year defaults to the current one from Joda DateTime, and a negative adapter position is
     * ignored. The list scrolls to the year before and then to the year itself. Each call is
     * guarded separately, so a failure in one still lets the other run.
     */
    private fun selectFirstDisplayedYear(currentYear: Int = DateTime().year) {
        val position = yearViewAdapter.getYearPosition(currentYear)
        if (position > -1) {
            try {
                binding.yearListView.scrollToPosition(position - 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                binding.yearListView.scrollToPosition(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onClickMonth(year: Int, month: Int) {
        // The pair holds month first and year second, the reverse of this method's parameter
        // order.
        sharedViewModel.sendClickFromYear(Pair(month, year))
    }
}
