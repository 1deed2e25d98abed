/*
 * Receives the outcomes of a piece drag: matched to a slot, ended by a drop, or mismatched under a
 * tag.
 */
package app.puzzle

import com.tallatro.wallpaper.data.model.puzzle.CoordItem

internal interface PieceDragStateListener {
    fun onPieceMatched(coordItem: CoordItem)

    fun onDragEnded()

    fun onPieceMismatched(tag: String)
}
