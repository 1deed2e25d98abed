package com.tallatro.wallpaper.data.model.promotion

import androidx.annotation.Keep
import com.tallatro.wallpaper.data.model.FeedItem

/**
 * The feed's promotion row (the feed_promotion config): a title and the items it shows.
 */
@Keep
data class PromotionFeed(
    val title: String?,
    val contents: List<PromotionItem>?
) : FeedItem
