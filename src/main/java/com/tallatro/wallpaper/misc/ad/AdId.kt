/*
 * An ad entry with an optional format, its ID string and a priority.
 */
package com.tallatro.wallpaper.misc.ad

import androidx.annotation.Keep

@Keep
data class AdId(
    val format: Int? = null,
    val value: String,
    val priority: Int = 0
)
