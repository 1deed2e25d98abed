package com.tallatro.wallpaper.data.model.puzzle

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The puzzle of a puzzle-locked wallpaper: a grid of rows x columns pieces, and what solving it
 * gives.
 */
@Keep
@Parcelize
data class PuzzleResult(
    val rows: Int = 0,
    val columns: Int = 0,
    val reward: PuzzleReward? = null
) : Parcelable {

    val totalPieces: Int
        get() = rows * columns

    /** A puzzle can be played only with at least two pieces. */
    fun isVerifyOk(): Boolean = rows > 0 && columns > 0 && totalPieces > 1
}

/** What a solved puzzle gives: coins and vitality (lives). */
@Keep
@Parcelize
data class PuzzleReward(
    val coinReward: Int = 0,
    val vitalityReward: Int = 0
) : Parcelable
