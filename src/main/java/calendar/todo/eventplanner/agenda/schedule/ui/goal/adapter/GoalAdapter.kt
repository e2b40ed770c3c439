/*
 * Binds goal entries to the goal-category row layout, showing each entry's image, title and
 * description, and passes a tapped entry to callback. GoalCategoryAdapter binds the same layout
 * but hides the description.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.goal.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import calendar.todo.eventplanner.agenda.schedule.core.base.BaseAdapter
import calendar.todo.eventplanner.agenda.schedule.data.model.GoalInnerData
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemGoalCategoryBinding

class GoalAdapter(
    dataList: MutableList<GoalInnerData>,
    val callback: (GoalInnerData) -> Unit,

    ) : BaseAdapter<GoalInnerData, ItemGoalCategoryBinding>(dataList) {


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemGoalCategoryBinding {
        return ItemGoalCategoryBinding.inflate(inflater, parent, false)
    }

    override fun bind(binding: ItemGoalCategoryBinding, item: GoalInnerData, position: Int) {
        binding.image.setImageResource(item.image)
        binding.tvTitle.text = item.title
        // VISIBLE is set on every bind so the description shows whatever state the layout starts
        // in, because GoalCategoryAdapter sets this same view to GONE.
        binding.tvDescription.visibility = View.VISIBLE
        binding.tvDescription.text = item.desc
        binding.root.setOnClickListener {
            callback.invoke(item)
        }

    }
}
