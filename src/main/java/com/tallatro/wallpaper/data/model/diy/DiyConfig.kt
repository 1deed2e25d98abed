/*
 * Carries a version number, an update timestamp and a nullable list of DiyWallpaper across a
 * Parcel. writeToParcel writes an int, then a long, then a typed list. The Parcel constructor
 * reads them back in that same order. CREATOR builds instances through that constructor.
 */
package com.tallatro.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable

class DiyConfig(): Parcelable {

    var versionCode = 1

    var updateTime = 0L

    var resources: List<DiyWallpaper>? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side would
     * read the wrong values.
     */
    constructor(parcel: Parcel) : this() {
        versionCode = parcel.readInt()
        updateTime = parcel.readLong()
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        resources = parcel.createTypedArrayList(DiyWallpaper.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(versionCode)
        parcel.writeLong(updateTime)
        parcel.writeTypedList(resources)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "DiyConfig(versionCode=$versionCode, updateTime=$updateTime, resources=$resources)"
    }

    /**
     * Named CREATOR so the Parcelable framework finds it as the class's static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<DiyConfig> {
        override fun createFromParcel(parcel: Parcel): DiyConfig {
            return DiyConfig(parcel)
        }

        override fun newArray(size: Int): Array<DiyConfig?> {
            return arrayOfNulls(size)
        }
    }

}
