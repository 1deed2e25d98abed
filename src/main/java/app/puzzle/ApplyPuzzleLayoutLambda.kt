/*
 * Installs a freshly laid-out puzzle on the activity. It replaces the activity's piece list,
 * closes the loading dialog, gives the coordinates to the path view along with a drop listener,
 * and sizes the original image to the path view. It then fades that image out over 1.6 seconds.
 * OriginAnimListener is attached before the animator starts, so it receives the animation's
 * events.
 */
package app.puzzle

import android.animation.ObjectAnimator
import app.analytics.dismissDialogSafely
import com.tallatro.wallpaper.data.model.puzzle.PieceCoord
import com.tallatro.wallpaper.data.model.puzzle.PuzzlePiece
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

internal class ApplyPuzzleLayoutLambda(private val activity: PuzzleActivity) :
    (List<PuzzlePiece>, PieceCoord) -> Unit {

    override fun invoke(piecesList: List<PuzzlePiece>, coord: PieceCoord) {
        activity.apply {
            // Clearing before adding leaves the list holding exactly the pieces passed in, with
            // nothing left from an earlier layout.
            allPieces.clear()
            allPieces.addAll(piecesList)
            loadingDialog?.dismissDialogSafely()

            binding.pathView.coord = coord
            binding.pathView.invalidate()
            binding.pathView.setOnDragListener(
                PathDropListener(binding.pathView, pieceCallback)
            )

            binding.ivOriginPuzzle.apply {
                layoutParams = layoutParams.apply {
                    width = coord.pathViewWidth
                    height = coord.pathViewHeight
                }
            }

            val animator = ObjectAnimator.ofFloat(binding.ivOriginPuzzle, "alpha", 1f, 0f).apply {
                duration = 1600
                addListener(OriginAnimListener(activity))
            }
            animator.start()
        }
    }
}
