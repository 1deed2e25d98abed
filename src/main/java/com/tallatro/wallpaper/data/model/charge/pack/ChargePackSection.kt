/*
 * Groups charge pack items under a key and title with a layout code and grid size, checks them,
 * and writes them to a Parcel. The items follow their count inline and are rebuilt through
 * ChargePackItem.CREATOR, so this order and the item's own layout must match on both sides.
 */
package com.tallatro.wallpaper.data.model.charge.pack

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.tallatro.wallpaper.data.model.FeedItem
import debug.DebugFlags

data class ChargePackSection(
    val key: String,
    val title: String?,
    val layout: Int,
    val grid: Int,
    val items: List<ChargePackItem>
) : Parcelable, FeedItem {
    val valid: Boolean
        get() = try {
            // The grid must be 1, 2 or 3, so grid 0 or 4 fails, while an empty item list passes.
            key.isNotEmpty() && grid in 1..3 && layout >= 0 && items.all { it.valid }
        } catch (ignore: Exception) {
            if (DebugFlags.isDebug) {
                Log.e("LogUtil", "ChargePackSection invalid")
            }
            false
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeInt(layout)
        parcel.writeInt(grid)
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChargePackSection> {
            override fun createFromParcel(parcel: Parcel): ChargePackSection {
                // A null key in the parcel makes the !! throw a NullPointerException instead of
                // producing a section.
                val key = parcel.readString()!!
                val title = parcel.readString()
                val layout = parcel.readInt()
                val grid = parcel.readInt()
                val size = parcel.readInt()
                val items = ArrayList<ChargePackItem>(size)
                repeat(size) {
                    items.add(ChargePackItem.CREATOR.createFromParcel(parcel))
                }
                return ChargePackSection(key, title, layout, grid, items)
            }

            override fun newArray(size: Int): Array<ChargePackSection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
