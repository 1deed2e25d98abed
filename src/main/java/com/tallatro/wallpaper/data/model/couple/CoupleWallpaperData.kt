/*
 * Holds a list of couple wallpaper sections plus an offset, can prune invalid content, and can
 * travel through a Parcel. valid() rejects the whole object when the offset is bad, and otherwise
 * keeps only the sections whose own valid() returns non-null. The Parcel form is a section count,
 * then each section, then the offset.
 */
package com.tallatro.wallpaper.data.model.couple

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import debug.DebugFlags

data class CoupleWallpaperData(
    val sections: List<CoupleWallpaperSection>,
    //动态偏移量
    val offset: Int = -1
) : Parcelable {

    companion object {

        val EMPTY = CoupleWallpaperData(emptyList())

        @JvmField
        val CREATOR: Parcelable.Creator<CoupleWallpaperData> = object : Parcelable.Creator<CoupleWallpaperData> {
            override fun createFromParcel(parcel: Parcel): CoupleWallpaperData {
                return CoupleWallpaperData(
                    sections = buildList {
                        repeat(parcel.readInt()) {
                            add(CoupleWallpaperSection.CREATOR.createFromParcel(parcel))
                        }
                    },
                    offset = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<CoupleWallpaperData?> {
                return arrayOfNulls(size)
            }

        }
    }

    fun valid(): CoupleWallpaperData? {
        // Offsets below -1 fail: -2 gives null, while the default -1 and any value from 0 up pass.
        if (offset < -1) return null

        return try {
            // If every section is dropped, the copy is still returned, with an empty list.
            copy(sections = sections.mapNotNull { it.valid() })
        } catch (e: Exception) {
            if (DebugFlags.isDebug) {
                Log.e("LogUtil", "CoupleWallpaperData invalid")
            }
            null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeInt(sections.size)

        sections.forEach {
            it.writeToParcel(out, flags)
        }

        out.writeInt(offset)
    }
}
