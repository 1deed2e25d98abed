package com.tallatro.wallpaper.data.model

/**
 * The place of a native ad in a feed until an ad is loaded for it.
 */
object NativeItemPlaceholder : FeedItem
