/*
 * Holds one layer's index, image url and ParallaxPower, and passes them between Android components
 * as a Parcelable. Parcelling writes the three fields in a fixed order. CREATOR reads them back
 * through the parcel constructor in that same order. toElement hands the url and both power values
 * to the parallax3d Element.
 */
package com.tallatro.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable
import com.kk.parallax3d.model.Element

class ParallaxLayer() : Parcelable {

    var index: Int = 0

    var url: String = ""

    var power: ParallaxPower = emptyParallaxPower()

    /**
     * Reads index, url, then power, in the order writeToParcel writes them. A null url or power
     * becomes "" or emptyParallaxPower(), so the fields stay non-null.
     */
    constructor(parcel: Parcel) : this() {
        index = parcel.readInt()
        url = parcel.readString() ?: ""
        power = parcel.readParcelable(ParallaxPower::class.java.classLoader) ?: emptyParallaxPower()
    }

    /**
     * power is copied through its own clone, so changing the copy's powerX or powerY never reaches
     * this layer.
     */
    fun clone(): ParallaxLayer {
        val clone = ParallaxLayer()
        clone.index = index
        clone.url = url
        clone.power = power.clone()
        return clone
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParallaxLayer) return false

        if (index != other.index) return false
        if (url != other.url) return false
        if (power != other.power) return false

        return true
    }

    /**
     * Uses the same three fields as equals, so layers that compare equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = index
        result = 31 * result + url.hashCode()
        result = 31 * result + power.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParallaxLayer(index=$index, url=$url, power=$power)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(url)
        parcel.writeParcelable(power, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toElement(): Element {
        return Element(url, power.powerX, power.powerY)
    }

    companion object CREATOR : Parcelable.Creator<ParallaxLayer> {
        override fun createFromParcel(parcel: Parcel): ParallaxLayer {
            return ParallaxLayer(parcel)
        }

        override fun newArray(size: Int): Array<ParallaxLayer?> {
            return arrayOfNulls(size)
        }
    }
}
