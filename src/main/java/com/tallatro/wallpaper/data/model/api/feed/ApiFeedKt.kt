/*
 * Flattens each section's feed rows into one list, keeping the order of the sections and the order
 * within each.
 */
@file:JvmName("ApiFeedKt")

package com.tallatro.wallpaper.data.model.api.feed

import com.tallatro.wallpaper.data.model.FeedItem

fun List<FeedSection>.toFeedItems(): List<FeedItem> {
    val list = ArrayList<FeedItem>()
    forEach { feedSection ->
        list.addAll(feedSection.toFeedItems())
    }
    return list
}
