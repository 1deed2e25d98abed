/*
 * Binds a feed item to a MysteryItemBinding layout. bind sets the screen ratio on innerLayout,
 * then picks big or small text sizes and verify-button padding from GridItemSizes by the item's
 * grid width. It applies layout params for the gift image and title and attaches the click
 * listener.
 */
package app.feed3

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MysteryItemBinding
import app.click.ClickHandler
import app.util2.DisplayUtils
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

internal class WallpaperItemHolder(private val binding: MysteryItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ItemWallpaper, onItemClick: (ItemWallpaper) -> Unit) {
        val context = binding.root.context
        binding.innerLayout.ratio = DisplayUtils.getScreenRatio(context)

        val effectGrid = item.sectionItem.effectGrid
        val (imgLp, textLp) = GridItemSizes.getLayoutParams(context, effectGrid)
        // Only effectGrid 1 selects the big sizes; any other value, such as 2, selects the small
        // ones.
        if (effectGrid == 1) {
            // COMPLEX_UNIT_PX means the stored sizes are raw pixels and are not scaled again.
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GridItemSizes.getDimens().mysteryTitleBigVHSize)
            binding.verifyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GridItemSizes.getDimens().mysteryVerifyBigVHSize)
            val padding = GridItemSizes.getDimens().verifyBigPaddingRect
            binding.verifyButton.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        } else {
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GridItemSizes.getDimens().mysteryTitleSmallVHSize)
            binding.verifyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GridItemSizes.getDimens().mysteryVerifySmallVHSize)
            val padding = GridItemSizes.getDimens().verifySmallPaddingRect
            binding.verifyButton.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        }
        // The params from GridItemSizes replace any set on a previous bind.
        binding.giftImage.layoutParams = imgLp
        binding.titleText.layoutParams = textLp

        // Clicks go to the whole row, and the listener is replaced on each bind.
        binding.root.setOnClickListener(ClickHandler(onItemClick, item, 5))
    }

    companion object Factory {
        fun create(parent: ViewGroup): WallpaperItemHolder {
            val inflater = LayoutInflater.from(parent.context)
            return WallpaperItemHolder(MysteryItemBinding.inflate(inflater, parent))
        }
    }
}
