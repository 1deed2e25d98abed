/*
 * Carries a puzzle-complete result through a Parcel: coin totals, grade, energy, an image URI and
 * an extra Bundle. The write order in writeToParcel must match the read order in
 * CREATOR.createFromParcel.
 */
package com.tallatro.wallpaper.data.model.args

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class PuzzleCompleteArgs(
    val source: String,
    val totalCoin: Int,
    val grade: Int,
    val rewardCoin: Int,
    val energy: Int,
    val imgUri: String,
    val puzzleExtra: Bundle
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        // These four ints are untagged, so their order must match the four readInt calls below.
        parcel.writeInt(totalCoin)
        parcel.writeInt(grade)
        parcel.writeInt(rewardCoin)
        parcel.writeInt(energy)
        parcel.writeString(imgUri)
        parcel.writeBundle(puzzleExtra)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PuzzleCompleteArgs> {
        override fun createFromParcel(parcel: Parcel): PuzzleCompleteArgs {
            // The two string reads and the Bundle read use !!, so a null value in any of them
            // throws instead of building the args.
            return PuzzleCompleteArgs(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readBundle(PuzzleCompleteArgs::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<PuzzleCompleteArgs?> = arrayOfNulls(size)
    }
}
