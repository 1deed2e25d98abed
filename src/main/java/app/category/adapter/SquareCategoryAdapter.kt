/*
 * Shows categories as square items, the style CategorySectionAdapter uses for layout 1 in a
 * horizontal grid. Each row gets the category title and a Glide thumbnail.
 */
package app.category.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.category.Category
import cool.wallpapers.themes.widget.icon.background.pack.R
import cool.wallpapers.themes.widget.icon.background.pack.databinding.CategorySquareItemBinding
import holder.SquareCategoryHolder

class SquareCategoryAdapter(
    items: List<Category>,
    onItemClick: (item: Category) -> Unit
) :
    CategoryAdapter<SquareCategoryHolder>(items, onItemClick) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SquareCategoryHolder {
        val binding = CategorySquareItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SquareCategoryHolder(binding)
    }

    override fun onBindViewHolder(holder: SquareCategoryHolder, position: Int) {
        // The base bind sets the click listener before the views are filled.
        super.onBindViewHolder(holder, position)
        val category = items[position]
        with(holder.binding) {
            titleTV.text = category.title
            // The color resource shows both while loading and after an error; a new load into a
            // reused thumbIV replaces the previous row's request.
            Glide.with(holder.itemView.context)
                .load(category.thumbUrl)
                .placeholder(R.color.bg_feed_item_place_holder)
                .error(R.color.bg_feed_item_place_holder)
                .into(thumbIV)
        }
    }
}
