/*
 * Holds one raw feed entry from the API and turns it into either a wallpaper or a category model.
 * A wallpaper needs a key, a type and a thumbnail, while a category takes any missing field as an
 * empty string. The Parcelable code writes and reads the fields in one fixed order, with an int
 * flag of 0 or 1 before the nullable lock and type, so the writer and the creator must change
 * together.
 */
package com.tallatro.wallpaper.data.model.api.feed

import android.os.Parcel
import android.os.Parcelable
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.api.ApiLock
import com.tallatro.wallpaper.data.model.api.toLock
import com.tallatro.wallpaper.data.model.category.Category
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.lock.emptyState

data class ApiFeedItem(
    val key: String?,
    val thumbUrl: String?,
    val lock: ApiLock?,
    val type: Int?,
    val title: String?
) : Parcelable {


    companion object CREATOR : Parcelable.Creator<ApiFeedItem> {
        /**
         * Reads fields in exactly the order writeToParcel writes them; a flag of 0 skips the
         * nested read and leaves the field null, and any other flag reads the value that follows.
         */
        override fun createFromParcel(parcel: Parcel): ApiFeedItem {
            return ApiFeedItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { ApiLock.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ApiFeedItem?> {
            return arrayOfNulls(size)
        }
    }

    fun toItemWallpaper(sectionItem: SectionItem): ItemWallpaper? {
        // A missing key, type or thumbnail yields null so that callers drop the entry, while the
        // lock and title may be missing.
        val itemKey = key ?: return null
        val itemType = type ?: return null
        val itemThumbUrl = thumbUrl ?: return null

        return ItemWallpaper(
            itemKey,
            itemThumbUrl,
            lock.toLock(),
            itemType,
            emptyState(),
            sectionItem
        )
    }

    fun toCategory(): Category {
        return Category(
            key = key.orEmpty(),
            title = title.orEmpty(),
            thumbUrl = thumbUrl.orEmpty()
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(thumbUrl)
        if (lock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lock.writeToParcel(parcel, flags)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }
}
