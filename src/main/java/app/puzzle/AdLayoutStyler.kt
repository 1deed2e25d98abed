/*
 * Recolors a native ad placed in the puzzle screen's ad frame, then refreshes the ad manager. Only
 * the frame's first child is examined, and only when it is a NativeAdView; that view's own first
 * child must be a RelativeLayout before the headline and body text colors change. Each missing
 * piece stops the recoloring early, and the refresh still runs afterwards.
 */
package app.puzzle

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.PuzzleLayoutBinding
import com.google.android.gms.ads.nativead.NativeAdView
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import compat.ColorUtils

class AdLayoutStyler(private val activity: PuzzleActivity) : () -> Unit {

    override fun invoke() {

        val activity = activity
        val puzzleBinding: PuzzleLayoutBinding = (activity.viewBinding as PuzzleLayoutBinding)
        val adFrameLayout: FrameLayout = puzzleBinding.adLayout
        // Any exception during the recoloring is printed and swallowed, so a change in the ad
        // view's layout cannot skip the refresh below.
        try {
            val nativeAd: NativeAdView?
            val container: RelativeLayout?
            if (adFrameLayout.childCount != 0) {
                val child: View = adFrameLayout.getChildAt(0)
                if (child is NativeAdView) {
                    nativeAd = child
                } else nativeAd = null
                if (nativeAd != null) {
                    nativeAd.setBackgroundColor(
                        ColorUtils.getColor(
                            adFrameLayout.context,
                            R.color.puzzle_ad_layout_color
                        )
                    )
                    if (nativeAd.childCount != 0) {
                        val adChild: View = nativeAd.getChildAt(0)
                        if (adChild is RelativeLayout) {
                            container = adChild
                        } else container = null
                        if (container != null) {
                            // Either lookup may return null when the container lacks adHeadline or
                            // adBody; each view is recolored on its own, so one missing view does
                            // not block the other.
                            val titleTv: TextView? = container.findViewById<TextView?>(R.id.adHeadline)
                            val subtitleTv: TextView? = container.findViewById<TextView?>(R.id.adBody)
                            if (titleTv != null) {
                                titleTv.setTextColor(
                                    ColorUtils.getColor(
                                        adFrameLayout.context, R.color.puzzle_ad_layout_header_color
                                    )
                                )
                            }
                            if (subtitleTv != null) {
                                subtitleTv.setTextColor(
                                    ColorUtils.getColor(
                                        adFrameLayout.context, R.color.puzzle_ad_layout_body_color
                                    )
                                )
                            }
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // Runs whether or not any recoloring happened, passing the activity's current hasBottomAd
        // result.
        activity.adManager.refresh(activity.hasBottomAd())
    }
}
