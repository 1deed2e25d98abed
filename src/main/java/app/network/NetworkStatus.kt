package app.network

import android.content.Context
import android.net.ConnectivityManager
import com.tallatro.wallpaper.WallpaperApplication

/** Whether the device has a connected network right now. */
object NetworkStatus {
    val isConnected: Boolean
        get() {
            val manager = WallpaperApplication.context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            return manager?.activeNetworkInfo?.isConnected == true
        }
}
