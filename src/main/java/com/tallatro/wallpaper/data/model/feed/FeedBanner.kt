/*
 * FeedItem holding a list of HomeBanner entries. EMPTY is a shared instance with no banners.
 */
package com.tallatro.wallpaper.data.model.feed

import com.tallatro.wallpaper.data.model.FeedItem

class FeedBanner(val banners: List<HomeBanner>) : FeedItem {

    companion object {
        val EMPTY = FeedBanner(emptyList())
    }
}
