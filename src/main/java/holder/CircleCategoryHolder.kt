/*
 * Wraps a circle category row's binding, whose root becomes the RecyclerView item view.
 */
package holder

import androidx.recyclerview.widget.RecyclerView
import cool.wallpapers.themes.widget.icon.background.pack.databinding.CategoryCircleItemBinding

class CircleCategoryHolder(val binding: CategoryCircleItemBinding) : RecyclerView.ViewHolder(binding.root)
