package com.tallatro.wallpaper.data.model

/**
 * The loading row at the end of a list while the next page loads.
 */
object FeedLoadingMore : FeedItem
