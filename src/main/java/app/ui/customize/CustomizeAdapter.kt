/*
 * Shows a list of CustomizeGravity items in a RecyclerView, giving the NONE item its own layout
 * and every other item the element layout. Layout resource ids serve as view types, so
 * getItemViewType and onCreateViewHolder must agree on which id picks NoneViewHolder. Each item's
 * select and loading flags are the shared state: selectItem sets both on one position, and
 * clearLoading later drops loading on all items. Each of these calls redraws the whole list.
 * Binding reads the flags to show the progress and stroke rings, and taps go to listener with the
 * item and its position.
 */
package app.ui.customize

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.customize.CustomizeGravity
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.dispatch.show
import app.click.ProfileClickListener

class CustomizeAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: ProfileClickListener<CustomizeGravity>? = null

    val items = arrayListOf<CustomizeGravity>()

    /**
     * Returns the first item with select set, or null when none is set; after selectItem at most
     * one item is set.
     */
    fun findSelected(): CustomizeGravity? {
        return items.firstOrNull { item ->
            return@firstOrNull item.select
        }
    }

    companion object {
        @JvmStatic
        fun clearLoading(adapter: CustomizeAdapter) {
            adapter.items.forEach { item ->
                item.loading = false
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Gives -1 when no item is selected.
     */
    fun indexOfSelected(): Int {
        return items.indexOfFirst { item ->
            return@indexOfFirst item.select
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(position: Int) {
        items.forEachIndexed { index, item ->
            val flag = index == position
            item.select = flag
            item.loading = flag
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The check uses equals, so only an item equal to NONE gets the none layout.
        return when (item == CustomizeGravity.NONE) {
            true -> R.layout.item_customize_none
            false -> R.layout.item_customize_element
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_customize_none -> NoneViewHolder.from(parent)
            else -> ElementViewHolder.from(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ElementViewHolder -> {
                item?.let {
                    val context = holder.binding.root.context
                    Glide.with(context)
                        .load(it.thumbUrl)
                        .placeholder(R.drawable.ic_gravity_element)
                        .error(R.drawable.ic_gravity_element)
                        .into(holder.binding.imageRight)
                    if (it.unlocked) {
                        holder.binding.imageLeft.show()
                    } else {
                        holder.binding.imageLeft.visibility = View.GONE
                    }
                    // While loading, the progress and the left ring show and the right stroke is
                    // hidden; otherwise the right stroke follows select.
                    if (it.loading) {
                        holder.binding.progress.show()
                        holder.binding.circleLeft.show()
                        holder.binding.circleLeft.strokeVisible = true
                        holder.binding.circleRight.strokeVisible = false
                    } else {
                        holder.binding.progress.visibility = View.GONE
                        holder.binding.circleLeft.strokeVisible = false
                        holder.binding.circleLeft.visibility = View.GONE
                        holder.binding.circleRight.strokeVisible = item.select
                    }
                }
                // The position passed on is the one captured at this bind.
                holder.itemView.setOnClickListener {
                    listener?.onItemClick(item, position)
                }
            }
            is NoneViewHolder -> {
                item?.let {
                    holder.binding.circleLayout.strokeVisible = it.select
                }
                holder.itemView.setOnClickListener {
                    listener?.onItemClick(item, position)
                }
            }
        }
    }

}
