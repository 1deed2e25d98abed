/*
 * Adapts the box renderer view to the managed lifecycle: setData passes non-null elements to the
 * renderer view, and release stops rendering and destroys any renderer.
 */
package com.tallatro.widget.wallpaper

import android.content.Context
import app.lifecycle2.ManagedComponent
import com.tallatro.jbox2d.BoxElements
import com.tallatro.jbox2d.BoxRendererView

class GravityBackgroundView(context: Context) : BoxRendererView(context, null),
    ManagedComponent<BoxElements> {

    override fun release() {
        stopRendering()
        renderer?.destroy()
    }

    override fun setData(elements: BoxElements?) {
        elements?.let {
            setBoxElements(it)
        }
    }

}
