/*
 * Forwards each Ins post share result code unchanged to StoryResultActivity.onInsPostShareResult.
 */
package app.story2

import com.tallatro.wallpaper.ui.diy.story.StoryResultActivity

class StoryResultInsPostCallback(private val activity: StoryResultActivity) : (Int) -> Unit {
    override fun invoke(type: Int) {
        activity.onInsPostShareResult(type)
    }
}
