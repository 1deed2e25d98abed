/*
 * Shows a Lottie animation loaded from a URL over a solid background color, both taken from one
 * config object; start plays the animation, and both stop and release cancel it.
 */
package com.tallatro.widget.wallpaper

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import anim.wallpaper.settings.AnimWallpaperConfig
import app.lifecycle2.ManagedComponent
import com.airbnb.lottie.LottieAnimationView

class AnimBackgroundView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    LottieAnimationView(context, attributeSet, defStyleAttr), ManagedComponent<AnimWallpaperConfig> {

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun setData(config: AnimWallpaperConfig?) {
        // A null config leaves the current color and animation unchanged.
        config?.let {
            // A color string that Color.parseColor rejects falls back to transparent, so setData
            // never fails over the color.
            val color = try {
                Color.parseColor(it.backgroundColor)
            } catch (e: Exception) {
                Color.TRANSPARENT
            }
            setBackgroundColor(color)
            setAnimationFromUrl(config.wallpaperUrl)
        }
    }

    override fun release() {
        cancelAnimation()
    }

    override fun start() {
        playAnimation()
    }

    override fun stop() {
        cancelAnimation()
    }

}
