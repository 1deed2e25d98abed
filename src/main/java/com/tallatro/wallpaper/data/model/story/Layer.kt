/*
 * Immutable image layer with a type, a url and two corner points, sent through a Parcel in the
 * field order type, url, x1, y1, x2, y2.
 */
package com.tallatro.wallpaper.data.model.story

import android.os.Parcel
import android.os.Parcelable

data class Layer(val type: Int, val url: String,
                 val x1: Float, val y1: Float,
                 val x2: Float, val y2: Float) : Parcelable {

    // Only type 0 layers with a non-empty url are accepted.
    fun isValid() = try {
        type == 0 && url.isNotEmpty()
    } catch (e: Exception) {
        false
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeString(url)
        out.writeFloat(x1)
        out.writeFloat(y1)
        out.writeFloat(x2)
        out.writeFloat(y2)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Layer> {
        override fun createFromParcel(parcel: Parcel): Layer {
            // Reads in the same order writeToParcel uses; the !! on the url throws if the parcel
            // holds a null string at that position.
            return Layer(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<Layer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is the form the Android Parcelable
         * framework looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Layer> = Creator()
    }


}
