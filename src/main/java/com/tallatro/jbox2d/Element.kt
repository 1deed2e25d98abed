package com.tallatro.jbox2d

/**
 * A body of the gravity wallpaper: its image (a URL or a local file URI), density and shape.
 */
data class Element(
    val url: String,
    val density: Float,
    val shape: Int
)
