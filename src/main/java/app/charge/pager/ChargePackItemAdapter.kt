/*
 * Binds charge pack items into a pager RecyclerView that repeats the list many times and maps each
 * adapter position back to a list index by modulo. Only the position passed to setSelectedPosition
 * gets its charge animation loaded and resumed; every other bound row pauses it. Callers fill the
 * public items list and must notify the adapter themselves, since nothing here does it on change.
 */
package app.charge.pager

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChargePackBinding
import app.feed3.GridItemSizes
import c4.DeviceUtils
import app.util2.DisplayUtils
import app.dispatch.hide
import app.dispatch.show
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.ui.main.charge.vh.ChargePackItemPagerViewHolder
import cool.wallpapers.themes.widget.icon.background.pack.R
import ui.chargepack.PagerDelayedScrollAction

class ChargePackItemAdapter(val onItemClick: (ChargePackItem) -> Unit) :
    RecyclerView.Adapter<ChargePackItemPagerViewHolder>() {

    /**
     * Mutable and shared with callers; getItemCount and onBindViewHolder read it directly on each
     * call, with no copy.
     */
    val items = ArrayList<ChargePackItem>()
    /**
     * Holds an adapter position, not a list index; -1 means nothing has been selected yet.
     */
    private var selectedPosition = -1

    /**
     * Both rows are notified so the old row rebinds and pauses its animation while the new row
     * loads and resumes it.
     */
    fun setSelectedPosition(position: Int) {
        val oldPos = selectedPosition
        selectedPosition = position
        notifyItemChanged(oldPos)
        notifyItemChanged(position)
    }

    // 当存在数据时创造较大的itemCount来制造伪无限滚动
    override fun getItemCount(): Int {
        return items.size * 100
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ChargePackItemPagerViewHolder {
        val binding = ChargePackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // 将充电动画缩放到 dp_320 的 9/16 宽度
        binding.chargePack.viewScale =
            parent.resources.getDimensionPixelSize(R.dimen.dp_320) * 0.5625f / DisplayUtils.screenWidth
        // For the scale above, if dp_320 is 960 px, then 960 × 0.5625 = 540 px, which is then
        // divided by DisplayUtils.screenWidth.
        return ChargePackItemPagerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChargePackItemPagerViewHolder, position: Int) {
        // Example: with 5 items, position 12 gives 12 % 5 = 2; the size check avoids a modulo by
        // zero.
        val pos = if (items.size == 0) 0 else position % items.size
        val item = if (items.size == 0) null else items.getOrNull(pos)
        item?.let { item ->
            holder.itemView.setOnClickListener {
                onItemClick.invoke(item)
            }

            // Compared with the raw position, not pos, so only that one repeated copy of the item
            // previews.
            val isPreview = position == selectedPosition
            // 计算宽高
            val size = GridItemSizes.getItemSize(holder.context, item.requireSectionItem().effectGrid)
            val width = size.first
            val height = size.second

            // On low-end devices the crossfade is dropped and Glide skips its memory cache.
            val isLowEndDevices = DeviceUtils.isLowEndDevice(holder.context)
            val transitionOptions: TransitionOptions<*, in Drawable> = if (isLowEndDevices) {
                GenericTransitionOptions.withNoTransition<Drawable>()
            } else {
                DrawableTransitionOptions.withCrossFade()
            }

            holder.binding.image.apply {
                Glide.with(context)
                    .load(item.thumbUrl)
                    .transition(transitionOptions)
                    .placeholder(R.color.bg_feed_item_place_holder)
                    .skipMemoryCache(isLowEndDevices)
                    .override(width, height)
                    .into(this)
                // Set on every bind so a reused holder always shows the thumbnail opaque and
                // visible.
                alpha = 1f
                visibility = View.VISIBLE
            }

            if (isPreview) {
                // Assigned before setData, so the callback is already in place if setData triggers
                // it.
                holder.binding.chargePack.onLoaded =
                    PagerDelayedScrollAction(holder)
                holder.binding.chargePack.setData(item)
                holder.binding.chargePack.preview = true
                holder.binding.chargePack.resumeAnimations()
            } else {
                holder.binding.chargePack.pauseAnimations()
            }

            // Both branches set the badge, so a reused row never keeps a coin count from another
            // item.
            if (item.lockedByCoin) {
                holder.binding.title.text = item.lock.coinCount.toString()
                holder.binding.container.show()
            } else {
                holder.binding.container.hide()
            }
        }
    }

}
