/*
 * Shows one row per calendar account with its name, an icon tinted in the account's color and an
 * enable switch. Flipping the switch writes the new state into the list's own entity and then
 * hands that same entity to callback, so the adapter's data already matches the switch when the
 * callback runs.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.setting.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseAdapter
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarIDEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemAccountSettingBinding

class AccountSettingAdapter(
    dataList: List<CalendarIDEntity>,
    val callback: (calendarIDEntity: CalendarIDEntity) -> Unit
) : BaseAdapter<CalendarIDEntity, ItemAccountSettingBinding>(dataList) {
    
    override fun createBinding(inflater: LayoutInflater,parent: ViewGroup,): ItemAccountSettingBinding {
        return ItemAccountSettingBinding.inflate(inflater,parent,false)
    }
    
    override fun bind( binding: ItemAccountSettingBinding, item: CalendarIDEntity,position: Int) {
        binding.tvAccountName.text = item.calendarName
        
        // item.color is taken as a packed color int and applied as a single-state tint.
        binding.image.setImageTintList(ColorStateList.valueOf(item.color))
        
        binding.switchAccount.apply {
            // The listener of the account this row showed before is dropped first, so setting
            // isChecked for the new account fires no callback.
            setOnCheckedChangeListener(null)
            isChecked = item.isEnabled
            
            setOnCheckedChangeListener { _, isChecked ->
                item.isEnabled = isChecked
                callback(item)
            }
        }
    }
}
