/*
 * Supplies the pages of a horizontal pager from a repeated list of couple wallpapers. Each adapter
 * position wraps back onto `wallpapers` by modulo. Only the page whose position equals
 * `selectedPosition` keeps its list layout animating; every other page ends its animation. The
 * caller fills `wallpapers` and notifies before binding, and taps send the wrapped wallpaper to
 * `onItemClick`.
 */
package feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.binding.CoupleListBinding

import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper
import com.tallatro.wallpaper.ui.views.CoupleWallpaperListLayout

import cool.wallpapers.themes.widget.icon.background.pack.R

import couple.CoupleWallpaperPagerViewHolder

import app.dispatch.hide
import app.dispatch.show

class CoupleWallpaperPagerAdapter(
    val onItemClick: (CoupleWallpaper) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val wallpapers = ArrayList<CoupleWallpaper>()

    /**
     * Setting this redraws both the previous page and the new one, so the old page stops animating
     * and the new one starts. -1 marks no selection.
     */
    var selectedPosition = -1
        set(value) {
            val old = field
            field = value
            notifyItemChanged(old)
            notifyItemChanged(field)
        }

    // The list is repeated so the pager can be swiped for a long time in both directions.
    override fun getItemCount(): Int {
        // For example, 3 wallpapers give 300 positions, and an empty list gives 0.
        return wallpapers.size * 100
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CoupleWallpaperPagerViewHolder
        val size = wallpapers.size

        if (size == 0) {
            return
        }

        // The position maps back with modulo: with 3 wallpapers, position 151 binds wallpapers[1].
        val wallpaper = wallpapers.getOrNull(position % size) ?: return
        holder.itemView.setOnClickListener {
            onItemClick(wallpaper)
        }

        val isCurrent = position == selectedPosition
        val layout = holder.binding.list
        if (isCurrent) {
            layout.apply {
                autoPlay = true
                startAnimation()
            }
        } else {
            // On a page that is not current, autoplay is switched off and any running animator set
            // is ended, so off-screen pages don't keep animating.
            layout.apply {
                autoPlay = false
                animatorSet?.end()

                if (showThumbWhenAnimDisabled) {
                    updateVisibility(true)
                }
            }
        }
        layout.setData(wallpaper)

        // The coin badge shows only for wallpapers locked by coin, with the coin count as its
        // text. Otherwise the container is hidden, so a recycled page loses an earlier badge.
        if (wallpaper.lockedByCoin) {
            holder.binding.title.text = wallpaper.lock.coinCount.toString()
            holder.binding.container.show()
        } else {
            holder.binding.container.hide()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.couple_wallpaper_pager_item, parent, false)
        // The ID of the lookup about to be checked is kept here, so the exception below names the
        // first view that is absent from the inflated layout.
        var missingId = R.id.coupleWallpaperLayout
        val list = ViewBindings.findChildViewById<CoupleWallpaperListLayout>(view, R.id.coupleWallpaperLayout)
        if (list != null) {
            missingId = R.id.valueLayout
            val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.valueLayout)
            if (container != null) {
                missingId = R.id.valueTV
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.valueTV)
                if (title != null) {
                    val binding = CoupleListBinding(view as CardView, list, container, title)
                    return CoupleWallpaperPagerViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
