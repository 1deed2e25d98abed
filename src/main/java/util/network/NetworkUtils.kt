package util.network

import android.content.Context
import android.net.ConnectivityManager
import com.tallatro.wallpaper.WallpaperApplication

/**
 * Connectivity check for background work: it only answers, it shows nothing.
 */
object NetworkUtils {
    @JvmField
    val instance: NetworkUtils = this

    /** False when there is no connected network or the lookup fails. */
    fun isNetworkAvailable(): Boolean {
        val context = WallpaperApplication.holder.appContext
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return try {
            manager?.activeNetworkInfo?.isConnected == true
        } catch (e: Exception) {
            false
        }
    }
}
