/*
 * Holds a horizontal ViewPager2 of charge pack items that shows parts of the neighbouring pages at
 * its edges and tracks which page is selected. Construction computes a side padding shared by all
 * holders, sets a zoom-out page transformer and a page callback that passes the selected position
 * to ChargePackItemAdapter, and pads the pager's inner RecyclerView. The selection is cleared
 * while the pager moves and is set only once it settles. A click opens the item shown on the
 * current page.
 */
package ui.chargepack

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.CenterPagerBinding2 as ChargePackPagerBinding
import app.charge.pager.ChargePackItemAdapter
import app.ui.motion.ZoomOutPageTransformer
import app.util2.DisplayUtils
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import cool.wallpapers.themes.widget.icon.background.pack.R

class ChargePackPagerViewHolder(
    val binding: ChargePackPagerBinding,
    private val onItemClick: (ChargePackItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    /**
     * The adapter gets the same onItemClick callback, so taps handled inside it and clicks routed
     * through onClick reach one handler.
     */
    val adapter = ChargePackItemAdapter(onItemClick)

    init {
        val context = binding.root.context
        // pagePadding lives in the companion object, so the first holder computes it and later
        // holders reuse it; a result of 0 or less is computed again by the next holder.
        if (pagePadding <= 0) {
            val itemWidth =
                context.resources.getDimensionPixelSize(R.dimen.charge_pack_pager_item_width)
            val itemMargin =
                context.resources.getDimensionPixelSize(R.dimen.charge_pack_pager_item_margin)
            // For example, a 1080 px screen, 800 px item and 20 px margin give (1080 - 800 - 40) /
            // 2 = 120 px on each side, which centres one item.
            pagePadding = (DisplayUtils.screenWidth - itemWidth - itemMargin * 2) / 2

        }
        binding.pager.run {
            setPageTransformer(ZoomOutPageTransformer())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageScrollStateChanged(state: Int) {
                    // 停止滚动时才更新选中状态
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        this@ChargePackPagerViewHolder.adapter.setSelectedPosition(binding.pager.currentItem)
                    } else {
                        // Passing -1 clears the selection while the pager is dragged or settling,
                        // so no page looks selected in the middle of a swipe.
                        this@ChargePackPagerViewHolder.adapter.setSelectedPosition(-1)
                    }
                }

                // This acts only when the pager is already idle; during a scroll, the idle
                // transition in onPageScrollStateChanged sets the position instead.
                override fun onPageSelected(position: Int) {
                    if (binding.pager.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                        this@ChargePackPagerViewHolder.adapter.setSelectedPosition(position)
                    }
                }
            })

            // ViewPager2 keeps its pages in an internal RecyclerView that is its first child.
            // Padding that view and turning off clipToPadding lets the side pages draw into the
            // padding.
            val recyclerView = getChildAt(0) as RecyclerView
            recyclerView.setPadding(pagePadding, 0, pagePadding, 0)
            recyclerView.clipToPadding = false
        }
    }

    // A click on the center text opens the item on the current page.
    override fun onClick(v: View?) {
        val items = adapter.items
        // Returning here on an empty list prevents the modulo on the next line from dividing by
        // zero.
        if (items.isEmpty()) return
        // The modulo maps the pager position onto the item list; for example, 5 items and current
        // page 12 give item 2.
        onItemClick(items[binding.pager.currentItem % items.size])
    }

    companion object {
        /**
         * This is shared by every instance; it stays 0 until a holder computes it in init.
         */
        var pagePadding = 0
    }

}
