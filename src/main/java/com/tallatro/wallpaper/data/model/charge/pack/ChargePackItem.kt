/*
 * Describes one charge pack entry made of a charge animation, a wallpaper, an author and a lock,
 * and lets it pass through a Parcel. Validity combines the nested objects' own checks, and an
 * exception thrown by any of them becomes false. CREATOR reads the fields back in the order
 * writeToParcel writes them, with a 0/1 marker for the optional section item.
 */
package com.tallatro.wallpaper.data.model.charge.pack

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.tallatro.charge.data.model.ChargeAnimContent
import com.tallatro.wallpaper.data.model.Author
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.Lock
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.charge.WallContent
import debug.DebugFlags

data class ChargePackItem(
    val title: String?,
    val key: String,
    val thumbUrl: String,
    val chargeAnimContent: ChargeAnimContent,
    val wallContent: WallContent,
    val author: Author,
    val lock: Lock,
    var sectionItem: SectionItem? = null
) : Parcelable, FeedItem {

    /**
     * When no section item is set, this returns a new SectionItem with grid 2 on each call and
     * does not store it.
     */
    fun requireSectionItem(): SectionItem{
        return sectionItem ?: SectionItem(grid = 2)
    }
    val valid: Boolean
        get() = try {
            key.isNotEmpty() && thumbUrl.isNotEmpty() && chargeAnimContent.valid && wallContent.valid && author.valid && lock.type >= 0
        } catch (ignore: Exception) {
            if (DebugFlags.isDebug) {
                Log.e("LogUtil", "ChargePackItem invalid")
            }
            false
        }

    // Bit 2 of the lock type marks an item unlocked with coins
    val lockedByCoin: Boolean
        get() = (lock.type and 2) != 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(key)
        parcel.writeString(thumbUrl)
        // The animation content is written with its class name so readParcelable can rebuild it
        // with this class's loader; the later objects are written inline and read back through
        // their creators.
        parcel.writeParcelable(chargeAnimContent, flags)
        wallContent.writeToParcel(parcel, flags)
        author.writeToParcel(parcel, flags)
        lock.writeToParcel(parcel, flags)
        // The property is copied to a local because a var property cannot be smart-cast after the
        // null check.
        val sectionItem = sectionItem
        if (sectionItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sectionItem.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChargePackItem> {
            override fun createFromParcel(parcel: Parcel): ChargePackItem {
                return ChargePackItem(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable(ChargePackItem::class.java.classLoader)!!,
                    parcelableCreator<WallContent>().createFromParcel(parcel),
                    Author.CREATOR.createFromParcel(parcel),
                    Lock.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else SectionItem.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ChargePackItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
