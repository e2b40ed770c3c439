/*
 * Lists theme entries in one of two styles. When isColor is true each row is a plain color swatch;
 * otherwise it shows the theme image with a shadow. The row whose baseColor matches selectedColor
 * gets a check icon. A tap stores that row as the selection, passes it to onColorSelected and
 * rebinds every row so the check moves.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.setting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseAdapter
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemColorListBinding
import calendar.todo.eventplanner.agenda.schedule.ui.setting.model.ThemeRoot

class ColorAdapter(dataList: List<ThemeRoot>,private val isColor: Boolean,selectedColor:ThemeRoot,val onColorSelected: (ThemeRoot) -> Unit
) : BaseAdapter<ThemeRoot,ItemColorListBinding>(dataList) {
    
    /**
     * Readable from outside but changed only by a row tap.
     */
    var selectedColor: ThemeRoot = selectedColor
        private set
    
    override fun createBinding(inflater: LayoutInflater,parent: ViewGroup,) = ItemColorListBinding.inflate(inflater,parent,false)
    
    override fun bind(binding: ItemColorListBinding,item: ThemeRoot,position: Int,) {
        if (isColor){
            binding.shadowImage.visibility = View.GONE
            binding.relativeLyt.setBackgroundColor(item.baseColor)
        }else {
            binding.shadowImage.visibility = View.VISIBLE
            binding.mainImage.setImageResource(item.themeImage)
        }
        
        // Matching is by baseColor rather than by object, so two entries sharing a color are both
        // checked.
        binding.selectedIcon.visibility = if (item.baseColor==selectedColor.baseColor)  View.VISIBLE else View.GONE
        
        binding.root.setOnClickListener {
            selectedColor = item
            onColorSelected(item)
            // A full rebind is needed because the previously checked row must hide its icon; the
            // callback runs before this.
            notifyDataSetChanged()
        }
    }
}
