package com.tallatro.jbox2d

import android.graphics.drawable.Drawable

/**
 * A loaded body of the gravity wallpaper: its image, density, and whether it is a circle (else a box).
 */
class DrawableElement(
    val drawable: Drawable,
    val density: Float,
    val circle: Boolean
)
