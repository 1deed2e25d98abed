/*
 * Holds one social page's icon, title and target, all nullable; @Keep exempts it from shrinking.
 */
package com.tallatro.wallpaper.ui.my.settings.model

import androidx.annotation.Keep

@Keep
data class SnsPage(
    val icon: String?,
    val title: String?,
    val target: String?,
)
