/*
 * Describes a home tab by title and page key, with a shared cached list.
 */
package com.tallatro.wallpaper.ui.main.home

import androidx.annotation.Keep

@Keep
data class HomeTab(
    val title: String,
    val page: String
) {
    companion object {
        var homeTabsCache: List<HomeTab>? = null
    }
}
