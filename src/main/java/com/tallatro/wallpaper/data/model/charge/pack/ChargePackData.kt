/*
 * Holds a charge pack as an ordered list of sections plus an offset, checks it through each
 * section's own valid flag, and writes it to a Parcel by hand. The write and read sides must stay
 * in step: first the section count, then each section inline with no type header, then the offset.
 */
package com.tallatro.wallpaper.data.model.charge.pack

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import debug.DebugFlags

data class ChargePackData(
    val sections: List<ChargePackSection>,
    val offset: Int = -1,
) : Parcelable {

    /**
     * An empty section list passes, and -1 is the lowest offset accepted, so EMPTY with its
     * default offset counts as valid.
     */
    val valid: Boolean
        get() = try {
            offset >= -1 && sections.all { it.valid }
        } catch (ignore: Exception) {
            if (DebugFlags.isDebug) {
                Log.e("LogUtil", "ChargePackData invalid")
            }
            false
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sections.size)
        for (section in sections) {
            section.writeToParcel(parcel, flags)
        }
        parcel.writeInt(offset)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        val EMPTY = ChargePackData(emptyList())

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChargePackData> {
            override fun createFromParcel(parcel: Parcel): ChargePackData {
                val size = parcel.readInt()
                val sections = ArrayList<ChargePackSection>(size)
                repeat(size) {
                    sections.add(ChargePackSection.CREATOR.createFromParcel(parcel))
                }
                return ChargePackData(sections, parcel.readInt())
            }

            override fun newArray(size: Int): Array<ChargePackData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
