/*
 * Holds per-wallpaper lock, like, block and charge values as mutable integers with timestamps, and
 * is Parcelable so it can pass between Android components. Local updates stamp the current time,
 * while set and the State overload of syncLikeState merge values from another instance.
 */
package com.tallatro.wallpaper.data.model.lock

import android.os.Parcel
import android.os.Parcelable

data class State(
    var unlockedBy: Int = 0,
    var set: Int = 0,
    var updateTime: Long = 0,
    var likedState: Int = 0,
    var likeUpdateTime: Long = 0,
    var block: Int = 0,
    var chargeState: Int = 0
) : Parcelable {
    /**
     * Copies unlock, set, time and block values only; likedState, likeUpdateTime and chargeState
     * stay unchanged, and likes are merged through syncLikeState instead.
     */
    fun set(state: State) {
        this.unlockedBy = state.unlockedBy
        this.set = state.set
        this.updateTime = state.updateTime
        this.block = state.block
    }

    /**
     * With cover false, the value changes but the old timestamp is kept, so merged data does not
     * look like a new local edit.
     */
    fun syncLikeState(likedState: Int, cover: Boolean = true) {
        this.likedState = likedState
        if (cover) {
            this.likeUpdateTime = System.currentTimeMillis()
        }
    }

    fun updateUnlockedBy(unlockedBy: Int) {
        this.unlockedBy = unlockedBy
        this.updateTime = System.currentTimeMillis()
    }

    fun syncLikeState(state: State) {
        syncLikeState(state.likedState, false)
        // Keeps its own like time and only fills a zero one: own 0 with other 500 gives 500, while
        // own 300 stays 300.
        if (this.likeUpdateTime == 0L && state.likeUpdateTime != 0L) {
            this.likeUpdateTime = state.likeUpdateTime
        }
    }

    fun updateBlockTypeBy(blockType: Int) {
        this.block = blockType
    }

    fun updateChargeStateBy(chargeState: Int) {
        this.chargeState = chargeState
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the constructor order that createFromParcel reads, or values land
     * in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(unlockedBy)
        dest.writeInt(set)
        dest.writeLong(updateTime)
        dest.writeInt(likedState)
        dest.writeLong(likeUpdateTime)
        dest.writeInt(block)
        dest.writeInt(chargeState)
    }

    companion object CREATOR : Parcelable.Creator<State> {
        override fun createFromParcel(parcel: Parcel): State {
            return State(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<State?> {
            return arrayOfNulls(size)
        }
    }
}
