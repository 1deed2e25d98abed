/*
 * Describes an item for a multi-type list that carries text, optional background and icon
 * drawables, and a type defaulting to 0.
 */
package com.tallatro.wallpaper.data.model.diy

import android.graphics.drawable.Drawable

import com.tallatro.wallpaper.data.model.Multiple

data class ObreVelItem(
    val type: Int = 0,
    val text: CharSequence,
    val bgDrawable: Drawable? = null,
    val iconDrawable: Drawable? = null,
): Multiple {
    /**
     * Stays fixed at 3 whatever the type field holds.
     */
    override val viewType: Int
        get() = 3

}
