package com.tallatro.jbox2d

/**
 * What a gravity wallpaper shows: the background colour and image, and the falling bodies.
 */
data class BoxElements(
    val bgColor: String?,
    val bgUrl: String?,
    val elements: List<Element>
)
