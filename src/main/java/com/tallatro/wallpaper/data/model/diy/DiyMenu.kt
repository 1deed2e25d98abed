/*
 * Immutable menu entry pairing a type code with label text and an optional icon.
 */
package com.tallatro.wallpaper.data.model.diy

import android.graphics.drawable.Drawable

data class DiyMenu(
    val type: Int,
    val text: CharSequence,
    val srcCompat: Drawable? = null,
)
