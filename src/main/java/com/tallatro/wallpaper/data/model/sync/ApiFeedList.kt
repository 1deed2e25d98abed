/*
 * Pairs a list of feed items with an integer offset.
 */
package com.tallatro.wallpaper.data.model.sync

import com.tallatro.wallpaper.data.model.api.feed.ApiFeedItem

data class ApiFeedList(val offset: Int, val list: List<ApiFeedItem>) {
    companion object {
        /**
         * EMPTY is one shared instance with offset -1 and no items.
         */
        val EMPTY = ApiFeedList(offset = -1, list = listOf())
    }
}
