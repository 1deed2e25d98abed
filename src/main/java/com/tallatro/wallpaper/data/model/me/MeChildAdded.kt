/*
 * A feed item that carries only a group type string and is left out of MeWallpaperGroup counts.
 */
package com.tallatro.wallpaper.data.model.me

import com.tallatro.wallpaper.data.model.FeedItem

data class MeChildAdded(val groupType: String) : FeedItem
