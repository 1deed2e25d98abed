/*
 * Binds a wallpaper thumbnail cell in the feed grid. Factory.create inflates item_feed_wallpaper
 * and checks its child views. bind then sets the image ratio, a type tag, an optional coin price,
 * a Glide thumbnail load sized to the item's grid, the lock state of the PuzzleBridgeView and the
 * click listener. Each step writes its view on every bind, so a recycled holder leaves nothing
 * visible from its previous item.
 */
package app.feed3

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.PuzzleCardBinding
import c4.DeviceUtils
import app.dispatch.ViewUtils
import debug.DebugFlags
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.util2.DisplayUtils
import androidx.viewbinding.ViewBindings as ViewFinder
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.tallatro.view.RatioImageView
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.ui.puzzle.view.PuzzleBridgeView
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.click.ClickHandler

internal class WallpaperHolder(private val binding: PuzzleCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ItemWallpaper, showLocked: Boolean, onItemClick: (ItemWallpaper) -> Unit) {
        val context = binding.root.context
        binding.ratioImage.ratio = DisplayUtils.getScreenRatio(context)
        val imageView = binding.imageView
        // Types 1 to 3 each get a tag drawable from DebugFlags and are shown. Any other type hides
        // the tag, which also removes a tag left by the previous item.
        when (item.type) {
            1 -> {
                imageView.setImageDrawable(DebugFlags.drawableType1(context))
                ViewUtils.show(imageView)
            }
            2 -> {
                imageView.setImageDrawable(DebugFlags.drawableType2(context))
                ViewUtils.show(imageView)
            }
            3 -> {
                imageView.setImageDrawable(DebugFlags.drawableType3(context))
                ViewUtils.show(imageView)
            }
            else -> {
                imageView.visibility = View.GONE
            }
        }
        // The coin price shows only when showLocked is set and the item is locked by coins; for
        // example, a coin-locked item with showLocked false shows no price.
        if (showLocked && item.lockedByCoin) {
            binding.textView.text = item.lock.coinCount.toString()
            ViewUtils.show(binding.frameLayout)
        } else {
            ViewUtils.hide(binding.frameLayout)
        }

        // Width and height come from the item's grid width and are passed to override, so Glide
        // loads the image at cell size.
        val (width, height) = GridItemSizes.getItemSize(context, item.sectionItem.effectGrid)
        // On a low-end device the load skips the cross-fade and the memory cache; other devices
        // cross-fade and may use the memory cache.
        val useThumbnailLoader = DeviceUtils.isLowEndDevice(context)
        val shouldUse: TransitionOptions<*, in Drawable> = if (useThumbnailLoader) {
            GenericTransitionOptions.withNoTransition()
        } else {
            DrawableTransitionOptions.withCrossFade()
        }
        Glide.with(binding.ratioImage.context)
            .load(item.thumbUrl)
            .transition(shouldUse)
            .placeholder(R.color.bg_feed_item_place_holder)
            .skipMemoryCache(useThumbnailLoader)
            .override(width, height)
            .into(binding.ratioImage)

        // The lock is passed to PuzzleBridgeView on every bind, whether the item is locked or not.
        binding.puzzleBridgeView.bindLock(item.lock)

        // A new listener replaces the previous item's listener on each bind, so a click always
        // reports the item now shown.
        binding.ratioImage.setOnClickListener(ClickHandler(onItemClick, item, 5))
    }

    companion object Factory {
        fun create(parent: ViewGroup): WallpaperHolder {
            val root = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_feed_wallpaper, parent, false)
            // Each lookup records its id first so the failure message names the missing view.
            var viewId = com.applovin.mediation.adapters.google.R.id.imageView
            // Lookups run in order for the ratio image, puzzle bridge, tag, value layout and value
            // text; the first missing view ends the chain with a NullPointerException. The root
            // must be a CardView for the cast below.
            return ViewFinder.findChildViewById<RatioImageView>(root, viewId)?.let { ratioImageView ->
                viewId = R.id.puzzleBridge
                ViewFinder.findChildViewById<PuzzleBridgeView>(root, viewId)?.let { puzzleBridgeView ->
                    viewId = R.id.tagIV
                    ViewFinder.findChildViewById<AppCompatImageView>(root, viewId)?.let { tagImageView ->
                        viewId = R.id.valueLayout
                        ViewFinder.findChildViewById<FrameLayout>(root, viewId)?.let { frameLayout ->
                            viewId = R.id.valueTV
                            ViewFinder.findChildViewById<TextView>(root, viewId)?.let { textView ->
                                WallpaperHolder(PuzzleCardBinding(
                                    root as CardView,
                                    ratioImageView,
                                    puzzleBridgeView,
                                    tagImageView,
                                    frameLayout,
                                    textView
                                ))
                            } ?: throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(viewId))
                        } ?: throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(viewId))
                    } ?: throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(viewId))
                } ?: throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(viewId))
            } ?: throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(viewId))
        }
    }
}
