/*
 * Shows categories as rect items, passing the constructor's cornerRadius value to every holder it
 * creates and binding each title and Glide thumbnail.
 */
package app.category.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.category.Category
import cool.wallpapers.themes.widget.icon.background.pack.R
import cool.wallpapers.themes.widget.icon.background.pack.databinding.CategoryRectItemBinding
import holder.RectCategoryHolder

/**
 * Fixed for the adapter's lifetime; CategorySectionAdapter passes either 2.0f or the screen ratio
 * here.
 */
class RectCategoryAdapter(
    private val cornerRadius: Float,
    items: List<Category>,
    onItemClick: (item: Category) -> Unit
) :
    CategoryAdapter<RectCategoryHolder>(items, onItemClick) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RectCategoryHolder {
        val binding = CategoryRectItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RectCategoryHolder(binding, cornerRadius)
    }

    override fun onBindViewHolder(holder: RectCategoryHolder, position: Int) {
        // Runs first so the base class wires the tap to onItemClick with this position's category.
        super.onBindViewHolder(holder, position)
        val category = items[position]
        with(holder.binding) {
            titleTV.text = category.title
            // A failed or pending load leaves the placeholder color in thumbIV.
            Glide.with(holder.itemView.context)
                .load(category.thumbUrl)
                .placeholder(R.color.bg_feed_item_place_holder)
                .error(R.color.bg_feed_item_place_holder)
                .into(thumbIV)
        }
    }
}
