/*
 * Base adapter for category rows: it sizes the list from items and gives each bound row a click
 * listener that passes its Category to onItemClick.
 */
package app.category.adapter

import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.category.Category

abstract class CategoryAdapter<VH : RecyclerView.ViewHolder>(
    protected val items: List<Category>,
    val onItemClick: (item: Category) -> Unit
) :
    RecyclerView.Adapter<VH>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.setOnClickListener {
            onItemClick.invoke(items[position])
        }
    }

}
