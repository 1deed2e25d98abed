/*
 * Describes how a wallpaper is locked: a type code from the constants below, ad, coin and reward
 * counts, and an optional puzzle. It passes through an Android Parcel, and writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.tallatro.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

import com.tallatro.wallpaper.data.model.puzzle.PuzzleResult

@Keep
data class Lock(
    var type: Int = 0,
    val adCount: Int = 0,
    val coinCount: Int = 0,
    val rewardCoin: Int = 0,
    val puzzle: PuzzleResult? = null
) : Parcelable {

    companion object {
        const val LOCK_NONE = 0 // Unlocked
        const val LOCK_VIDEO = 1 // Video
        const val LOCK_COIN = 2 // Coin
        const val LOCK_MYSTERY = 4 // mystery
        const val LOCK_PUZZLE = 5 // Puzzle

        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Lock> = object : Parcelable.Creator<Lock> {

            override fun createFromParcel(source: Parcel): Lock {
                return source.run {
                    // Reads the four ints in the order they were written (type, adCount,
                    // coinCount, rewardCoin), then the nullable puzzle.
                    Lock(
                        this.readInt(),
                        this.readInt(),
                        this.readInt(),
                        this.readInt(),
                        source.readParcelable(Lock::class.java.classLoader)
                    )
                }
            }

            override fun newArray(size: Int): Array<Lock?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(type)
            writeInt(adCount)
            writeInt(coinCount)
            writeInt(rewardCoin)
            writeParcelable(puzzle, flags)
        }
    }

}
