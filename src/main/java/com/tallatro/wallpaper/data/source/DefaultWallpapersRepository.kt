package com.tallatro.wallpaper.data.source

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.Size
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.updateStateFromHistory
import com.tallatro.wallpaper.data.model.updateStateFromLiked
import com.tallatro.wallpaper.data.model.api.toWallpaper
import device.DeviceUtils
import display.getScreenHeight
import display.screenWidth

/**
 * Only push type "0" with a non-empty key loads a wallpaper. Any exception is printed and
 * swallowed, so pushWallpaperSingle keeps its previous value.
 */
private suspend fun DefaultWallpapersRepository.handlePushDataReceived(
	pushType: String?,
	wallpaperKey: String?
) {
	if (pushType != "0") return
	val key = wallpaperKey ?: return
	if (key.isEmpty()) return
	try {
		val context = WallpaperApplication.holder.context
		val size = Size(screenWidth, getScreenHeight(context))
		val apiItem = wallpapersRemoteDataSource.getWallpaper(key, size).item
		// Gyroscope availability is looked up once and cached.
		val hasGyroscope = DeviceUtils.hasGyroscope ?: run {
			val systemService = context.getSystemService(Context.SENSOR_SERVICE)
			val found = systemService != null && (systemService as SensorManager)
				.getSensorList(Sensor.TYPE_ALL)
				.any { it.type == Sensor.TYPE_GYROSCOPE }
			DeviceUtils.hasGyroscope = found
			found
		}
		// A null item ends here without touching pushWallpaperSingle.
		val wallpaper = apiItem?.toWallpaper(hasGyroscope) ?: return
		val histories = wallpapersLocalDataSource.getWallpapersHistory()
		histories.updateStateFromHistory(wallpaper)
		val likedData = wallpapersLocalDataSource.getLocalLikedWallpapers()
		wallpaper.updateStateFromLiked(likedData)
		// Assigned last, so pushWallpaperSingle never holds a wallpaper before its history and
		// liked state are applied.
		pushWallpaperSingle = wallpaper
	} catch (e: Exception) {
		e.printStackTrace()
	}
}
