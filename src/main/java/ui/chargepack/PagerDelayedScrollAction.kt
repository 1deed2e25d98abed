package ui.chargepack

import app.tasks.ActivityUiRunnable
import com.tallatro.wallpaper.ui.main.charge.vh.ChargePackItemPagerViewHolder

/**
 * Posts the holder's runnable on its item view after 500 ms.
 */
class PagerDelayedScrollAction(private val holder: ChargePackItemPagerViewHolder) : () -> Unit {
    override fun invoke() {
        val b = holder
        b.binding.root.postDelayed(ActivityUiRunnable(b, 12), 500L)
    }
}
