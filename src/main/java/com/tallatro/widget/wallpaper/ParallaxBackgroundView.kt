/*
 * Holds a parallax model from setData and applies it only when start runs, which then resumes the
 * surface; stop pauses it, and release drops the model and the surface.
 */
package com.tallatro.widget.wallpaper

import android.content.Context
import app.lifecycle2.ManagedComponent
import com.kk.parallax3d.gl.view.ParallaxSurfaceView
import com.kk.parallax3d.model.Parallax

class ParallaxBackgroundView(context: Context) : ParallaxSurfaceView(context, null),
    ManagedComponent<Parallax> {

    private var parallax: Parallax? = null

    override fun release() {
        parallax = null
        releaseSurface()
    }

    override fun setData(parallax: Parallax?) {
        this.parallax = parallax
    }

    override fun start() {
        // With no model set, start neither sets a model nor resumes the surface.
        parallax?.let {
            setParallax(it)
            onResume()
        }
    }

    override fun stop() {
        onPause()
    }

}
