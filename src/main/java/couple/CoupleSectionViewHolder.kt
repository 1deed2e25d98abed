package couple

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CenterPagerBinding
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper
import feed.adapter.CoupleWallpaperPagerAdapter

/**
 * A couple section: a pager of its wallpapers; only the page at rest animates. A click on the
 * center text opens the wallpaper on the current page.
 */
class CoupleSectionViewHolder(
    val binding: CenterPagerBinding,
    private val onItemClick: (CoupleWallpaper) -> Unit,
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    val adapter = CoupleWallpaperPagerAdapter(onItemClick)

    init {
        binding.pager.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                adapter.selectedPosition =
                    if (state == androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE) binding.pager.currentItem else -1
            }
        })
    }

    override fun onClick(v: View?) {
        val wallpapers = adapter.wallpapers
        if (wallpapers.isEmpty()) return
        onItemClick(wallpapers[binding.pager.currentItem % wallpapers.size])
    }
}
