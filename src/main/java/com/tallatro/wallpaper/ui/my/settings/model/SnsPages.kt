/*
 * Wraps a nullable SnsPage list; EMPTY is one shared empty-list instance, exposed as a static
 * field for Java.
 */
package com.tallatro.wallpaper.ui.my.settings.model

import androidx.annotation.Keep

@Keep
data class SnsPages(
    val pages: List<SnsPage>?
) {
    companion object {
        @JvmField
        val EMPTY = SnsPages(emptyList())
    }
}
