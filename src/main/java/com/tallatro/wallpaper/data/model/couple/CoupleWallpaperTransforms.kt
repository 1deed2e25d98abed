/*
 * Flattens couple-wallpaper sections into a single feed list and maps a couple wallpaper onto the
 * wallpaper subtype that matches its content. Each section contributes an optional header item,
 * then either itself as one entry or each of its items, depending on its layout. The list overload
 * concatenates these per-section results in section order. The wallpaper mapping picks the first
 * non-null media field in a fixed priority and then copies the content's origin type onto the
 * result.
 */
package com.tallatro.wallpaper.data.model.couple

import com.tallatro.wallpaper.data.model.AnimWallpaper
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.lock.State

/**
 * Copies only key, title, layout and grid, so the header carries none of the section's items.
 */
fun CoupleWallpaperSection.toSectionItem(): SectionItem {
    return SectionItem(
        key = key,
        title = title,
        layout = layout,
        grid = grid
    )
}

fun CoupleWallpaperSection.toFeedItems(): List<FeedItem> {
    val result = mutableListOf<FeedItem>()
    val sectionItem = toSectionItem()
    // The section header is only shown when it has a title
    if (!sectionItem.title.isNullOrBlank()) {
        result.add(sectionItem)
    }
    // A horizontal layout adds the section itself as one row entry, while any other layout adds
    // each item as its own entry; for example, a titled vertical section with 3 items yields 4
    // entries.
    if (SectionItem.Layout.isHorizontalLayout(layout)) {
        result.add(this)
    } else {
        result.addAll(this.items)
    }
    return result
}

/**
 * Sections keep their order, and an untitled horizontal section contributes exactly one entry.
 */
fun List<CoupleWallpaperSection>.toFeedItems(): List<FeedItem> {
    val result = mutableListOf<FeedItem>()
    for (item in this) {
        result.addAll(item.toFeedItems())
    }
    return result
}

fun CoupleWallpaper.toWallpaper(): Wallpaper {
    val videoUrl = wallContent.videoUrl
    val parallax = wallContent.parallax
    val gravityImage = wallContent.gravityImage
    val animImage = wallContent.animImage
    val sectionItem = requireSectionItem()
    // Priority is video, parallax, gravity, animation, then plain, so content with both a video
    // URL and a parallax becomes a VideoWallpaper; every branch turns a null title into an empty
    // string and gets a fresh State.
    val wallpaper = when {
        videoUrl != null -> {
            VideoWallpaper(
                wallContent.type,
                sectionItem,
                key,
                title ?: "",
                thumbUrl,
                null,
                imageUrl = wallContent.imageUrl,
                videoUrl = videoUrl,
                author = author,
                lock = lock,
                State()
            )
        }
        parallax != null -> {
            ParallaxWallpaper(
                wallContent.type,
                sectionItem,
                key,
                title ?: "",
                thumbUrl,
                null,
                imageUrl = wallContent.imageUrl,
                parallax = parallax,
                author = author,
                lock = lock,
                State()
            )
        }
        gravityImage != null -> {
            GravityWallpaper(
                wallContent.type,
                sectionItem,
                key,
                title ?: "",
                thumbUrl,
                null,
                imageUrl = wallContent.imageUrl,
                gravityImage = gravityImage,
                author = author,
                lock = lock,
                State()
            )
        }
        animImage != null -> {
            AnimWallpaper(
                wallContent.type,
                sectionItem,
                key,
                title ?: "",
                thumbUrl,
                null,
                imageUrl = wallContent.imageUrl,
                animImage = animImage,
                author = author,
                lock = lock,
                State()
            )
        }
        else -> {
            Wallpaper(
                wallContent.type,
                sectionItem,
                key,
                title ?: "",
                thumbUrl,
                null,
                imageUrl = wallContent.imageUrl,
                author = author,
                lock = lock,
                State()
            )
        }
    }
    // Assigned after construction because none of the constructor calls above pass an origin type.
    wallpaper.originType = wallContent.originType
    return wallpaper
}
