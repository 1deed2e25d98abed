package com.tallatro.wallpaper.ui.subscribe

import androidx.annotation.Keep

@Keep
data class Subs(
    val period: Int,
    val sku: String,
    val price: String,
    val active: Int,
) {
    /**
     * Only exactly 1 counts as active; any other value is inactive.
     */
    val isActive: Boolean
        get() = active == 1
}
