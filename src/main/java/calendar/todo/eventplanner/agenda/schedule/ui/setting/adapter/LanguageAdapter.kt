/*
 * Lists languages with an image, a name and a radio button, and checks the row at
 * selectedPosition. A tap moves the selection to that row and rebinds every row. Nothing is
 * reported on tap, so the choice is exposed only through selectedPosition.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.setting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseAdapter
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemLanguageBinding
import calendar.todo.eventplanner.agenda.schedule.ui.setting.model.LanguageRoot

class LanguageAdapter(dataList: List<LanguageRoot>,selectedPosition: Int) : BaseAdapter<LanguageRoot,ItemLanguageBinding>(dataList) {
    var selectedPosition: Int = selectedPosition
        private set
    override fun createBinding(inflater: LayoutInflater,parent: ViewGroup,) = ItemLanguageBinding.inflate(inflater,parent,false)
    
    override fun bind(binding: ItemLanguageBinding,item: LanguageRoot,position: Int,) {
        binding.image.setImageResource(item.image)
        binding.radioTextView.text = item.languageName
        // A selectedPosition outside the list, such as -1, leaves every radio unchecked.
        binding.rb.isChecked = (position == selectedPosition)
        
        binding.root.setOnClickListener {
            // Uses the position captured when this row was bound.
            selectedPosition = position
            notifyDataSetChanged()
        }
    }
}
