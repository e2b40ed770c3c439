/*
 * Adapts a list of items to RecyclerView rows through view bindings and leaves inflation and
 * filling to subclasses. createBinding runs once for each new holder, and bind runs for each
 * position shown. ListAdapter diffs each submitted list using the given callback.
 */
package calendar.todo.eventplanner.agenda.schedule.core.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseListAdapter<T,VB:ViewBinding>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T,BaseListAdapter<T,VB>.BaseViewHolder>(diffCallback) {

    inner class BaseViewHolder(
        val binding: VB
    ) : RecyclerView.ViewHolder(binding.root)

    // Abstract methods subclasses must implement
    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB
    abstract fun bind(binding: VB, item: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = createBinding(inflater, parent)
        return BaseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        // The non-null assertion throws if the submitted list holds null at this position, since T
        // itself may be a nullable type.
        bind(holder.binding, item!!, position)
    }
    fun submitNewList(list: List<T>, onSubmitted: (() -> Unit)? = null) {
        // The callback becomes a Runnable that submitList runs once the new list is committed.
        submitList(list, onSubmitted?.let { callback -> Runnable { callback.invoke() } })
    }
}
