package com.tallatro.wallpaper.data.model.puzzle

/**
 * The puzzle board: rows x cols cells of piecesWidth x piecesHeight px on a board of
 * pathViewWidth x pathViewHeight px. items holds the cells row by row.
 */
data class PieceCoord(
    val rows: Int,
    val cols: Int,
    val piecesWidth: Int,
    val piecesHeight: Int,
    val pathViewWidth: Int,
    val pathViewHeight: Int,
    val items: List<CoordItem>?
) {
    /** The cells' outlines, drawn row by row. */
    val pathItem: List<CoordItem>?
        get() = items
}
