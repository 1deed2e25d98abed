/*
 * Ignores its Int argument and has ShareHelper share the uri to one fixed package and activity,
 * launched through insStoryLauncher, with results sent to StoryResultTiktokCallback.
 */
package app.story2

import android.net.Uri

import com.tallatro.wallpaper.ui.diy.story.StoryResultActivity

import app.wallpaper.util.ShareHelper

class StoryResultTikTokShare(
    private val activity: StoryResultActivity,
    private val uri: Uri,
) : (Int) -> Unit {
    override fun invoke(type: Int) {
        ShareHelper.shareImageToApp(
            activity,
            activity.insStoryLauncher,
            uri,
            "com.ss.android.ugc.trill",
            "com.ss.android.ugc.aweme.share.SystemShareActivity",
            StoryResultTiktokCallback(activity)
        )
    }
}
