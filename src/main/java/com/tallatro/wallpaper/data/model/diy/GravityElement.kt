/*
 * Describes one element by image URL, density and shape, and turns it into the Element type from
 * the imported jbox2d package. It is parcelled as url, density and shape, and the Parcel
 * constructor reads them in that order. cloneElement copies the same three fields, and equals and
 * hashCode compare only those fields.
 */
package com.tallatro.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable
import com.tallatro.jbox2d.Element

class GravityElement() : Parcelable {
    var url: String = ""
    var density: Float = 0f
    var shape: Int = 0

    constructor(parcel: Parcel) : this() {
        // A null string from the Parcel becomes empty, so url stays non-null.
        url = parcel.readString().orEmpty()
        density = parcel.readFloat()
        shape = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeFloat(density)
        parcel.writeInt(shape)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds an independent copy, so changing the copy's fields leaves this element unchanged.
     */
    fun cloneElement() : GravityElement {
        val element = GravityElement()
        element.url = url
        element.density = density
        element.shape = shape
        return element
    }

    /**
     * Passes the current field values positionally, so later changes to this object do not reach
     * an Element that was already built.
     */
    fun toElement(): Element {
        return Element(url, density, shape)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GravityElement) return false

        if (url != other.url) return false
        if (density != other.density) return false
        if (shape != other.shape) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + density.hashCode()
        // shape is already an Int, so it is added directly without calling hashCode.
        result = 31 * result + shape
        return result
    }

    override fun toString(): String {
        return "GravityElement(url=$url, density=$density, shape=$shape)"
    }

    companion object CREATOR : Parcelable.Creator<GravityElement> {
        override fun createFromParcel(parcel: Parcel): GravityElement {
            return GravityElement(parcel)
        }

        override fun newArray(size: Int): Array<GravityElement?> {
            return arrayOfNulls(size)
        }
    }
}
