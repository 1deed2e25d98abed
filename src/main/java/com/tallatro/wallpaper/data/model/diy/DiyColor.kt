/*
 * Describes a color option by title, url and lock; the flags below live in the body, so equals,
 * hashCode and copy ignore them.
 */
package com.tallatro.wallpaper.data.model.diy

import com.tallatro.wallpaper.data.model.Lock

data class DiyColor(
    val title: String,
    val url: String,
    val lock: Lock
) {
    var loading = false
    var selected = false
    var unlocked = false
}
