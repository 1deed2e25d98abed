/*
 * Screen metrics and unit conversions taken from system resources or the WindowManager. Height and
 * width-to-height ratio are computed on first call and cached, and a cached 0 means "not yet
 * computed".
 */
package app.util2

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.view.WindowManager

object DisplayUtils {
	/**
	 * Read once, when the object is first initialised.
	 */
	val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels

	// 屏幕高度首次获取后缓存
	private var cachedScreenHeight = 0
	fun getScreenHeight(context: Context): Int {
		if (cachedScreenHeight == 0) {
			val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
			// Both branches give the full display height including system bars: window bounds on
			// API 30+, and getRealSize below that.
			cachedScreenHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				windowManager.currentWindowMetrics.bounds.height()
			} else {
				val defaultDisplay = windowManager.defaultDisplay
				val point = Point()
				defaultDisplay.getRealSize(point)
				point.y
			}
		}

		return cachedScreenHeight
	}

	private var cachedScreenRatio: Float = 0f
	fun getScreenRatio(context: Context): Float {
		if (cachedScreenRatio == 0f) {
			// For example, 1080 / 2400 = 0.45. This depends on getScreenHeight, so it shares that
			// cache.
			cachedScreenRatio = screenWidth.toFloat() / getScreenHeight(context)
		}
		return cachedScreenRatio
	}

	fun dpToPx(dpValue: Float): Float = dpValue * Resources.getSystem().displayMetrics.density
	fun intDpToPx(dpValue: Int): Float = dpValue * Resources.getSystem().displayMetrics.density
	/**
	 * Uses scaledDensity, so the result follows the user's font-size setting, unlike the dp
	 * conversions above.
	 */
	fun spToPx(spValue: Int): Float = spValue * Resources.getSystem().displayMetrics.scaledDensity
}
