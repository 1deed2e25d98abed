package com.tallatro.wallpaper.data.model.setas

import com.tallatro.wallpaper.data.model.FeedItem

/**
 * The "wallpaper set" info row at the top of the set-as success feed.
 */
object SetWpSuccessInfoItem : FeedItem
