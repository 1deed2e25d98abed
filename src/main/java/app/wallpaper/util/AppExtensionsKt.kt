/*
 * Small helpers shared by activities and view models for joining strings, loading resources,
 * checking connectivity, launching result contracts, vibrating and creating bundles. Most of them
 * catch failures and return a fallback (an empty string, null, false or -1) instead of throwing,
 * so callers must check the value they get back.
 */
package app.wallpaper.util

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.AndroidViewModel
import app.core.AppSetupHelper
import com.tallatro.wallpaper.WallpaperApplication
import cool.wallpapers.themes.widget.icon.background.pack.R
import compat.ColorUtils

fun Collection<String>.joinWithSeparator(separator: String): String {
    val sb = StringBuilder()
    this.forEachIndexed { index, string ->
        sb.append(string)
        // The separator goes only between items, so [a, b, c] with ", " gives "a, b, c", and an
        // empty collection gives an empty string.
        if (index != size - 1) {
            sb.append(separator)
        }
    }
    return sb.toString()
}

fun AndroidViewModel.getStringFromResource(id: Int): String {
    return try {
        // Any failure, such as an unknown id, returns an empty string, which a caller cannot tell
        // apart from a resource that is really empty.
        getApplication<Application>().getString(id)
    } catch (e: Exception) {
        ""
    }
}

fun AndroidViewModel.getBitmapFromResource(id: Int): Bitmap? {
    return try {
        // The application is cast to WallpaperApplication here, and a failed cast or decode is
        // printed and returns null.
        BitmapFactory.decodeResource(getApplication<WallpaperApplication>().resources, id)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun AndroidViewModel.getDrawableFromResource(id: Int): Drawable? {
    return try {
        // Any exception from ColorUtils.DrawableLoader is swallowed and returns null.
        ColorUtils.DrawableLoader.getDrawable(getApplication<Application>(), id)
    } catch (e: Exception) {
        null
    }
}

fun isHttpUri(uri: Uri?): Boolean {
    if (uri == null) return false
    val scheme = uri.scheme ?: return false
    // The prefix match ignores case, so "HTTP" and "https" both pass, while a null uri or a uri
    // with no scheme returns false.
    return scheme.startsWith("http", true) ||
            scheme.startsWith("https", true)
}

/**
 * When no network is connected, this also shows the network_error toast before returning false, so
 * callers do not need to report the problem themselves.
 */
fun Activity.isNetworkConnected(): Boolean {
    return applicationContext.run {
        val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var networkInfo: NetworkInfo? = null
        // An exception from activeNetworkInfo leaves networkInfo null, and the device is then
        // treated as offline.
        try {
            networkInfo = connMgr.activeNetworkInfo
        } catch (e: Exception) {
        }
        if (networkInfo == null || !networkInfo.isConnected) {
            Toast.makeText(
                this@isNetworkConnected.applicationContext,
                R.string.network_error,
                Toast.LENGTH_SHORT
            ).show()
            false
        } else {
            true
        }
    }
}

/**
 * Works like Activity.isNetworkConnected, but uses the view model's application both for the
 * connectivity service and for the toast.
 */
fun AndroidViewModel.isNetworkConnectedFromApp(): Boolean {
    return getApplication<Application>().run {
        val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var networkInfo: NetworkInfo? = null
        try {
            networkInfo = connMgr.activeNetworkInfo
        } catch (e: Exception) {
        }
        if (networkInfo == null || !networkInfo.isConnected) {
            Toast.makeText(
                getApplication<Application>(),
                R.string.network_error,
                Toast.LENGTH_SHORT
            ).show()
            false
        } else {
            true
        }
    }
}

/**
 * Returns true when launch does not throw; ActivityNotFoundException or any other exception is
 * reported through AppSetupHelper and returns false.
 */
fun <I> ActivityResultLauncher<I>.tryLaunch(input: I): Boolean {
    try {
        launch(input)
        return true
    } catch (e: ActivityNotFoundException) {
        AppSetupHelper.reportException(e)
    } catch (e: Exception) {
        AppSetupHelper.reportException(e)
    }
    return false
}

fun vibrateShort(vibrator: Vibrator?) {
    if (vibrator == null) {
        return
    }
    // VibrationEffect exists only from API 26 (O), so older devices use the plain millisecond
    // overload with the same 80 ms.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(80, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vibrator.vibrate(80)
    }
}

fun createEmptyBundle(): Bundle {
    // Creates a Bundle with an initial capacity of 0.
    return Bundle(0)
}

fun getIntegerFromResource(id: Int): Int {
    return try {
        // Reads through the application singleton, so no Context is needed; only
        // Resources.NotFoundException maps to -1, so a stored -1 looks the same as a missing id.
        WallpaperApplication.instance.resources
            .getInteger(id)
    } catch (e: Resources.NotFoundException) {
        -1
    }
}
