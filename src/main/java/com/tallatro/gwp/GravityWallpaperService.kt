/*
 * Provides a live wallpaper whose engine renders BoxElements through a GL gravity view drawn onto
 * the wallpaper surface. On creation the engine reads elements from GravityWallpaperStore, and the
 * live engine falls back to JSON saved in shared preferences. The live engine also registers as
 * the store's save listener so later saves reach the running wallpaper. The surface view is
 * created lazily on the first elements, paused and resumed with visibility, and fully released on
 * destroy.
 */
package com.tallatro.gwp

import android.content.Context
import android.opengl.GLES20
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import app.gravity.GravityWallpaperStore
import com.tallatro.jbox2d.BoxElements
import com.tallatro.jbox2d.gl.GLGravityView

class GravityWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine {
        return WallpaperEngine(this)
    }

    /**
     * 动态壁纸引擎
     */
    inner class WallpaperEngine(private val context: Context) : Engine(), GravityWallpaperStore.OnSaveListener {

        private var surfaceView: WallpaperSurfaceView? = null

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)

            // Preview engines use only the in-memory elements. The live engine restores from
            // preferences when memory holds nothing and caches the parsed result back into the
            // store. Malformed JSON yields null instead of an exception, and a missing key leaves
            // the store untouched.
            val elements = (if (isPreview) {
                GravityWallpaperStore.elements
            } else {
                var persisted = GravityWallpaperStore.elements
                if (persisted == null) {
                    // restore the saved elements from preferences
                    val sharedPreferences = this@GravityWallpaperService.getSharedPreferences(
                        "gravity_wallpaper_settings",
                        Context.MODE_PRIVATE
                    )
                    val string = sharedPreferences.getString("gravity_wallpaper", null)
                    if (string != null) {
                        persisted = try {
                            GravityWallpaperStore.gson.fromJson(string, BoxElements::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        GravityWallpaperStore.elements = persisted
                    }
                }
                persisted
            })

            if (!isPreview) {
                // Only the live engine listens for saves, so saved elements update the running
                // wallpaper, not the preview; it listens even when nothing is saved yet.
                GravityWallpaperStore.saveListener = this
            }
            // With no elements, no surface view is created, so visibility changes and destroy do
            // nothing until onSaved is called.
            if (elements != null) onSaved(elements)
        }

        override fun onDestroy() {
            // The listener is cleared only if it is still this engine, so destroying an older
            // engine does not unregister a newer one.
            if (GravityWallpaperStore.saveListener === this) {
                GravityWallpaperStore.saveListener = null
            }
            surfaceView?.release()
            super.onDestroy()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                surfaceView?.onResume()
            } else {
                surfaceView?.onPause()
            }
        }

        /**
         * The first call creates the view and later calls reuse it, so each engine holds at most
         * one WallpaperSurfaceView.
         */
        override fun onSaved(elements: BoxElements) {
            (surfaceView ?: WallpaperSurfaceView(context).also { surfaceView = it }).setBoxElements(elements)
        }

        /**
         * WallpaperSurfaceView 子类
         */
        inner class WallpaperSurfaceView(context: Context) : GLGravityView(context) {

            /**
             * Returning the engine's surface holder makes the GL view render into the wallpaper
             * surface instead of a holder of its own.
             */
            override fun getHolder(): SurfaceHolder {
                return this@WallpaperEngine.surfaceHolder
            }

            // frees the GL resources, physics bodies and pending tasks, then detaches the view
            fun release() {
                // The renderer is stopped before GL objects are freed; a texture id of 0 means
                // none is allocated, and resetting it to 0 makes a second release skip the delete.
                renderer.stop()
                val textureId = renderer.textureId
                if (textureId != 0) {
                    GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
                    renderer.textureId = 0
                }
                val program = renderer.program
                if (program != null) {
                    GLES20.glDeleteProgram(program.programId)
                }
                val extraProgram = renderer.extraProgram
                if (extraProgram != null) {
                    GLES20.glDeleteProgram(extraProgram.programId)
                }
                renderer.controller?.release()
                renderer.controller?.callback = null
                // Body teardown runs under the bodies lock; null entries are skipped, and the map
                // is cleared even when no world exists.
                synchronized(renderer.bodies) {
                    val world = renderer.world
                    if (world != null) {
                        for (entry in renderer.bodies.entries) {
                            val body = entry.value ?: continue
                            world.destroyBody(body)
                        }
                    }
                    renderer.bodies.clear()
                }
                renderer.world = null
                // The job is cancelled only if still active, then every pending future is
                // cancelled with interruption and the list is cleared before the view is detached.
                val tasks = backgroundTasks
                if (tasks.job.isActive) {
                    tasks.job.cancel(null)
                }
                for (future in tasks.futures) {
                    future?.cancel(true)
                }
                tasks.futures.clear()
                onDetachedFromWindow()
            }
        }
    }
}
