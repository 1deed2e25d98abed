/*
 * Declares resize and draw on a Canvas plus start, stop and destroy.
 */
package app.physics2

import android.graphics.Canvas

interface SceneRenderer {

    fun resize(width: Int, height: Int)
    fun draw(canvas: Canvas)

    fun start()

    fun stop()

    fun destroy()
}
