/*
 * Wraps a square category row's binding, whose root becomes the RecyclerView item view.
 */
package holder

import androidx.recyclerview.widget.RecyclerView
import cool.wallpapers.themes.widget.icon.background.pack.databinding.CategorySquareItemBinding

class SquareCategoryHolder(val binding: CategorySquareItemBinding) : RecyclerView.ViewHolder(binding.root)
