/*
 * Describes a feed section by key, title, layout code and grid size, used as a feed item and
 * passed through an Android Parcel. Equality and hashing use only the key, and the raw grid is
 * clamped into the range 1 to 3 for display.
 */
package com.tallatro.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef
import androidx.annotation.Keep

/**
 * Section data structure
 */
@Keep
data class SectionItem(
    val key: String = "",
    val title: String? = "",

    /**
     * Type 0: portrait thumbnail
     * Type 1: Landscape round rectangle
     * Type 2: landscape round
     */
    val layout: Int = 0,

    @GridType
    private val grid: Int = GridType.GRID_SMALL_ITEM  //3 items per line
) : FeedItem, Parcelable {

    /**
     * Clamps the stored grid into GRID_BIG_ITEM..GRID_SMALL_ITEM, so a parceled grid of 0 becomes
     * 1 and a grid of 7 becomes 3.
     */
    @GridType
    val effectGrid = grid.coerceIn(GridType.GRID_BIG_ITEM, GridType.GRID_SMALL_ITEM)

    class Layout {
        companion object {
            const val VERTICAL_ROUND_RECT_RATIO_SCREEN = 0
            const val HORIZONTAL_ROUND_RECT = 1
            const val HORIZONTAL_CIRCLE = 2
            const val VERTICAL_ROUND_RECT_RATIO_2 = 3
            const val VERTICAL_ROUND_RECT_RATIO_SCREEN_SINGLE_DETAIL = 4
            const val HORIZONTAL_ROUND_RECT_RATIO_SCREEN = 5

            /**
             * Only HORIZONTAL_ROUND_RECT_RATIO_SCREEN (5) counts as horizontal here, so codes 1
             * and 2 return false.
             */
            fun isHorizontalLayout(layout: Int) = HORIZONTAL_ROUND_RECT_RATIO_SCREEN == layout
        }
    }

    /**
     * Source-retained IntDef, so lint flags grid values other than 1, 2 or 3; it has no effect at
     * runtime.
     */
    @GridType
    @IntDef(GridType.GRID_BIG_ITEM, GridType.GRID_MEDIUM_ITEM, GridType.GRID_SMALL_ITEM)
    @Retention(AnnotationRetention.SOURCE)
    annotation class GridType {
        companion object {
            const val GRID_BIG_ITEM = 1
            const val GRID_MEDIUM_ITEM = 2
            const val GRID_SMALL_ITEM = 3
        }
    }

    class ContentType {
        companion object {

            /**
             * Wallpaper recommendation list
             */
            const val WALLPAPER_FEED = 0

            /**
             * Wallpaper category page
             */
            const val WALLPAPER_CATEGORY = 100
        }
    }

    /**
     * Two sections with the same key are equal even if their title, layout or grid differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionItem) return false

        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(key)
        writeString(title)
        writeInt(layout)
        // Writes the raw grid rather than effectGrid, so the clamp is recomputed on the receiving
        // side.
        writeInt(grid)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SectionItem> {
            // Reads in write order. The key must be non-null or !! throws, while the title may be
            // null.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                SectionItem(
                    readString()!!,
                    readString(),
                    readInt(),
                    readInt()
                )
            }

            override fun newArray(size: Int): Array<SectionItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
