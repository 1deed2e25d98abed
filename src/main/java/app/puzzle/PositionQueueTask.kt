/*
 * Tries PuzzleLive.tryShow; only when it returns false is showLiveAdError called with the stored
 * slot id.
 */
package app.puzzle

import ads.PuzzleLive
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

class PositionQueueTask(private val activity: PuzzleActivity, private val adSlotId: Int) : () -> Unit {

    override fun invoke() {
        if (!PuzzleLive.tryShow(activity)) {
            activity.showLiveAdError(adSlotId)
        }
    }
}
