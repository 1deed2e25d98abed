package holder

import androidx.recyclerview.widget.RecyclerView
import cool.wallpapers.themes.widget.icon.background.pack.databinding.CategoryRectItemBinding

/**
 * The thumbnail keeps the given width / height ratio for the life of the holder.
 */
class RectCategoryHolder(val binding: CategoryRectItemBinding, ratio: Float) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.thumbIV.ratio = ratio
    }
}
