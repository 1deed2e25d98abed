/*
 * Builds the background picker's grid cells. View type 1 inflates the album entry, and any other
 * type gets an image cell. bindItem gives both kinds the screen ratio from DisplayUtils. Image
 * cells also load their ImageItem URL through Glide, at the cell size computed for SpanCount
 * columns, and show a placeholder colour while loading and on error.
 */
package app.diy.choose

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ItemRatioViewBinding
import app.binding.RatioLinearBinding
import app.click.MultipleListAdapter
import app.feed3.GridItemSizes
import app.util2.DisplayUtils
import com.bumptech.glide.Glide
import com.tallatro.view.RatioLinearLayout
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.diy.ImageItem
import cool.wallpapers.themes.widget.icon.background.pack.R

class ChoseBgAdapter : MultipleListAdapter() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 is the album entry
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_chose_bg_album, parent, false)
            // The layout root must be a RatioLinearLayout or this cast throws; that root serves as
            // both the root and the content of the binding.
            val content = view as RatioLinearLayout
            // The album layout must contain its icon view
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.tv_chose_album) == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_chose_album)
                )
            }
            AlbumViewHolder(RatioLinearBinding(content, content))
        } else {
            ImageViewHolder(ItemRatioViewBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, multiple: Multiple) {
        if (holder is AlbumViewHolder) {
            holder.albumBinding.root.context.let{
                holder.albumBinding.content.ratio = DisplayUtils.getScreenRatio(it)
            }
        } else if (holder is ImageViewHolder) {
            holder.imageBinding.rootView.context.let {
                // Any non-album position must hold an ImageItem, otherwise the cast throws
                // ClassCastException.
                val imageItem = getMultipleItem(position) as ImageItem
                holder.imageBinding.previewImage.ratio = DisplayUtils.getScreenRatio(it)
                // The pair's first value is used as the decode width and its second as the height.
                val itemSize = GridItemSizes.getItemSize(it, SpanCount)
                val pageSize = itemSize.first
                val itemHeight = itemSize.second
                // Skipping the memory cache and overriding to the cell size makes Glide decode
                // each preview at cell size rather than full image size.
                Glide.with(holder.imageBinding.previewImage.context)
                    .load(imageItem.imgUrl)
                    .placeholder(R.color.bg_feed_item_place_holder)
                    .error(R.color.bg_feed_item_place_holder)
                    .skipMemoryCache(true)
                    .override(pageSize, itemHeight)
                    .into(holder.imageBinding.previewImage)
            }
        }
    }

    companion object {
        /**
         * The number of grid columns, which is also the input to the item size calculation.
         */
        const val SpanCount = 3

    }
}
