/*
 * Stores two float weights, powerX and powerY, that ParallaxLayer carries into Element. They are
 * parcelled as two floats and restored in the same order. clone and equals work on the values, not
 * on the instance.
 */
package com.tallatro.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable

class ParallaxPower() : Parcelable {

    var powerX: Float = 0f

    var powerY: Float = 0f

    /**
     * Reads powerX before powerY to match writeToParcel. Swapping either side would swap the two
     * axes.
     */
    constructor(parcel: Parcel) : this() {
        powerX = parcel.readFloat()
        powerY = parcel.readFloat()
    }

    /**
     * Returns an independent instance, which ParallaxLayer.clone relies on so that two layers
     * never share one mutable power.
     */
    fun clone(): ParallaxPower {
        val clone = ParallaxPower()
        clone.powerX = powerX
        clone.powerY = powerY
        return clone
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParallaxPower) return false

        if (powerX != other.powerX) return false
        if (powerY != other.powerY) return false

        return true
    }

    override fun hashCode(): Int {
        var result = powerX.hashCode()
        result = 31 * result + powerY.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParallaxPower(powerX=$powerX, powerY=$powerY)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(powerX)
        parcel.writeFloat(powerY)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParallaxPower> {
        override fun createFromParcel(parcel: Parcel): ParallaxPower {
            return ParallaxPower(parcel)
        }

        override fun newArray(size: Int): Array<ParallaxPower?> {
            return arrayOfNulls(size)
        }
    }
}
