/*
 * Describes lock-screen content that can be parcelled, where at most one of several optional media
 * fields is expected to drive its kind. originType derives a numeric kind from whichever media
 * field is set, and type replaces the parallax kind with 0 when the device has no gyroscope,
 * caching that sensor check in SensorCache. writeToParcel and createFromParcel must keep the same
 * field order and presence markers.
 */
package com.tallatro.wallpaper.data.model.couple

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.kk.parallax3d.model.Parallax
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.AnimImage
import com.tallatro.wallpaper.data.model.GravityImage
import debug.DebugFlags
import gc.SensorCache

data class LockContent(
    val key: String,
    val title: String,
    val imageUrl: String,
    val videoUrl: String? = null,
    val animImage: AnimImage? = null,
    val parallax: Parallax? = null,
    val gravityImage: GravityImage? = null
) : Parcelable {

    /**
     * Checked in the order video (1), animation (4), gravity (3), parallax (2), otherwise 0; for
     * example, setting both animImage and parallax gives 4.
     */
    val originType: Int
        get() {
            return if (videoUrl != null) {
                1
            } else if (animImage != null) {
                4
            } else if (gravityImage != null) {
                3
            } else if (parallax !== null) {
                2
            } else {
                0
            }
        }

    val type: Int
        get() {
            return when {
                originType == 2 -> {
                    val context = WallpaperApplication.holder.appContext
                    // Parallax needs a gyroscope; the lookup result is cached
                    val hasGyroscope = SensorCache.hasGyroscope ?: run {
                        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
                        val supported = sensorManager != null &&
                            sensorManager.getSensorList(Sensor.TYPE_ALL).any { it.type == Sensor.TYPE_GYROSCOPE }
                        SensorCache.hasGyroscope = supported
                        supported
                    }
                    // Without a gyroscope, parallax content reports 0, the same kind as content
                    // with no media field set.
                    if (!hasGyroscope) {
                        0
                    } else {
                        originType
                    }
                }
                else -> originType
            }
        }

    val valid: Boolean
        get() {
            // Any exception is reported as invalid and is logged only when DebugFlags.isDebug is
            // set.
            return try {
                key.isNotEmpty() &&  imageUrl.isNotEmpty()
            } catch (e: Exception) {
                if (DebugFlags.isDebug) {
                    Log.e("LogUtil", "LockContent invalid")
                }
                false
            }
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeString(videoUrl)
        // A 0/1 marker precedes each nested object so the reader knows whether to invoke its
        // creator.
        if (animImage == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            animImage.writeToParcel(parcel, flags)
        }
        // writeParcelable records null and the class itself, which is why the reader passes this
        // class's loader.
        parcel.writeParcelable(parallax, flags)
        if (gravityImage == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            gravityImage.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LockContent> {
        /**
         * Reads must follow writeToParcel's exact order, and the three non-null reads rely on it
         * having written the non-null fields.
         */
        override fun createFromParcel(parcel: Parcel): LockContent = LockContent(
            key = parcel.readString()!!,
            title = parcel.readString()!!,
            imageUrl = parcel.readString()!!,
            videoUrl = parcel.readString(),
            animImage = if (parcel.readInt() == 0) null else AnimImage.CREATOR.createFromParcel(parcel),
            parallax = parcel.readParcelable(LockContent::class.java.classLoader),
            gravityImage = if (parcel.readInt() == 0) null else GravityImage.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<LockContent?> = arrayOfNulls(size)
    }
}
