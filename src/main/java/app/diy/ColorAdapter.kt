/*
 * Adapter that shows DiyColor entries, each as a Glide-loaded image plus selected, locked and
 * loading indicators. Callers change items directly, and this adapter never calls a notify method
 * on its own. Each row is inflated and its children are looked up one by one, failing fast if any
 * is absent. A tap on a row reads its current position, picks the item from items, and passes it
 * to onItemClick.
 */
package app.diy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.AvatarProgressBinding
import com.bumptech.glide.Glide
import com.mbridge.msdk.R
import com.tallatro.view.CircleImageView
import com.tallatro.wallpaper.data.model.diy.DiyColor
import androidx.viewbinding.ViewBindings as ViewLookup

class ColorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The backing list, read by position in both binding and clicks, so callers must notify the
     * adapter after changing it or rows show stale data.
     */
    val items: ArrayList<DiyColor> = ArrayList()
    /**
     * While this is null, taps on rows do nothing.
     */
    var onItemClick: ((value: DiyColor) -> Unit)? = null

    inner class ColorViewHolder(val binding: AvatarProgressBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                // The position is read when the tap happens rather than when the holder is bound,
                // so it follows inserts and removals.
                val position = bindingAdapterPosition
                // NO_POSITION shows up while the holder is detached or its item has been removed,
                // and indexing items with it would throw.
                if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(items[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(cool.wallpapers.themes.widget.icon.background.pack.R.layout.item_diy_color, parent,
            false)
        // Look up each required child; the id of the first missing one is reported
        var missingId = cool.wallpapers.themes.widget.icon.background.pack.R.id.loadingBar
        val loadingBar = ViewLookup.findChildViewById<ProgressBar>(view,
            cool.wallpapers.themes.widget.icon.background.pack.R.id.loadingBar)
        if (loadingBar != null) {
            missingId = cool.wallpapers.themes.widget.icon.background.pack.R.id.selectedIV
            val selectedIV = ViewLookup.findChildViewById<AppCompatImageView>(view,
                cool.wallpapers.themes.widget.icon.background.pack.R.id.selectedIV)
            if (selectedIV != null) {
                missingId = cool.wallpapers.themes.widget.icon.background.pack.R.id.thumbIV
                val thumbIV = ViewLookup.findChildViewById<CircleImageView>(view,
                    cool.wallpapers.themes.widget.icon.background.pack.R.id.thumbIV)
                if (thumbIV != null) {
                    missingId = cool.wallpapers.themes.widget.icon.background.pack.R.id.unlockedIV
                    val unlockedIV = ViewLookup.findChildViewById<AppCompatImageView>(view,
                        cool.wallpapers.themes.widget.icon.background.pack.R.id.unlockedIV)
                    if (unlockedIV != null) {
                        // The cast assumes the root of item_diy_color is a FrameLayout; any other
                        // root throws ClassCastException.
                        val root = view as FrameLayout
                        val binding = AvatarProgressBinding(root, loadingBar, selectedIV, thumbIV, unlockedIV)
                        return ColorViewHolder(binding)
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns ColorViewHolder, so this cast holds for every
        // holder this adapter receives.
        holder as ColorViewHolder
        val item = items[position]
        // The placeholder colour fills the view until the image at item.url has loaded.
        Glide.with(holder.itemView.context).load(item.url).placeholder(R.color.white).into(holder.binding.avatar)
        // Each flag sets visibility in both directions because holders are recycled and would
        // otherwise keep an earlier row's state; a locked item (unlocked false) shows the badge.
        holder.binding.image.visibility = if (item.selected) View.VISIBLE else View.GONE
        holder.binding.badge.visibility = if (item.unlocked) View.GONE else View.VISIBLE
        holder.binding.progress.visibility = if (item.loading) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
