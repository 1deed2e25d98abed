/*
 * Turns touches on a piece view into drag-and-drop. A down touch claims the gesture from the
 * parent, and a horizontal move of more than 20 pixels starts a drag carrying the piece tag as
 * plain-text clip data. Up or cancel resets the gesture. The isDragging flag keeps later moves in
 * the same gesture from starting a second drag.
 */
package app.puzzle

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipDescription
import android.view.MotionEvent
import android.view.View
import com.tallatro.wallpaper.data.model.puzzle.PuzzlePiece
import kotlin.math.abs

internal class PieceTouchHandler(
    private val piece: PuzzlePiece,
    private val callback: PieceTouchCallback?
) : View.OnTouchListener {

    /**
     * X of the latest down touch; moves are measured against it on the horizontal axis only.
     */
    private var downX: Float = 0f
    private var isDragging: Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                event.y
                // Keeps the parent from intercepting the gesture while the piece decides whether
                // to drag.
                v.parent.requestDisallowInterceptTouchEvent(true)
                callback?.onPieceTouched()
            }

            MotionEvent.ACTION_MOVE -> {
                // Example: a down at x=100 and a move to 125 gives dx 25, which is over 20 and
                // starts a drag; a move to 110 gives 10 and hands interception back to the parent.
                val dx = abs(event.x - downX)
                // Only a horizontal move past the threshold starts the drag.
                if (dx > DRAG_THRESHOLD) {
                    if (!isDragging) {
                        val clipItem = ClipData.Item(piece.tag)
                        // The piece object travels as local state and its tag as clip text, which
                        // PathDropListener reads back from item 0.
                        v.startDragAndDrop(
                            ClipData(piece.tag, arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN), clipItem),
                            View.DragShadowBuilder(v),
                            piece,
                            0
                        )
                        isDragging = true
                        callback?.onPieceDragStarted(piece.tag)
                    }
                    return true
                } else {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.parent.requestDisallowInterceptTouchEvent(false)
                isDragging = false
            }
        }
        // Consuming every event keeps the move, up and cancel events of the gesture coming to this
        // view.
        return true
    }

    companion object {
        private const val DRAG_THRESHOLD = 20f
    }
}
