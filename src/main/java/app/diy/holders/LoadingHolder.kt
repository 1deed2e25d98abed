/*
 * Wraps an inflated binding as a RecyclerView holder whose item view is the binding's root.
 */
package app.diy.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.WallpaperItemBinding2

class LoadingHolder(val binding: WallpaperItemBinding2) :
    RecyclerView.ViewHolder(binding.root) {
    companion object
}
