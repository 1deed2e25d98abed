/*
 * RecyclerView adapter over Multiple items that takes each row's view type from the item's
 * viewType and leaves holder creation and binding to subclasses. The click listener is attached
 * when a holder is created, so it must be set before rows are created to take effect.
 */
package app.click

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.Multiple

abstract class MultipleListAdapter : ListAdapter<Multiple, RecyclerView.ViewHolder>(DiffCallbackHolder.diffCallback.value) {

    var clickListener: OnItemClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    final override fun submitList(list: List<Multiple>?) {
        super.submitList(list)
        // Every row is rebound at once, on top of the updates the diff dispatches later.
        notifyDataSetChanged()
    }

    protected abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    protected abstract fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: Multiple)

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getMultipleItem(position)
        bindItem(holder, position, item)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = createItemViewHolder(parent, viewType)
        clickListener?.let { listener ->
            holder.itemView.setOnClickListener { listener.onItemClick(holder, holder.adapterPosition) }
        }
        return holder
    }

    final override fun getItemViewType(position: Int): Int {
        return getMultipleItem(position).viewType
    }
    
    fun getMultipleItem(position: Int): Multiple = getItem(position)

    public override fun getItem(position: Int): Multiple = super.getItem(position)
}
