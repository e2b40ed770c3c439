/*
 * Binds goal categories to the same row layout as GoalAdapter, showing each category's image and
 * name. It hides the description and passes a tapped category to callback.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.goal.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import calendar.todo.eventplanner.agenda.schedule.core.base.BaseAdapter
import calendar.todo.eventplanner.agenda.schedule.data.model.GoalRoot
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemGoalCategoryBinding

class GoalCategoryAdapter(
    dataList: MutableList<GoalRoot>,
    val callback: (GoalRoot) -> Unit,

    ) : BaseAdapter<GoalRoot, ItemGoalCategoryBinding>(dataList) {


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemGoalCategoryBinding {
        return ItemGoalCategoryBinding.inflate(inflater, parent, false)
    }

    override fun bind(binding: ItemGoalCategoryBinding, item: GoalRoot, position: Int) {
        binding.image.setImageResource(item.categoryImage)
        binding.tvTitle.text = item.category
        // GONE rather than INVISIBLE gives up the description's space, because a category row here
        // has no description text to show.
        binding.tvDescription.visibility = View.GONE
        binding.root.setOnClickListener {
            callback.invoke(item)
        }
    }
}
