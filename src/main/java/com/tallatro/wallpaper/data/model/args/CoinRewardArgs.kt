/*
 * Holds a reward's type, which defaults to 0, together with the current coin count and the reward
 * coins, as a Parcelable of three ints.
 */
package com.tallatro.wallpaper.data.model.args

import android.os.Parcel
import android.os.Parcelable

data class CoinRewardArgs(
    val type: Int = 0,
    val currentCoin: Int,
    val rewardCoin: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoinRewardArgs> = object : Parcelable.Creator<CoinRewardArgs> {
            override fun createFromParcel(parcel: Parcel): CoinRewardArgs {
                return CoinRewardArgs(parcel)
            }

            override fun newArray(size: Int): Array<CoinRewardArgs?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads type, currentCoin and rewardCoin in the order writeToParcel writes them; since all are
     * ints, a mismatch would not throw but would swap the values.
     */
    private constructor(parcel: Parcel) : this(
        type = parcel.readInt(),
        currentCoin = parcel.readInt(),
        rewardCoin = parcel.readInt(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(type)
            writeInt(currentCoin)
            writeInt(rewardCoin)
        }
    }
}
