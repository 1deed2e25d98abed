/*
 * A RecyclerView adapter that shows each SnsPage as a row with a Glide-loaded icon and a title.
 * Tapping a row passes that page to onItemClick.
 */
package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DrawerItemBinding
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.ui.my.settings.model.SnsPage

class SnsPageAdapter(
    val items: List<SnsPage>,
    val onItemClick: (SnsPage) -> Unit
) : RecyclerView.Adapter<SnsPageAdapter.SnsPageViewHolder>() {

    class SnsPageViewHolder(val binding: DrawerItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnsPageViewHolder {
        val itemBinding = DrawerItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        /**
         * Clearing the tint lets the icon loaded by Glide keep its own colours instead of taking a
         * tint set in the layout.
         */
        itemBinding.iconImage.imageTintList = null
        return SnsPageViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: SnsPageViewHolder, position: Int) {
        val item = items[position]

        // Glide loads item.icon into the reused image view, tied to the item view's context.
        Glide.with(holder.itemView.context)
            .load(item.icon)
            .into(holder.binding.iconImage)

        holder.binding.nameText.text = item.title

        // The listener is set again on each bind, replacing the one from the view's previous item,
        // so a recycled row reports the page it now shows.
        holder.itemView.setOnClickListener {
            onItemClick(item)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
