/*
 * Draws the puzzle board in three layers. First a wood-grain bitmap stretched over the board, then
 * the stroked outline of every piece path moved to its grid cell, then each placed piece bitmap
 * widened to cover its tabs. Callers supply the data through coord and imageItemList, and every
 * onDraw pass rebuilds the picture from them. One Paint serves both strokes and bitmaps. One Path
 * is reused for each piece by copying in its shape and offsetting it.
 */
package com.tallatro.wallpaper.ui.puzzle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import app.analytics.AnalyticsEvents

import com.tallatro.wallpaper.data.model.puzzle.CuterMode
import com.tallatro.wallpaper.data.model.puzzle.PieceCoord
import com.tallatro.wallpaper.data.model.puzzle.PuzzleBitmap

import cool.wallpapers.themes.widget.icon.background.pack.R

class PuzzlePathView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var coord: PieceCoord? = null
    /**
     * Holds the canvas of the current onDraw pass and is reassigned at the start of each pass.
     */
    lateinit var mCanvas: Canvas

    private val path = Path()

    val imageItemList = ArrayList<PuzzleBitmap>()
    private var pathBitmap: Bitmap? = null

    init {
        // Index 1 of the styleable gives the stroke width, defaulting to 2 px; index 0 gives the
        // color, defaulting to black.
        val a = context.obtainStyledAttributes(attrs, R.styleable.PuzzlePathView)
        val strokeWidth =
            a.getDimensionPixelSize(1, 2)
        val strokeColor = a.getColor(0, Color.BLACK)
        // Recycled once both values are read, since a TypedArray must not be used after recycle.
        a.recycle()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        paint.color = strokeColor

        // Loaded once at construction and reused on every draw.
        pathBitmap =
            AnalyticsEvents.loadBitmapResource(resources, R.drawable.ic_puzzle_wood_grain)

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mCanvas = canvas
        // Nothing beyond the base view is drawn until coord is set.
        val pathData = coord ?: return
        // Draw bitmap as background
        val bitmap = pathBitmap

        // background image
        bitmap?.let {
            val src = Rect(0, 0, it.width, it.height)
            val left = 0
            val top = 0
            // A zero or negative stored size falls back to this view's own width or height.
            val right =
                if (pathData.pathViewWidth <= 0) width else pathData.pathViewWidth
            val bottom =
                if (pathData.pathViewHeight <= 0) height else pathData.pathViewHeight
            val dst = Rect(left, top, right, bottom)
            mCanvas.drawBitmap(it, src, dst, paint)
        }

        // piece outline
        val pathItemList = pathData.pathItem
        // Outlines are drawn only when there is one path per cell, e.g. a 4 by 5 board needs 20;
        // otherwise they are skipped while the piece bitmaps below are still drawn.
        if (pathItemList != null && pathItemList.size == pathData.rows * pathData.cols) {
            var offsetY = 0
            var index = 0
            // Walks the cells row by row, so index equals i times cols plus j.
            for (i in 0 until pathData.rows) {
                var offsetX = 0
                for (j in 0 until pathData.cols) {
                    val data = pathItemList[index]
                    path.set(data.path)
                    // Holds the row count, so the needOffsetY - 1 branch matches the last row; on
                    // a one-row board the row-0 branch wins.
                    val needOffsetY = pathData.rows
                    var needOffsetX = offsetX.toFloat()
                    var dy = offsetY.toFloat()
                    // The cut mode decides whether a piece's tab shifts it horizontally or
                    // vertically.
                    val isHorizontalMode = CuterMode.isHorizontal(data.mode)
                    when (i) {
                        // In the first row dy stays 0. A horizontal piece after column 0 moves
                        // left by its tab, e.g. column x 200 with tab 30 gives 170.
                        0 -> {
                            needOffsetX =
                                if (j == 0) {
                                    0f
                                } else if (isHorizontalMode) {
                                    offsetX - data.offsetX
                                } else {
                                    offsetX.toFloat()
                                }
                            dy = 0f
                        }

                        // Column 0 sits at x 0. A vertical piece moves up by its tab, while a
                        // horizontal one keeps the row offset and moves left outside column 0;
                        // this matches the branch for middle rows.
                        needOffsetY - 1 -> {
                            if (j == 0) {
                                needOffsetX = 0f
                                if (isHorizontalMode) {
                                    dy = offsetY.toFloat()
                                } else {
                                    dy = offsetY - data.offsetY
                                }
                            } else {
                                if (isHorizontalMode) {
                                    needOffsetX = offsetX - data.offsetX
                                } else {
                                    dy = offsetY - data.offsetY
                                }
                            }
                        }

                        else -> {
                            if (j == 0) {
                                needOffsetX = 0f
                                if (isHorizontalMode) {
                                    dy = offsetY.toFloat()
                                } else {
                                    dy = offsetY - data.offsetY
                                }
                            } else {
                                if (isHorizontalMode) {
                                    needOffsetX = offsetX - data.offsetX
                                } else {
                                    dy = offsetY - data.offsetY
                                }
                            }
                        }
                    }

                    // Moves the path from its local coordinates to the cell position before
                    // stroking.
                    path.offset(needOffsetX, dy)
                    mCanvas.drawPath(path, paint)

                    // Advances by the fixed cell size; the tab shifts do not accumulate.
                    offsetX += pathData.piecesWidth
                    index++
                }
                offsetY += pathData.piecesHeight
            }
        }
        // bitmaps
        if (imageItemList.isNotEmpty()) {
            // Reused for every item so no Rect is allocated per bitmap.
            val src = Rect()
            val dst = Rect()
            imageItemList.forEach { item ->
                src.set(0, 0, item.bitmap.width, item.bitmap.height)
                val rect = item.rect
                // Falls back to 0 without coord, so row - 1 and col - 1 become -1 and match no
                // item.
                var row = coord?.rows?:0
                var col = coord?.cols?:0
                val currentRow = item.row
                val currentCol = item.col
                val offsetX = item.offsetX
                val offsetY = item.offsetY
                val isHorizontalMode = CuterMode.isHorizontal(item.mode)
                var left = rect.left
                var top = rect.top
                var right = rect.right
                var bottom = rect.bottom
                // Widens the cell rect toward its inner neighbours by the tab size. Horizontal
                // pieces grow left and right except at the outer columns; vertical pieces grow up
                // and down except at the outer rows. Example: a middle-column horizontal rect from
                // 100 to 200 with offsetX 20 becomes 80 to 220.
                when (currentRow) {
                    0 -> {
                        when (currentCol) {
                            0 -> {
                                if (isHorizontalMode) {
                                    right += offsetX
                                } else {
                                    bottom += offsetY
                                }
                            }

                            col - 1 -> {
                                if (isHorizontalMode) {
                                    left -= offsetX
                                } else {
                                    bottom += offsetY
                                }
                            }

                            else -> {
                                if (isHorizontalMode) {
                                    left -= offsetX
                                    right += offsetX
                                } else {
                                    bottom += offsetY
                                }
                            }
                        }
                    }
                    row - 1 -> {
                        when (currentCol) {
                            0 -> {
                                if (isHorizontalMode) {
                                    right += offsetX
                                } else {
                                    top -= offsetY
                                }
                            }

                            col - 1 -> {
                                if (isHorizontalMode) {
                                    left -= offsetX
                                } else {
                                    top -= offsetY
                                }
                            }

                            else -> {
                                if (isHorizontalMode) {
                                    left -= offsetX
                                    right += offsetX
                                } else {
                                    top -= offsetY
                                }

                            }
                        }
                    }
                    else -> {
                        when (currentCol) {
                            0 -> {
                                if (isHorizontalMode) {
                                    right += offsetX
                                } else {
                                    top -= offsetY
                                    bottom += offsetY
                                }
                            }

                            col - 1 -> {
                                if (isHorizontalMode) {
                                    left -= offsetX
                                } else {
                                    top -= offsetY
                                    bottom += offsetY
                                }
                            }

                            else -> {
                                if (isHorizontalMode) {
                                    left -= offsetX
                                    right += offsetX
                                } else {
                                    top -= offsetY
                                    bottom += offsetY
                                }
                            }
                        }

                    }
                }
                dst.set(left, top, right, bottom)
                // The bitmap is scaled into the widened rect.
                mCanvas.drawBitmap(item.bitmap, src, dst, paint)
            }

        }
    }
}
