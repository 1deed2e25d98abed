/*
 * Adapter that shows DiyFont entries. The INTERNAL entry shows a text title, and every other font
 * shows a thumbnail loaded with Glide. Selected, locked and loading indicators are shown the same
 * way for both kinds. Callers fill items directly and must notify the adapter themselves. Taps
 * resolve the holder's current position and pass that item to onItemClick. Holders are built by
 * looking up five child views in turn and throwing if any is absent.
 */
package app.diy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressStatusBinding
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.diy.DiyFont
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.dispatch.makeInvisible
import app.dispatch.makeVisible
import androidx.viewbinding.ViewBindings as ViewLookup

class FontAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by position during binding and on taps; changing it without notifying the adapter
     * leaves rows out of sync.
     */
    val items: ArrayList<DiyFont> = ArrayList()
    /**
     * While this is null, taps are ignored.
     */
    var onItemClick: ((value: DiyFont) -> Unit)? = null

    inner class FontViewHolder(val binding: ProgressStatusBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                // The check skips the NO_POSITION value, which holders report while detached or
                // after their item is removed, so items is never indexed with -1.
                if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(items[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_diy_font, parent, false)
        // Look up each required child; the id of the first missing one is reported
        var missingId = R.id.fontTV
        val fontTV = ViewLookup.findChildViewById<AppCompatTextView>(view, R.id.fontTV)
        if (fontTV != null) {
            missingId = R.id.loadingBar
            val loadingBar = ViewLookup.findChildViewById<ProgressBar>(view, R.id.loadingBar)
            if (loadingBar != null) {
                missingId = R.id.selectedIV
                val selectedIV = ViewLookup.findChildViewById<AppCompatImageView>(view, R.id.selectedIV)
                if (selectedIV != null) {
                    missingId = R.id.thumbIV
                    val thumbIV = ViewLookup.findChildViewById<AppCompatImageView>(view, R.id.thumbIV)
                    if (thumbIV != null) {
                        missingId = R.id.unlockedIV
                        val unlockedIV = ViewLookup.findChildViewById<AppCompatImageView>(view, R.id.unlockedIV)
                        if (unlockedIV != null) {
                            // Assumes item_diy_font has a FrameLayout as its root; any other root
                            // type throws here.
                            val root = view as FrameLayout
                            val binding = ProgressStatusBinding(root, fontTV, loadingBar, selectedIV, thumbIV, unlockedIV)
                            return FontViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This adapter creates no holder type other than FontViewHolder, so the cast matches every
        // holder it binds.
        holder as FontViewHolder
        val item = items[position]
        // Both branches set both title and iconTwo, because a recycled holder may come from the
        // other kind of row. The INTERNAL entry starts no image load.
        if (item == DiyFont.INTERNAL) {
            holder.binding.title.makeVisible()
            holder.binding.iconTwo.makeInvisible()
        } else {
            holder.binding.title.makeInvisible()
            holder.binding.iconTwo.makeVisible()
            // The placeholder stays visible until the thumbnail at thumbUrl has loaded.
            Glide.with(holder.itemView.context).load(item.thumbUrl).placeholder(2131231163).into(holder.binding.iconTwo)
        }
        // Set in both directions on every bind so recycled rows don't keep old indicators. The
        // third icon is shown only while the font is locked.
        holder.binding.iconOne.visibility = if (item.selected) View.VISIBLE else View.GONE
        holder.binding.iconThree.visibility = if (item.unlocked) View.GONE else View.VISIBLE
        holder.binding.progress.visibility = if (item.loading) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
