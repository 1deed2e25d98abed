/*
 * Shows promotion entries in a RecyclerView as cards with a title, a Glide-loaded icon and an
 * image whose visibility depends on the item. Callers fill the public items list.
 * onCreateViewHolder builds a CardGridBinding-backed PromotionViewHolder, and onBindViewHolder
 * fills it from items[position] and attaches a PromotionClickHandler that receives this adapter.
 */
package app.feed3

import android.view.LayoutInflater
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.tallatro.wallpaper.data.model.promotion.PromotionItem
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.CardGridBinding
import c4.DeviceUtils
import app.util2.SystemUtils
import ui.viewmodel.SingleEvent
import app.dispatch.hide
import app.dispatch.show

/**
 * Adapter for promotion items. A tap goes to PromotionClickHandler (kind 0): a Home page or an app.
 */
class PromotionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<PromotionItem>()


    var viewModel: WallpapersViewModel? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast succeeds because onCreateViewHolder returns a PromotionViewHolder for every
        // view type.
        holder as PromotionViewHolder
        val context = holder.binding.root.context
        holder.binding.run {
            title.text = item.name
            // For type 1 the image is visible only when SystemUtils.isPackageEnabled reports
            // item.applicationId as enabled; every other type always shows it. Both branches set
            // visibility explicitly because a recycled holder keeps the previous item's state.
            if (item.type == 1) {
                val isInstalled =
                    SystemUtils.isPackageEnabled(item.applicationId, context.packageManager)
                if (isInstalled)
                    image.show()
                else
                    image.hide()
            } else {
                image.show()
            }
            // When isLowEndDevice returns true, the icon loads without a cross-fade and bypasses
            // Glide's memory cache; otherwise it cross-fades in.
            val isTablet = DeviceUtils.isLowEndDevice(context)
            val transition: TransitionOptions<*, Drawable> = if (isTablet) {
                GenericTransitionOptions.withNoTransition<Drawable>()
            } else {
                DrawableTransitionOptions.withCrossFade()
            }
            // first is the target width and second the target height passed to override.
            val sizes = FeedPromotionDimens.sizes
            Glide.with(context)
                .load(item.imgUrl)
                .transition(transition)
                .placeholder(R.color.bg_feed_item_place_holder)
                .error(R.color.bg_feed_item_place_holder)
                .skipMemoryCache(isTablet)
                .override(sizes.first, sizes.second)
                .into(icon)

            card.setOnClickListener(PromotionClickHandler(this@PromotionAdapter, item, position, 0))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_promotion_child_view, parent, false)
        val card = view as CardView
        // missingId always holds the ID of the view about to be looked up, so when a lookup
        // returns null it names that view, in order iv_ad_status, iv_child_promotion,
        // tv_child_promotion.
        var missingId = R.id.iv_ad_status
        val adStatus = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_ad_status)
        if (adStatus != null) {
            missingId = R.id.iv_child_promotion
            val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_child_promotion)
            if (image != null) {
                missingId = R.id.tv_child_promotion
                val text = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_child_promotion)
                if (text != null) {
                    val binding = CardGridBinding(card, card, adStatus, image, text)
                    return PromotionViewHolder(binding)
                }
            }
        }
        // Reached only when a lookup failed; the thrown message carries the resource name of that
        // ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

}
