/*
 * Renders a list of horoscope entries, each row showing an image resource and a title from a
 * HoroscopeListRoot. Taps are reported to the owner through callback, with the tapped item and its
 * position.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.horoscope.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import calendar.todo.eventplanner.agenda.schedule.core.base.BaseAdapter
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemHoroscopeListBinding
import calendar.todo.eventplanner.agenda.schedule.ui.horoscope.model.HoroscopeListRoot

class HoroscopeListAdapter(
    dataList: List<HoroscopeListRoot>,
    val callback: ((HoroscopeListRoot, Int) -> Unit)
) :
    BaseAdapter<HoroscopeListRoot, ItemHoroscopeListBinding>(dataList) {

    override fun bind(binding: ItemHoroscopeListBinding, item: HoroscopeListRoot, position: Int) {
        binding.image.setImageResource(item.horoscopeImage)
        binding.horoscopeText.text = item.horoscopeTitle
        binding.root.setOnClickListener {
            // The position is the one captured when this row was bound, so it reflects the list as
            // it was at bind time.
            callback.invoke(item, position)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemHoroscopeListBinding {
        return ItemHoroscopeListBinding.inflate(inflater, parent, false)
    }
}
