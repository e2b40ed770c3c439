/*
 * Binds task rows showing a title, a checked-of-total sub-task counter, and either a completion
 * check button or a segmented progress bar. Toggling the task or one of its sub-tasks is reported
 * as a modified copy of the entity through onTaskUpdated. This adapter never edits its own list,
 * so the new state appears only once the owner submits it.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.task.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseListAdapter
import calendar.todo.eventplanner.agenda.schedule.data.model.TaskEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemTaskBinding
import calendar.todo.eventplanner.agenda.schedule.utils.extension.extra.withLeadingZero
import calendar.todo.eventplanner.agenda.schedule.utils.helper.diffCallbackOf

val diffTaskEntityCallback = diffCallbackOf<TaskEntity>(
    areItemsTheSame = { old, new -> old.taskId == new.taskId },
    areContentsTheSame = { old, new -> old == new }
)

class TaskListAdapter : BaseListAdapter<TaskEntity, ItemTaskBinding>(diffTaskEntityCallback) {

    var onTaskClicked: ((TaskEntity) -> Unit)? = null
    var onTaskUpdated: ((TaskEntity) -> Unit)? = null

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemTaskBinding {
        return ItemTaskBinding.inflate(inflater, parent, false)
    }

    override fun bind(binding: ItemTaskBinding, item: TaskEntity, position: Int) {
        binding.tvTitle.text = item.title
        binding.tvIndicator.text = getProgress(item)
        // Exactly one of these two is visible. A task with sub-tasks shows progress, for example 2
        // of 5 filled when two are checked; a task without sub-tasks shows the check button.
        binding.progressSegment.isVisible = item.subTask.isNotEmpty()
        binding.rb.isVisible = item.subTask.isEmpty()
        binding.rb.isChecked = item.isCompleted
        binding.progress.setMaxProgress(item.subTask.size)
        binding.progress.updateProgress(item.subTask.count { it.isChecked })

        binding.rb.setOnClickListener {
            onTaskUpdated?.invoke(item.copy(isCompleted = !item.isCompleted))
        }

        binding.tvTitle.setOnClickListener {
            onTaskClicked?.invoke(item)
        }

        // A new nested adapter is created on every bind. Its callback copies the item as it was
        // bound, replacing only the sub-task list.
        binding.rv.adapter = SubTaskListAdapter { updatedSubTasks ->
            // Update entity with new subtasks
            Log.d("BaseActivity", "bind: updated Sub Task  = $updatedSubTasks")
            onTaskUpdated?.invoke(
                item.copy(
                    subTask = updatedSubTasks
                )
            )
        }.apply {
            submitList(item.subTask)
        }

    }

    // Counts checked and total sub-tasks (for example 2 and 5), formats each with withLeadingZero
    // and joins them with a slash.
    private fun getProgress(item: TaskEntity) =
        item.subTask.filter { it.isChecked }.count().withLeadingZero() + "/" + item.subTask.count().withLeadingZero()
}
