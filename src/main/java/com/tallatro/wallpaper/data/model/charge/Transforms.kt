/*
 * Converts charge-pack sections and API responses into the models that the feed and wallpaper code
 * use. A list of sections is flattened section by section into feed rows. Each pack item becomes a
 * typed Wallpaper, and the subclass is chosen by which content field its WallContent carries. API
 * wallpapers are reduced to ChargeItem entries, and any item that fails validation is dropped.
 */
package com.tallatro.wallpaper.data.model.charge

import com.kk.parallax3d.model.Parallax
import com.tallatro.wallpaper.data.model.AnimImage
import com.tallatro.wallpaper.data.model.AnimWallpaper
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.GravityImage
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.api.ApiItem
import com.tallatro.wallpaper.data.model.api.ApiSection
import com.tallatro.wallpaper.data.model.api.ApiWallpaper
import com.tallatro.wallpaper.data.model.api.toLock
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackSection
import com.tallatro.wallpaper.data.model.lock.State

/**
 * Section order is kept, because each section's rows are appended before the next section's rows,
 * and an empty list gives an empty result.
 */
fun List<ChargePackSection>.toFeedItems(): List<FeedItem> {
    val result = mutableListOf<FeedItem>()
    forEach { section ->
        result.addAll(section.toFeedItems())
    }
    return result
}

/**
 * A section yields an optional header row, then either the section itself as one row for
 * horizontal layouts or each of its items as separate rows.
 */
fun ChargePackSection.toFeedItems(): List<FeedItem> {
    val result = mutableListOf<FeedItem>()
    val sectionItem = toSectionItem()
    // A null or blank title adds no header, so a title of "  " gives only the content rows.
    if (!sectionItem.title.isNullOrBlank()) {
        result.add(sectionItem)
    }
    if (SectionItem.Layout.isHorizontalLayout(layout)) {
        result.add(this)
    } else {
        result.addAll(items)
    }
    return result
}

fun ChargePackSection.toSectionItem(): SectionItem {
    return SectionItem(
        key,
        title,
        layout,
        grid
    )
}

/**
 * The first non-null field, checked in the order video, parallax, gravity, animation, picks the
 * subclass. That order differs from the one WallContent.originType uses. Every branch gets a fresh
 * State and null in the sixth argument.
 */
fun ChargePackItem.toWallpaper(): Wallpaper {
    val videoUrl: String? = wallContent.videoUrl
    val parallax: Parallax? = wallContent.parallax
    val gravityImage: GravityImage? = wallContent.gravityImage
    val animImage: AnimImage? = wallContent.animImage
    val section = requireSectionItem()
    val wallpaper = when {
        videoUrl != null -> {
            VideoWallpaper(
                wallContent.type,
                section,
                key,
                title.orEmpty(),
                thumbUrl,
                null,
                wallContent.imageUrl,
                videoUrl,
                author,
                lock,
                State()
            )
        }

        parallax != null -> {
            ParallaxWallpaper(
                wallContent.type,
                section,
                key,
                title.orEmpty(),
                thumbUrl,
                null,
                wallContent.imageUrl,
                parallax,
                author,
                lock,
                State()
            )
        }

        gravityImage != null -> {
            GravityWallpaper(
                wallContent.type,
                section,
                key,
                title.orEmpty(),
                thumbUrl,
                null,
                wallContent.imageUrl,
                gravityImage,
                author,
                lock,
                State()
            )
        }

        animImage != null -> {
            AnimWallpaper(
                wallContent.type,
                section,
                key,
                title.orEmpty(),
                thumbUrl,
                null,
                wallContent.imageUrl,
                animImage,
                author,
                lock,
                State()
            )
        }

        else -> {
            Wallpaper(
                wallContent.type,
                section,
                key,
                title.orEmpty(),
                thumbUrl,
                null,
                wallContent.imageUrl,
                author,
                lock,
                State()
            )
        }
    }.also {
        // originType is set after construction on whichever subclass was built, so it follows
        // WallContent's own precedence rather than the branch taken.
        it.originType = wallContent.originType
    }
    return wallpaper
}

/**
 * Returns null only when sections is null, while sections with no valid items contribute nothing,
 * so the result can also be empty.
 */
fun ApiWallpaper.toChargeItems(): List<ChargeItem>? {
    return sections?.flatMap { section ->
        section.items.mapNotNull { it.toChargeItem() }
    }
}

fun ApiItem.toChargeItem(): ChargeItem? {
    // An item missing any of key, thumbUrl, title or lock, or whose content reports valid as
    // false, becomes null and is filtered out by toChargeItems.
    return if (chargeAnimContent != null && chargeAnimContent.valid && !key.isNullOrEmpty() && !thumbUrl.isNullOrEmpty() && !title.isNullOrEmpty() && lock != null) {
        ChargeItem(
            key,
            title,
            thumbUrl,
            chargeAnimContent,
            lock.toLock()
        )
    } else {
        null
    }
}
