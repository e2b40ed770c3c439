/*
 * Shows theme previews in a grid and marks the entry whose baseColor equals selectedTheme. A tap
 * only reports the item and its position through callback and does not move the mark. The mark
 * moves only when setSelectedTheme is called, which rebinds every row.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.setting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseAdapter
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemThemeListBinding
import calendar.todo.eventplanner.agenda.schedule.ui.setting.model.ThemeRoot

class ThemeImageGridAdapter(
    dataList: List<ThemeRoot>,
    private var selectedTheme: Int,
    val callback: (ThemeRoot,Int) -> Unit
) : BaseAdapter<ThemeRoot,ItemThemeListBinding>(dataList) {
    override fun createBinding(inflater: LayoutInflater,parent: ViewGroup,) = ItemThemeListBinding.inflate(inflater,parent,false)
    
    override fun bind( binding: ItemThemeListBinding, item: ThemeRoot, position: Int) {
        binding.mainImage.setImageResource(item.previewImage)
        // selectedTheme holds a color value rather than a position, so the check compares it with
        // baseColor.
        binding.selectedIcon.visibility = if (item.baseColor==selectedTheme) View.VISIBLE else View.GONE
        binding.root.setOnClickListener { callback(item,position) }
    }
    
    /**
     * Takes a baseColor value and not a list index; every entry with that color becomes checked.
     */
    fun setSelectedTheme(baseColor: Int) {
        selectedTheme = baseColor
        notifyDataSetChanged()
    }
    
}
