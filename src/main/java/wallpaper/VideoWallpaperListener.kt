package wallpaper

import android.net.Uri

/**
 * Told when a new video is chosen for the video wallpaper.
 */
interface VideoWallpaperListener {
    fun onVideoChanged(uri: Uri)
}
