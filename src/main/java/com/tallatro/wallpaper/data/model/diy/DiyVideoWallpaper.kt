/*
 * Adds a video URL, a content URI and a folder path to the base wallpaper, with type 1 by default.
 * Its Parcel form is the base fields followed by these three strings. The Parcel constructor reads
 * type, time and image URL before its own fields. Cloning, equality and hashing cover the three
 * extra fields on top of the base ones, while emptiness depends on videoUrl alone.
 */
package com.tallatro.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable

class DiyVideoWallpaper(
    type: Int = 1
) : DiyWallpaper(type) {
    var videoUrl: String? = ""
    var contentUri: String? = ""
    var folderPath: String? = ""

    /**
     * Reads the base fields, then this type's own, in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(parcel.readInt()) {
        diyTime = parcel.readLong()
        imgUrl = parcel.readString()
        videoUrl = parcel.readString()
        contentUri = parcel.readString()
        folderPath = parcel.readString()
    }

    /**
     * Runs on every construction, including the Parcel constructor and cloning, before the
     * constructor body. Those paths then overwrite this timestamp with the stored diyTime.
     */
    init {
        diyTime = System.currentTimeMillis()
    }

    /**
     * Replaces the base check. A video that has an image URL but no videoUrl still counts as
     * empty.
     */
    override fun isEmpty(): Boolean {
        return videoUrl.isNullOrEmpty()
    }

    override fun cloneWallpaper(): DiyWallpaper {
        return cloneVideoWallpaper()
    }

    /**
     * Copies every field the Parcel carries. publishState and key are not copied, so the clone
     * keeps their defaults.
     */
    fun cloneVideoWallpaper(): DiyVideoWallpaper {
        val wp = DiyVideoWallpaper(type)
        wp.imgUrl = imgUrl
        wp.diyTime = diyTime
        wp.videoUrl = videoUrl
        wp.contentUri = contentUri
        wp.folderPath = folderPath
        return wp
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiyVideoWallpaper) return false
        // The base comparison covers type, diyTime and imgUrl, so two videos differ if any of
        // those differ.
        if (!super.equals(other)) return false

        if (videoUrl != other.videoUrl) return false
        if (contentUri != other.contentUri) return false
        if (folderPath != other.folderPath) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the base hash so that it stays consistent with equals, which also checks the
        // base fields.
        var result = super.hashCode()
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (contentUri?.hashCode() ?: 0)
        result = 31 * result + (folderPath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DiyVideoWallpaper(videoUrl=$videoUrl, contentUri=$contentUri, folderPath=$folderPath)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // super writes type, diyTime and imgUrl first. The three strings must follow in the order
        // the Parcel constructor reads them.
        super.writeToParcel(parcel, flags)
        parcel.writeString(videoUrl)
        parcel.writeString(contentUri)
        parcel.writeString(folderPath)
    }

    companion object CREATOR : Parcelable.Creator<DiyVideoWallpaper> {
        override fun createFromParcel(parcel: Parcel): DiyVideoWallpaper {
            return DiyVideoWallpaper(parcel)
        }

        override fun newArray(size: Int): Array<DiyVideoWallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
