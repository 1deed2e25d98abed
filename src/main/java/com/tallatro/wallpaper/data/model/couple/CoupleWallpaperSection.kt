/*
 * Represents one titled section of couple wallpapers with layout and grid settings, checks its own
 * fields before filtering its items, and serializes itself for a Parcel. valid() works in two
 * stages: first the section's key, grid, layout and item count are checked, then each item's
 * valid() prunes the list. Items are written as a count followed by each CoupleWallpaper, and
 * CREATOR reads the fields back in the same order.
 */
package com.tallatro.wallpaper.data.model.couple

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import com.tallatro.wallpaper.data.model.FeedItem

import debug.DebugFlags

/**
 * 情侣壁纸数据类
 */
data class CoupleWallpaperSection(
    //区块key
    val key: String,

    val title: String?,
    //布局方式
    val layout: Int,

    val grid: Int,
    //壁纸列表
    val items: List<CoupleWallpaper>
) : Parcelable, FeedItem {

    private fun logConfigError() {
        kotlin.runCatching {
            "$key"
        }.onFailure {
            "null"
        }.onSuccess {
            it
        }.getOrThrow().run {
            if (DebugFlags.isDebug) {
                Log.e("LogUtil", "CoupleWallpaperSection $this config error")
            }
        }
    }

    fun valid(): CoupleWallpaperSection? {

        return try {

            // Grid must be 1, 2 or 3, so a grid of 0 or 4 fails. A layout of 0 passes but -1
            // fails. An empty items list also fails.
            if (key.isEmpty() || grid !in 1..3 || layout < 0 || items.isEmpty()) {
                logConfigError()
                null
            } else {

                // The item check runs after the section check, so a section whose items all fail
                // still comes back, with an empty list.
                copy(items = items.mapNotNull { it.valid() })
            }
        } catch (e: Exception) {
            logConfigError()
            null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(title)
        out.writeInt(layout)
        out.writeInt(grid)
        out.writeInt(items.size)
        items.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CoupleWallpaperSection> = object : Parcelable.Creator<CoupleWallpaperSection> {
            override fun createFromParcel(parcel: Parcel): CoupleWallpaperSection {

                val key = parcel.readString()!!
                val title = parcel.readString()
                val layout = parcel.readInt()
                val grid = parcel.readInt()
                val items = buildList {
                    repeat(parcel.readInt()) {
                        add(CoupleWallpaper.CREATOR.createFromParcel(parcel))
                    }
                }

                return CoupleWallpaperSection(
                    key,
                    title,
                    layout,
                    grid,
                    items
                )
            }

            override fun newArray(size: Int): Array<CoupleWallpaperSection?> {
                return arrayOfNulls(size)
            }

        }
    }
}
