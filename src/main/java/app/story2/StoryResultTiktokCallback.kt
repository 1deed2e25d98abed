/*
 * Forwards each share result code unchanged to StoryResultActivity.onTiktokShareResult.
 */
package app.story2

import com.tallatro.wallpaper.ui.diy.story.StoryResultActivity

class StoryResultTiktokCallback(private val activity: StoryResultActivity) : (Int) -> Unit {
    override fun invoke(type: Int) {
        activity.onTiktokShareResult(type)
    }
}
