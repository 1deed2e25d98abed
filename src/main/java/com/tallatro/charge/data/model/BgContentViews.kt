package com.tallatro.charge.data.model

import android.content.Context
import android.view.View
import app.lifecycle2.ManagedComponent
import com.tallatro.widget.wallpaper.AnimBackgroundView
import com.tallatro.widget.wallpaper.GravityBackgroundView
import com.tallatro.widget.wallpaper.ImageBackgroundView
import com.tallatro.widget.wallpaper.ParallaxBackgroundView
import com.tallatro.widget.wallpaper.VideoBackgroundView

/**
 * The view that shows this background: video, gravity, parallax, anim, image or a solid colour, in
 * that order. The current view is reused (given the new data) when it is already of the right kind.
 * [scale] scales the gravity elements of a smaller preview.
 */
fun BgContent.createView(context: Context, current: View?, scale: Float): View {
    fun <V> reuse(kind: Class<V>, create: () -> V): V where V : View =
        if (kind.isInstance(current)) kind.cast(current)!! else create()

    videoUri?.let { uri ->
        return reuse(VideoBackgroundView::class.java) { VideoBackgroundView(context, null) }.apply { setData(uri) }
    }
    boxElements?.let { elements ->
        return reuse(GravityBackgroundView::class.java) { GravityBackgroundView(context) }.apply {
            viewScale = scale
            setData(elements)
        }
    }
    parallax?.let { parallax ->
        return reuse(ParallaxBackgroundView::class.java) { ParallaxBackgroundView(context) }.apply { setData(parallax) }
    }
    animWallpaperConfig?.let { config ->
        return reuse(AnimBackgroundView::class.java) { AnimBackgroundView(context, null, 0) }.apply { setData(config) }
    }
    imageUri?.let { uri ->
        return reuse(ImageBackgroundView::class.java) { ImageBackgroundView(context) }.apply { setData(uri) }
    }
    // A plain view, kept only when it is not one of the managed background views.
    val view = if (current != null && current !is ManagedComponent<*> && current !is ImageBackgroundView) current else View(context)
    bgColor?.let { view.setBackgroundColor(it) }
    return view
}
