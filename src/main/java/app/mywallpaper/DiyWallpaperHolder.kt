/*
 * Holds an ItemRatioViewBinding for one DIY wallpaper cell, whose views FeedAdapter fills.
 */
package app.mywallpaper

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRatioViewBinding

class DiyWallpaperHolder(val binding: ItemRatioViewBinding) : RecyclerView.ViewHolder(binding.rootView) {
    companion object
}
