/*
 * Handles the Int result of a Facebook share for StoryResultActivity: code 0 shows a share-failed
 * toast, and code 1 reports Facebook as not installed.
 */
package app.story2

import com.tallatro.wallpaper.ui.diy.story.StoryResultActivity

import app.util.AppUtils

import cool.wallpapers.themes.widget.icon.background.pack.R

class StoryResultFacebookShare(private val activity: StoryResultActivity) : (Int) -> Unit {
    override fun invoke(type: Int) {
        when (type) {
            // share failed
            0 -> {
                val text = activity.getString(R.string.share_failed)
                AppUtils.showToast(activity, text)
            }

            // target app not installed
            1 -> {
                val text = activity.getString(R.string.facebook)
                activity.showAppNotInstalled(text)
            }
        }
        // This runs for every code, including codes with no branch, so each result is tracked.
        activity.trackShareClick("facebook", type)
    }
}
