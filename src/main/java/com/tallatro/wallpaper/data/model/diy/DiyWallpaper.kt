/*
 * A base wallpaper shown as a feed item whose view type is its type value. It holds an image URL,
 * a creation time, a publish state and a key. Subclasses override emptiness and cloning, and
 * extend equality, hashing and Parcel writing by calling the base versions first. Only type,
 * diyTime and imgUrl go into the Parcel, equals and hashCode.
 */
package com.tallatro.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.Multiple

open class DiyWallpaper(
    val type: Int = 0
) : FeedItem, Parcelable, Multiple {

    /**
     * Reads fields in the order writeToParcel writes them. The type is read first because it is
     * the primary constructor argument.
     */
    constructor(parcel: Parcel) : this(parcel.readInt()) {
        diyTime = parcel.readLong()
        imgUrl = parcel.readString()
    }

    override val viewType: Int
        get() = type
    var diyTime: Long = 0
    var imgUrl: String? = ""
    /**
     * Read by isPublished (value 1) and by isPendingState (value 2). Any other value matches
     * neither.
     */
    var publishState: Int = 0
    var key = ""

    open fun isEmpty(): Boolean {
        return imgUrl.isNullOrEmpty()
    }

    open fun clear() {
        imgUrl = ""
    }

    /**
     * Copies type, imgUrl and diyTime only, so the copy keeps the default publishState and key.
     */
    open fun cloneWallpaper(): DiyWallpaper {
        val wp = DiyWallpaper(type)
        wp.imgUrl = imgUrl
        wp.diyTime = diyTime
        return wp
    }

    fun isPendingState(): Boolean {
        return publishState == 2
    }

    fun isPublished(): Boolean {
        return publishState == 1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiyWallpaper) return false

        if (type != other.type) return false
        if (diyTime != other.diyTime) return false
        if (imgUrl != other.imgUrl) return false

        return true
    }

    /**
     * Mixes the same three fields that equals compares, so equal objects get equal hashes. A null
     * imgUrl contributes 0.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + diyTime.hashCode()
        result = 31 * result + (imgUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DiyWallpaper(type=$type, diyTime=$diyTime, imgUrl=$imgUrl, publishState=$publishState)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeLong(diyTime)
        parcel.writeString(imgUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiyWallpaper> {
        override fun createFromParcel(parcel: Parcel): DiyWallpaper {
            return DiyWallpaper(parcel)
        }

        override fun newArray(size: Int): Array<DiyWallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
