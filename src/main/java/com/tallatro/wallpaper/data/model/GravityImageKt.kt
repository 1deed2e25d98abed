/*
 * Converts the gravity image and each of its elements, in order, into jbox2d types by copying
 * their fields.
 */
@file:JvmName("GravityImageKt")

package com.tallatro.wallpaper.data.model

import com.tallatro.jbox2d.BoxElements

fun GravityImage.toBoxElements() = BoxElements(bgColor, bgUrl, elements.toBoxElements())

fun List<Element>.toBoxElements(): List<com.tallatro.jbox2d.Element> {
    return this.map {
        it.toBoxElement()
    }
}

fun Element.toBoxElement() = com.tallatro.jbox2d.Element(url, density, shape)
