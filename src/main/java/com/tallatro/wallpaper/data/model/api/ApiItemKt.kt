/*
 * Converts an ApiItem into the app's Wallpaper model, or returns null when key, thumbUrl or
 * content is absent. The extension form builds a SectionItem from the item's own key and title and
 * delegates to the main function. That function maps the author, normalizes the lock and picks a
 * single wallpaper subtype by a fixed priority. The first constructor argument numbers that
 * subtype, and the item's raw type is kept as originType.
 */
@file:JvmName("ApiItemKt")

package com.tallatro.wallpaper.data.model.api

import com.tallatro.wallpaper.data.model.AnimWallpaper
import com.tallatro.wallpaper.data.model.Author
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.Lock
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper

const val BIG_NATIVE_AD_TYPE = 11

const val WALLPAPER_CATEGORY_TYPE = 100

fun ApiItem.toWallpaper(parallax: Boolean): Wallpaper? {
    return toWallpaper(this, SectionItem(key.orEmpty(), title.orEmpty(), 1, 1), parallax)
}

fun toWallpaper(item: ApiItem, section: SectionItem, parallax: Boolean): Wallpaper? {
    val key = item.key ?: return null
    val thumbUrl = item.thumbUrl ?: return null
    val content = item.content ?: return null
    val title = item.title.orEmpty()
    val imageUrl = content.imageUrl
    val videoUrl = content.videoUrl
    val parallaxContent = content.parallax
    val gravityContent = content.gravityImage
    val animContent = content.animImage
    val microThumb = item.microThumb
    val author = item.author?.let { Author(it.key.orEmpty(), it.name, it.photoUrl.orEmpty(), it.homeUrl.orEmpty()) }
    val lock = item.lock
    val type = lock?.type ?: 0
    // Bit 1 of the lock type marks an ad unlock, so such a lock needs at least one ad: type 3 with
    // a null or zero adCount gives 1, while type 2 gives 0.
    val wallLock = Lock(
        type,
        if (type and 1 != 0) (lock?.adCount ?: 0).coerceAtLeast(1) else 0,
        lock?.coinCount ?: 0,
        lock?.rewardCoin ?: 0,
        lock?.puzzle
    )
    // A non-empty video wins, then animation, then parallax only when the caller enables it, then
    // gravity, and otherwise a plain image.
    val wallpaper = when {
        !videoUrl.isNullOrEmpty() -> VideoWallpaper(
            1, section, key, title, thumbUrl, microThumb, imageUrl, videoUrl, author, wallLock
        )

        animContent != null -> AnimWallpaper(
            4, section, key, title, thumbUrl, microThumb, imageUrl, animContent, author, wallLock
        )

        parallax && parallaxContent != null -> ParallaxWallpaper(
            2, section, key, title, thumbUrl, microThumb, imageUrl, parallaxContent, author, wallLock
        )

        gravityContent != null -> GravityWallpaper(
            3, section, key, title, thumbUrl, microThumb, imageUrl, gravityContent, author, wallLock
        )

        else -> Wallpaper(0, section, key, title, thumbUrl, microThumb, imageUrl, author, wallLock)
    }
    wallpaper.originType = item.type
    return wallpaper
}
