/*
 * Shows categories as circle items: each row is inflated from its own binding and filled with the
 * category title and a thumbnail loaded by Glide.
 */
package app.category.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.category.Category
import cool.wallpapers.themes.widget.icon.background.pack.R
import cool.wallpapers.themes.widget.icon.background.pack.databinding.CategoryCircleItemBinding
import holder.CircleCategoryHolder

class CircleCategoryAdapter(
    items: List<Category>,
    onItemClick: (item: Category) -> Unit
) :
    CategoryAdapter<CircleCategoryHolder>(items, onItemClick) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircleCategoryHolder {
        val binding = CategoryCircleItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CircleCategoryHolder(binding)
    }

    override fun onBindViewHolder(holder: CircleCategoryHolder, position: Int) {
        // The base call attaches the click listener; skipping it leaves the row untappable.
        super.onBindViewHolder(holder, position)
        val category = items[position]
        with(holder.binding) {
            titleTV.text = category.title
            // Placeholder and error share one color, so a slow load and a failed load look the
            // same; loading into thumbIV drops any request left from the row's earlier binding.
            Glide.with(holder.itemView.context)
                .load(category.thumbUrl)
                .placeholder(R.color.bg_feed_item_place_holder)
                .error(R.color.bg_feed_item_place_holder)
                .into(thumbIV)
        }
    }
}
