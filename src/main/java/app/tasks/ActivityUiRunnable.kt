package app.tasks

import android.view.View
import com.tallatro.wallpaper.ui.main.charge.vh.ChargePackItemPagerViewHolder

/**
 * A UI step posted to run later; kind selects what target is and what runs.
 */
class ActivityUiRunnable(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // The selected charge pack page has its animation loaded: its thumbnail fades out
            // over it. The next bind makes the thumbnail opaque and visible again.
            12 -> {
                val image = (target as ChargePackItemPagerViewHolder).binding.image
                image.animate().alpha(0f).setDuration(300L).withEndAction { image.visibility = View.INVISIBLE }
            }
        }
    }
}
