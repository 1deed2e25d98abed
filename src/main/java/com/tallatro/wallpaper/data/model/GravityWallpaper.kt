/*
 * Describes a Wallpaper that also carries a GravityImage. Equality and the hash add the image to
 * the base class result. The wallpaper parcels itself by hand, so writeToParcel and CREATOR must
 * handle the same fields in the same order. Both end with originType, which is not a constructor
 * argument and is set after construction.
 */
package com.tallatro.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.tallatro.wallpaper.data.model.lock.State

@Keep
class GravityWallpaper(
    type: Int,
    sectionItem: SectionItem,
    key: String,
    title: String,
    thumbUrl: String,
    microThumb: String?,
    imageUrl: String,
    val gravityImage: GravityImage,
    author: Author? = null,
    lock: Lock,
    state: State = State()
) : Wallpaper(
    type = type,
    sectionItem = sectionItem,
    key = key,
    title = title,
    thumbUrl = thumbUrl,
    microThumb = microThumb,
    imageUrl = imageUrl,
    author = author,
    lock = lock,
    state = state,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GravityWallpaper) return false
        if (!super.equals(other)) return false
        if (gravityImage != other.gravityImage) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + gravityImage.hashCode()
        return result
    }

    override fun toString(): String {
        // Only the image is printed; base fields such as key are left out.
        return "GravityWallpaper(gravityImage=$gravityImage)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        // This order is the contract with createFromParcel, so any added or moved field must
        // change in both.
        parcel.writeParcelable(sectionItem, flags)
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(thumbUrl)
        parcel.writeString(microThumb)
        parcel.writeString(imageUrl)
        parcel.writeParcelable(gravityImage, flags)
        parcel.writeParcelable(author, flags)
        parcel.writeParcelable(lock, flags)
        parcel.writeParcelable(state, flags)
        parcel.writeInt(originType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GravityWallpaper> {
        override fun createFromParcel(parcel: Parcel): GravityWallpaper {
            return GravityWallpaper(
                parcel.readInt(),
                parcel.readParcelable(SectionItem::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readParcelable(GravityImage::class.java.classLoader)!!,
                parcel.readParcelable(Author::class.java.classLoader),
                parcel.readParcelable(Lock::class.java.classLoader)!!,
                parcel.readParcelable(State::class.java.classLoader)!!,
            ).apply { originType = parcel.readInt() }
        }

        override fun newArray(size: Int): Array<GravityWallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
