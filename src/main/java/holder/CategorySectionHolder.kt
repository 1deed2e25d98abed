/*
 * Wraps a category section row's binding, whose root becomes the RecyclerView item view.
 */
package holder

import androidx.recyclerview.widget.RecyclerView
import cool.wallpapers.themes.widget.icon.background.pack.databinding.CategorySectionItemBinding

class CategorySectionHolder(val binding: CategorySectionItemBinding) : RecyclerView.ViewHolder(binding.root)
