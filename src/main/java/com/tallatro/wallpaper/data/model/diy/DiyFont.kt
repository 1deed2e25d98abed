/*
 * Describes a font option with title, thumbnail, url and lock. The mutable state flags live in the
 * body, so equals, hashCode and copy ignore them.
 */
package com.tallatro.wallpaper.data.model.diy

import com.tallatro.wallpaper.data.model.Lock

data class DiyFont(
    val title: String,
    val thumbUrl: String,
    val url: String,
    val lock: Lock
) {
    var loading = false
    var selected = false
    var unlocked = false

    companion object {
        /**
         * This is a single shared instance, so its loading, selected and unlocked flags are seen
         * by every holder.
         */
        val INTERNAL = DiyFont(
            title = "default",
            thumbUrl = "",
            url = "",
            lock = Lock()
        )
    }
}
