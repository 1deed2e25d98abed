package c4

import android.app.ActivityManager
import android.content.Context

object DeviceUtils {
    /** A device the system reports as low on memory: lists there load without transitions. */
    fun isLowEndDevice(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return manager?.isLowRamDevice ?: false
    }
}
