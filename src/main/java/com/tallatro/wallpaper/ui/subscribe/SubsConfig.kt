/*
 * Holds the plan list read from the "subs" JSON key and returns the first plan whose active flag
 * is 1, or null.
 */
package com.tallatro.wallpaper.ui.subscribe

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubsConfig(
    @field:SerializedName("subs") val subs: List<Subs>
) {
    /** The first plan on offer. */
    fun findFirst(): Subs? = subs.firstOrNull { it.isActive }
}
