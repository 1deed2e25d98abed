/*
 * Adapter for one page of stickers, loading each url with Glide at the holder's itemSize with a
 * placeholder for both loading and error. While an item's loading flag is set, its image and lock
 * icon are hidden and a progress bar shows instead. Otherwise the lock icon appears only for
 * video-locked stickers while the remove-ads flag is off. Callers change items directly and then
 * call a notify method, as DiyStickerFragment does.
 */
package app.diy2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import app.dispatch.show
import androidx.recyclerview.widget.RecyclerView
import app.core.AppSetupHelper
import app.diy2.DiyStickerItemHolder
import app.binding.ImageFrameBinding2
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.diy.DiyStickerItem
import cool.wallpapers.themes.widget.icon.background.pack.R

class StickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the tapped sticker's url; while null, taps are ignored.
     */
    var clickListener: ((String) -> Unit)? = null
    val items = mutableListOf<DiyStickerItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ImageFrameBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return DiyStickerItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder creates only this holder type.
        holder as DiyStickerItemHolder
        val sticker = items[position]
        // The image request starts even while the loading state keeps the image view hidden.
        Glide.with(holder.binding.ivContent.context)
            .load(sticker.url)
            .placeholder(R.drawable.ic_diy_sticker_placeholder)
            .error(R.drawable.ic_diy_sticker_placeholder)
            .override(holder.itemSize, holder.itemSize)
            .into(holder.binding.ivContent)
        if (sticker.loading) {
            // loading
            holder.binding.ivContent.isGone = true
            holder.binding.ivLock.isGone = true
            holder.binding.loadingBar.show()
        } else {
            holder.binding.loadingBar.isGone = true
            holder.binding.ivContent.show()
            // For example, a video-locked sticker with the flag off shows the lock, and the same
            // sticker with the flag on hides it.
            holder.binding.ivLock.isGone =
                sticker.lockedByVideo.not() || AppSetupHelper.getRemoveAdsFlag()
        }
        // Set again on each bind so the listener carries the url of the item now bound to this
        // holder.
        holder.binding.overlayFrame.setOnClickListener {
            clickListener?.invoke(sticker.url)
        }
    }

}
