/*
 * Holds one wallpaper's content as a Parcelable, and the optional video, animation, gravity and
 * parallax fields decide what kind it is. originType maps those fields to a numeric code. type
 * refines that code by downgrading parallax on devices without a gyroscope. valid checks for the
 * required key and image URL.
 */
package com.tallatro.wallpaper.data.model.charge

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Parcelable
import android.util.Log

import com.kk.parallax3d.model.Parallax
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.AnimImage
import com.tallatro.wallpaper.data.model.GravityImage

import debug.DebugFlags
import gc.SensorCache
import kotlinx.parcelize.Parcelize

@Parcelize
data class WallContent(
    val key: String,
    val title: String,
    val imageUrl: String,
    val videoUrl: String? = null,
    val animImage: AnimImage? = null,
    val parallax: Parallax? = null,
    val gravityImage: GravityImage? = null
) : Parcelable {
    /**
     * The checks run in a fixed order, so video wins over everything else: content with both
     * videoUrl and parallax gives 1, not 2.
     */
    val originType: Int
        get() = if (videoUrl != null) {
            1
        } else if (animImage != null) {
            4
        } else if (gravityImage != null) {
            3
        } else if (parallax != null) {
            2
        } else {
            0
        }

    val type: Int
        get() {
            val type = originType
            // Only the parallax code depends on the hardware, and every other code passes through
            // unchanged.
            return if (type == 2) {
                val context = WallpaperApplication.holder.context()
                // Gyroscope availability is looked up once and cached
                val hasGyroscope = SensorCache.hasGyroscope ?: run {
                    // A null cache means the device has not been checked yet, and a missing
                    // SensorManager counts as no gyroscope, with that false cached too.
                    val sensorManager = context.getSystemService("sensor") as SensorManager?
                    val found = sensorManager?.getSensorList(Sensor.TYPE_ALL)
                        ?.any { it.type == Sensor.TYPE_GYROSCOPE } ?: false
                    SensorCache.hasGyroscope = found
                    found
                }
                if (hasGyroscope) {
                    2
                } else {
                    0 // 没有陀螺仪降级为静态图
                }
            } else {
                type
            }
        }

    val valid: Boolean
        get() {
            try {
                // Any exception during the check is logged in debug builds and treated as invalid.
                return key.isNotEmpty() && imageUrl.isNotEmpty()
            } catch (e: Exception) {
                if (DebugFlags.debug) {
                    Log.e("LogUtil", "WallContent invalid")
                }
            }
            return false
        }
}
