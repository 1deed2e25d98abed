/*
 * Shows each DiySticker group as a row that holds its own nested sticker list. onCreateViewHolder
 * wraps the inflated RecyclerView root in a DiyStickerListHolder. onBindViewHolder copies the
 * group's stickers into that holder's inner adapter, and taps from any inner list are passed on to
 * onStickerClick.
 */
package app.diy2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.diy.DiySticker
import app.adapter.WallpaperListAdapter
import app.binding.RecyclerPairBinding
import cool.wallpapers.themes.widget.icon.background.pack.R
import java.util.Objects

class DiyStickerListAdapter : WallpaperListAdapter<RecyclerView.ViewHolder, DiySticker>() {

    var onStickerClick: ((sticker: String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.diy_sticker_list, parent, false)
        Objects.requireNonNull(view, "rootView")
        // The layout root is the sticker list itself
        val recyclerView = view as RecyclerView
        // The same RecyclerView is passed as both lists, so the row view is also the list that
        // gets the inner adapter.
        return DiyStickerListHolder(RecyclerPairBinding(recyclerView, recyclerView))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as DiyStickerListHolder
        val item = items[position] as DiySticker
        val clickListener: (String) -> Unit = { sticker ->
            onStickerClick?.invoke(sticker)
        }
        h.stickerAdapter?.let { adapter ->
            val stickers = item.stickers
            // Clearing before adding replaces the stickers a recycled row held for its last group,
            // and the full notify redraws them all.
            adapter.items.clear()
            adapter.items.addAll(stickers)
            adapter.notifyDataSetChanged()
            adapter.clickListener = clickListener
        }
    }
}
