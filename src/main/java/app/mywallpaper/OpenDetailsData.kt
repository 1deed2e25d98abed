/*
 * Carries what is needed to open a details screen across a Parcel: writeToParcel writes the use
 * type, key, feed item and optional extras, and Creator reads them back in that same order, which
 * both sides must keep.
 */
package app.mywallpaper

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.tallatro.wallpaper.data.model.FeedItem

data class OpenDetailsData(
    val useType: Int,
    val wallpaperKey: String,
    val feedItem: FeedItem,
    val extra: Bundle?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(useType)
            writeString(wallpaperKey)
            // writeValue handles only types Parcel knows, such as Parcelable or Serializable, so
            // the concrete FeedItem must be one of them.
            writeValue(feedItem)

            //write bundle extra
            writeBundle(extra)
        }
    }

    class Creator : Parcelable.Creator<OpenDetailsData> {
        override fun createFromParcel(parcel: Parcel): OpenDetailsData {
            val type: Int = parcel.readInt()
            val key: String? = parcel.readString()
            val feed: FeedItem? = parcel.readValue(OpenDetailsData::class.java.classLoader) as FeedItem?
            val extra = parcel.readBundle(OpenDetailsData::class.java.classLoader)
            // A null key or feed item read back throws a NullPointerException here instead of
            // producing a partial object.
            return OpenDetailsData(type, key!!, feed!!, extra)
        }

        override fun newArray(size: Int): Array<OpenDetailsData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenDetailsData> = Creator()
    }
}
