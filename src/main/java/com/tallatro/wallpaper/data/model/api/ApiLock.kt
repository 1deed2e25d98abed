/*
 * Holds a parcelable lock made of an integer type, three optional counts and an optional puzzle
 * result. writeToParcel and CREATOR must handle the fields in the same order: type first, then
 * adCount, coinCount and rewardCoin, then the puzzle. Reordering one side alone shifts every later
 * read.
 */
package com.tallatro.wallpaper.data.model.api

import android.os.Parcel
import android.os.Parcelable
import com.tallatro.wallpaper.data.model.puzzle.PuzzleResult

data class ApiLock(
    val type: Int,
    val adCount: Int?,
    val coinCount: Int?,
    val rewardCoin: Int?,
    val puzzle: PuzzleResult?,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ApiLock> {
            override fun createFromParcel(parcel: Parcel): ApiLock = with(parcel) {
                // Arguments are evaluated in order, so each count reads its flag and then reads
                // its value only when the flag is nonzero. For example, adCount 3 arrives as 1
                // then 3, and a null one arrives as a lone 0.
                ApiLock(
                    type = readInt(),
                    adCount = if (readInt() == 0) null else readInt(),
                    coinCount = if (readInt() == 0) null else readInt(),
                    rewardCoin = if (readInt() == 0) null else readInt(),
                    puzzle = readParcelable(ApiLock::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<ApiLock?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    // Each nullable count is preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(type)
        if (adCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(adCount)
        }
        if (coinCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(coinCount)
        }
        if (rewardCoin == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(rewardCoin)
        }
        writeParcelable(puzzle, flags)
    }
}
