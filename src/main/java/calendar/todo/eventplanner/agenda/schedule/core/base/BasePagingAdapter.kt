/*
 * Adapts paged data to RecyclerView rows through view bindings, with subclasses supplying
 * createBinding for each new holder and bind for each loaded item. Pages enter through updateData,
 * which forwards to submitData and so must run in a coroutine.
 */
package calendar.todo.eventplanner.agenda.schedule.core.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BasePagingAdapter<T : Any, VB : ViewBinding>(
    diffCallback: DiffUtil.ItemCallback<T>
) : PagingDataAdapter<T, BasePagingAdapter<T, VB>.BaseViewHolder>(diffCallback) {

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
        // getItem yields null for placeholders not yet loaded, so such rows stay unbound for now.
        getItem(position)?.let { item ->
            bind(holder.binding, item, position)
        }
    }

    suspend fun updateData(pagingData: PagingData<T>) {
        // Suspends while this PagingData is being consumed.
        submitData(pagingData)
    }
}
