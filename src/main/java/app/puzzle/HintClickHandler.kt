/*
 * Handles a hint tap: it picks a piece row, finds that piece's coordinates in the path view by
 * tag, applies the hint and spends one hint charge. Prop charges are spent before item charges,
 * and neither count drops below zero. When there are no hints to display it shows a reward ad
 * instead, and an id of 8 skips all of this. The origin image is hidden and the analytics event is
 * logged on every call.
 */
package app.puzzle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PuzzleLayoutBinding
import app.core.AppSetupHelper
import app.telemetry.AnalyticsTracker
import com.tallatro.wallpaper.data.model.puzzle.CoordItem
import com.tallatro.wallpaper.data.model.puzzle.PuzzlePiece
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import com.tallatro.wallpaper.ui.puzzle.PuzzleControl
import com.tallatro.wallpaper.ui.puzzle.PuzzlePathView
import kotlin.random.Random

class HintClickHandler(private val activity: PuzzleActivity) : (Int) -> Unit {

    override fun invoke(id: Int) {
        val hintPosition: Int

        val activity = activity
        // Pieces whose tag equals this value are never hinted.
        val tag: String = "default_tag"
        activity.hideOriginImage()

        val hintCount: Int
        if (id != 8) {
            val control: PuzzleControl = activity.control
            hintCount = control.hintDisplayCount
            // A hintDisplayCount below 1 goes straight to the reward ad with code 3 and spends
            // nothing.
            if (hintCount >= 1) {
                // With one item or none, row 0 is used without asking the layout manager;
                // getOrNull below turns an empty list into no hint.
                if (activity.piecesAdapter.itemCount > 1) {
                    val layoutManager: RecyclerView.LayoutManager? = (activity.viewBinding as PuzzleLayoutBinding).recyclerView.layoutManager
                    val linearLayoutManager: LinearLayoutManager? = layoutManager as? LinearLayoutManager
                    hintPosition = if (linearLayoutManager != null) {
                        try {
                            val firstVisibleElement: Int = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                            val lastVisibleElement: Int = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                            // Picks among completely visible rows; the upper bound passed to nextInt
                            // is one past the last row, so with first 2 and last 5 the pick is 2 to 5.
                            if (firstVisibleElement == lastVisibleElement) firstVisibleElement else
                                Random.nextInt(firstVisibleElement, lastVisibleElement + 1)
                        } catch (exception: Exception) {
                            // A failure while reading the visible range is reported and yields -1,
                            // which skips the hint.
                            AppSetupHelper.reportException(exception)
                            -1
                        }
                    } else -1
                } else {
                    hintPosition = 0
                }
                if (hintPosition != -1) {
                    // getOrNull returns null for an index outside the list, so an out-of-range
                    // pick also skips the hint.
                    val pieceList: PuzzlePiece? = activity.piecesAdapter.pieces.getOrNull(hintPosition) as PuzzlePiece?
                    if (pieceList != null && pieceList.tag != tag) {
                        val pathView: PuzzlePathView = (activity.viewBinding as PuzzleLayoutBinding).pathView
                        val targetTag = pieceList.tag
                        var coordList: CoordItem? = null
                        val paths = pathView.coord?.items
                        if (paths != null) {
                            // Takes the first coordinate item carrying the piece's tag; with no
                            // coord or no match, nothing is applied or spent.
                            coordList = paths.firstOrNull { path -> path.tag == targetTag }
                        }
                        if (coordList != null) {
                            activity.applyHint(coordList)
                            val control: PuzzleControl = activity.control
                            var counter: Int = control.hintPropCount
                            // Example: hintPropCount 2 becomes 1 and hintItemCount is untouched;
                            // with hintPropCount 0 and hintItemCount 0, hintItemCount stays 0.
                            if (counter >= 1) {
                                counter += -1
                                if (counter < 0) {
                                    counter = 0
                                }
                                control.hintPropCount = counter
                            } else {
                                counter = control.hintItemCount
                                counter += -1
                                control.hintItemCount = if (counter < 0) 0 else counter
                            }
                            control.updateHint(false)
                        }
                    }
                }
            } else {
                activity.showRewardAd(3)
            }
        }
        AnalyticsTracker.logEvent("puzzle_props", "hint_click", activity.statsBundle)
    }
}
