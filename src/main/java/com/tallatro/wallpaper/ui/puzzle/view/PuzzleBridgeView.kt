package com.tallatro.wallpaper.ui.puzzle.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.tallatro.wallpaper.data.model.Lock

/** The puzzle badge on a feed card: shown only for a puzzle-locked wallpaper, with its piece count. */
class PuzzleBridgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun bindLock(lock: Lock?) {
        val puzzle = lock?.puzzle
        if (lock?.type != Lock.LOCK_PUZZLE || puzzle == null) {
            visibility = View.GONE
            return
        }
        text = puzzle.totalPieces.toString()
        visibility = View.VISIBLE
    }
}
