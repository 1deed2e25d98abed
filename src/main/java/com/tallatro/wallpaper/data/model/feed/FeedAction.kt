/*
 * Data-free FeedItem, so every reference is the same single instance.
 */
package com.tallatro.wallpaper.data.model.feed

import com.tallatro.wallpaper.data.model.FeedItem

object FeedAction : FeedItem
