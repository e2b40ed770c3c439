package calendar.todo.eventplanner.agenda.schedule.core.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * RecyclerView adapter over a fixed list of ViewBinding rows; subclasses supply how to inflate a
 * binding and how to fill it for one item.
 */
abstract class BaseAdapter<T, VB : ViewBinding>(dataList: List<T>) :
    RecyclerView.Adapter<BaseAdapter<T, VB>.BaseViewHolder>() {
    /**
     * Held as given, not copied. Whoever changes a mutable list behind it must notify the adapter.
     */
    protected val items: List<T> = dataList

    inner class BaseViewHolder(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB
    abstract fun bind(binding: VB, item: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(createBinding(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bind(holder.binding, items[position], position)
    }

    override fun getItemCount(): Int = items.size
}
