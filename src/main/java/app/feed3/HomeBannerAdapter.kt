/*
 * Binds the home banner carousel: each position maps to an entry in items, whose viewType picks
 * either an ad layout or an image card. Image cards load the banner picture with Glide and show
 * its name, while ad holders are created but left unbound here.
 */
package app.feed3

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import banner.BannerAdapter
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.feed.HomeBanner
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.CardIconTextBinding as ItemBannerImageBinding
import app.binding.RootOnlyBinding as ItemHomeBannerAdBinding
import java.util.Objects
import theme.isDarkMode
import util.PositionUtils

class HomeBannerAdapter : BannerAdapter<Multiple, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // The adapter position is mapped to an index in items by PositionUtils, given the data
        // count and whether loopOffset is 2, before that item's viewType is read.
        val adjusted = PositionUtils.getRealPosition(loopOffset == 2, position, getDataCount())
        return items[adjusted].viewType
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 3 is the ad banner, every other type is an image banner.
        if (viewType != 3) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_banner_image, parent, false)
            // id tracks the lookup in progress, so the exception names the first view missing from
            // item_banner_image.
            var id = R.id.iv_banner_image
            val image = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (image != null) {
                id = R.id.tv_banner_name
                val name = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (name != null) {
                    val binding = ItemBannerImageBinding(view as CardView, image, name)
                    return LoadingHolder(binding)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_banner_ad, parent, false)
        Objects.requireNonNull(view, "rootView")
        val binding = ItemHomeBannerAdBinding(view as ConstraintLayout)
        // Ad banners get an EmptyHolder, which bindItem leaves as inflated.
        return EmptyHolder(binding)
    }

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: Multiple?) {
        when (viewHolder) {
            is LoadingHolder -> {
                // Items that are not HomeBanner load a null URL, so the placeholder color shows,
                // and get an empty name.
                val itemData = item as? HomeBanner
                val context = viewHolder.binding.root.context.applicationContext
                // In dark mode the image appears without a cross-fade and is never served from the
                // memory cache; otherwise it cross-fades in over the placeholder color.
                val darkMode = isDarkMode(context)
                val transition: TransitionOptions<*, in Drawable> =
                    if (darkMode) GenericTransitionOptions.withNoTransition() else DrawableTransitionOptions.withCrossFade()
                Glide.with(context)
                    .load(itemData?.imgUrl)
                    .transition(transition)
                    .placeholder(R.color.bg_feed_item_place_holder)
                    .error(R.color.bg_feed_item_place_holder)
                    .skipMemoryCache(darkMode)
                    .into(viewHolder.binding.iconImage)
                viewHolder.binding.iconText.text = itemData?.name ?: ""
            }
        }
    }
}
