/*
 * Shows the task list that is shared through the activity's SharedViewModel and sends row actions
 * to CalendarViewModel. initView attaches the adapter and keeps it in step with the observed list.
 * initListener connects the adapter's callbacks: a changed row is upserted, and a tapped row opens
 * the details sheet, which can edit or delete the task.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.task.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import calendar.todo.eventplanner.agenda.schedule.databinding.FragmentTaskListBinding
import calendar.todo.eventplanner.agenda.schedule.presentation.CalendarViewModel
import calendar.todo.eventplanner.agenda.schedule.presentation.SharedViewModel
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.component.EventDetails
import calendar.todo.eventplanner.agenda.schedule.ui.task.adapter.TaskListAdapter
import calendar.todo.eventplanner.agenda.schedule.ui.task.screen.CreateTaskActivity
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseFragment

@AndroidEntryPoint(BaseFragment::class)
class TaskListFragment : Hilt_TaskListFragment<FragmentTaskListBinding>() {

    /**
     * Both view models are scoped to the activity, so this fragment sees the same list and
     * repository state as the activity's other screens.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private val calendarViewModel: CalendarViewModel by activityViewModels()
    private val adapter = TaskListAdapter()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTaskListBinding =
        FragmentTaskListBinding.inflate(inflater, container, false)

    override fun initView(view: View) {
        binding.rv.adapter = adapter
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is never touched after that.
        sharedViewModel.taskList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // An empty list shows the no-data layout instead of blank rows.
            binding.noDataLayout.isVisible = it.isEmpty()
        }
    }

    override fun initListener(view: View) {
        adapter.onTaskUpdated = { calendarViewModel.upsertTask(it) }
        adapter.onTaskClicked = { task ->
            EventDetails.showTaskDetails(requireActivity(), task) {
                // Only these two callback strings act; any other result from the sheet does
                // nothing.
                if (it == "callback_edit") {
                    // The task is passed as JSON under the "data" extra.
                    startActivity(Intent(requireContext(), CreateTaskActivity::class.java).putExtra("data", Gson().toJson(task)))
                } else if (it == "callback_delete") {
                    calendarViewModel.deleteTask(task)
                }
            }
        }
    }
}
