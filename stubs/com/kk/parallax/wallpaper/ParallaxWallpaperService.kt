// Stand-in for the 3D parallax live wallpaper (com.kk.parallax.wallpaper): draws the parallax the app saved, shifted by the device's tilt.
package com.kk.parallax.wallpaper

import android.content.Context
import android.content.SharedPreferences
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.SurfaceHolder
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.kk.parallax3d.gl.ParallaxScene
import com.kk.parallax3d.gl.TiltSensor
import com.kk.parallax3d.model.Parallax

class ParallaxWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = ParallaxEngine()

    private inner class ParallaxEngine : Engine(), SharedPreferences.OnSharedPreferenceChangeListener {

        private val prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        private val scene = ParallaxScene(this@ParallaxWallpaperService)
        private val tiltSensor = TiltSensor(this@ParallaxWallpaperService) { x, y ->
            tiltX = x
            tiltY = y
            drawFrame()
        }
        private var tiltX = 0f
        private var tiltY = 0f

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            prefs.registerOnSharedPreferenceChangeListener(this)
            loadSaved()
        }

        /** The parallax the app saved as JSON; nothing is drawn but the background without one. */
        private fun loadSaved() {
            val json = prefs.getString(KEY, null) ?: return
            val parallax = try {
                Gson().fromJson(json, Parallax::class.java)
            } catch (e: JsonParseException) {
                Log.w(TAG, "saved parallax is not readable", e)
                null
            } ?: return
            scene.load(parallax) { drawFrame() }
        }

        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
            if (key == KEY) loadSaved()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                tiltSensor.start()
                drawFrame()
            } else {
                tiltSensor.stop()
            }
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            drawFrame()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            tiltSensor.stop()
            super.onSurfaceDestroyed(holder)
        }

        override fun onDestroy() {
            tiltSensor.stop()
            prefs.unregisterOnSharedPreferenceChangeListener(this)
            scene.release()
            super.onDestroy()
        }

        private fun drawFrame() {
            val holder = surfaceHolder
            val canvas = try {
                holder.lockCanvas()
            } catch (e: IllegalStateException) {
                null
            } ?: return
            try {
                val frame = holder.surfaceFrame
                scene.draw(canvas, frame.width(), frame.height(), tiltX, tiltY)
            } finally {
                holder.unlockCanvasAndPost(canvas)
            }
        }
    }

    private companion object {
        const val TAG = "ParallaxWallpaper"

        /** Where the app's ParallaxStore saves the chosen parallax. */
        const val PREFS = "parallax_wallpaper_setting"
        const val KEY = "parallax_image"
    }
}
