/*
 * Describes one couple wallpaper with its nested wall content, lock-screen content, author and
 * lock data, checks it before use, and moves it through a Parcel. valid() returns the object only
 * when its key and thumbnail are non-empty and each nested part reports valid; otherwise it logs
 * when the debug flag is set. writeToParcel and CREATOR must stay in step: three strings, then the
 * four nested parts, then a 0/1 flag ahead of the optional section item.
 */
package com.tallatro.wallpaper.data.model.couple

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import com.tallatro.wallpaper.data.model.Author
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.Lock
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.charge.WallContent

import debug.DebugFlags

/**
 * @Description: 情侣壁纸
 */
data class CoupleWallpaper(
    //壁纸名称
    val title: String?,
    //壁纸key
    val key: String,
    //地址
    val thumbUrl: String,
    //壁纸内容
    val wallContent: WallContent,
    //锁屏内容
    val lockContent: LockContent,
    //作者信息
    val author: Author,

    val lock: Lock,

    var sectionItem: SectionItem? = null
) : Parcelable, FeedItem {

    /**
     * Logs the key as a config error, and only when DebugFlags.isDebug is true; nothing is logged
     * otherwise.
     */
    private fun logConfigError() {
        kotlin.runCatching {
            "$key"
        }.onFailure {
            "null"
        }.onSuccess {
            it
        }.getOrThrow().run {
            if (DebugFlags.isDebug) {
                Log.e("LogUtil", "CoupleWallpaper $this config error")
            }
        }
    }

    // Returns this only when the key, thumbnail and nested contents are valid, else null
    fun valid(): CoupleWallpaper? {

        return try {

            if (key.isNotEmpty() && thumbUrl.isNotEmpty() && wallContent.valid && lockContent.valid && author.valid) {
                lock.type
                this
            } else {
                logConfigError()
                null
            }
        } catch (e: Exception) {
            // An exception thrown during the checks, such as one from a nested valid getter,
            // becomes a null result instead of reaching the caller.
            logConfigError()
            null
        }
    }

    //=============状态信息=============

    //金币解锁[true]
    val lockedByCoin: Boolean
        get() = lock.type.and(0b10) != 0

    fun requireSectionItem(): SectionItem {
        // When no section item is set, a new default one is built on each call and is not stored
        // back, so sectionItem stays null.
        return sectionItem ?: SectionItem("", null, 0, 2)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(key)
        out.writeString(thumbUrl)
        wallContent.writeToParcel(out, flags)
        lockContent.writeToParcel(out, flags)
        author.writeToParcel(out, flags)
        lock.writeToParcel(out, flags)

        // Writes 0 when there is no section item, or 1 before its data. The reader checks this
        // flag to decide whether to read a SectionItem.
        if (sectionItem == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            sectionItem?.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CoupleWallpaper> = object : Parcelable.Creator<CoupleWallpaper> {
            override fun createFromParcel(parcel: Parcel): CoupleWallpaper {
                return CoupleWallpaper(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcelableCreator<WallContent>().createFromParcel(parcel),
                    LockContent.CREATOR.createFromParcel(parcel),
                    Author.CREATOR.createFromParcel(parcel),
                    Lock.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else SectionItem.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<CoupleWallpaper?> {
                return arrayOfNulls(size)
            }

        }
    }
}
