/*
 * Builds the feed list and keeps it consistent. Sections are flattened into FeedItem objects on
 * the IO dispatcher, and each item takes its state from history by key. When the remove-ads flag
 * is set, mystery wallpapers are also updated for the subscription. Before display, trim drops
 * partial grid rows and ads placed too close together. append joins a new page to the loaded list,
 * folding a repeated section header and merging a charge-pack or couple section that was split
 * across pages.
 */
@file:JvmName("FeedItemKt")

package com.tallatro.wallpaper.data.model

import android.util.Log

import com.tallatro.wallpaper.data.model.api.feed.FeedSection
import com.tallatro.wallpaper.data.model.api.feed.toFeedItems
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackSection
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaperSection
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

import debug.DebugFlags

import app.core.AppSetupHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun List<FeedSection>.generateDisposeAfterFeedItemList(history: History): List<FeedItem> =
    withContext(Dispatchers.IO) {
        val list = this@generateDisposeAfterFeedItemList.toFeedItems()
        // History is applied first, so the subscription update for mystery wallpapers is written
        // on top of any restored state.
        list.updateStateFromHistory(history)
        val hasSubscription = AppSetupHelper.getRemoveAdsFlag()
        if (hasSubscription) {
            list.updateMysteryWallpaperForSubscribe()
        }
        return@withContext list
    }

/**
 * 将 hasMysteryAndUnlock 的壁纸标记为由 4 解锁
 */
fun List<FeedItem>.updateMysteryWallpaperForSubscribe() {
    for (item in this) {
        if (item is Wallpaper
            && item.hasMysteryAndUnlock
        ) {
            item.state.updateUnlockedBy(4)
        }
    }
}

/**
 * 更新 [FeedItem] 状态
 * @see [updateStateFromHistory]
 */
fun List<FeedItem>.updateStateFromHistory(history: History) {
    val wallpapers = history.wallpapers
    // Each Wallpaper or ItemWallpaper takes the state of the first history entry with an equal
    // key, and items with no match keep their own state.
    if (wallpapers.isEmpty()) {
        return
    }
    forEach { item ->
        when (item) {
            is Wallpaper -> {
                wallpapers.find { it.key == item.key }
                    ?.let { state -> item.state.set(state.state) }
            }

            is ItemWallpaper -> {
                wallpapers.find { it.key == item.key }
                    ?.let { state -> item.state.set(state.state) }
            }

            else -> Unit
        }
    }
}

fun List<FeedItem>.updateStateFromLiked(liked: LikedWallpaper) {
    val wallpapers = liked.wallpapers
    if (wallpapers.isEmpty()) {
        return
    }
    forEach { item ->
        when (item) {
            is Wallpaper -> {
                wallpapers.find { it.key == item.key }
                    ?.let { like -> item.state.syncLikeState(like.state) }
            }

            else -> Unit
        }
    }
}

fun Wallpaper.updateStateFromLiked(liked: LikedWallpaper) {
    val wallpapers = liked.wallpapers
    if (wallpapers.isEmpty()) {
        return
    }
    wallpapers.find { it.key == key }
        ?.let { wallpaper -> state.syncLikeState(wallpaper.state) }
}

suspend fun MutableList<FeedItem>.trim(): List<FeedItem> = withContext(Dispatchers.IO) {
    this@trim.run {
        // Indices are added in ascending order, so removing them from the end keeps earlier
        // indices valid.
        val toRemove = mutableListOf<Int>()

        // section
        var lastSectionGrid = 1
        var currentSectionCount = 0 // 当前连续的 ItemWallpaper 数量
        // native
        var lastNativeIndex = -1

        forEachIndexed { index, item ->
            if (DebugFlags.debug) Log.d("FeedTrim", "$index -> ${item::class.java.simpleName}")
            when (item) {
                is ItemWallpaper -> {
                    currentSectionCount++
                    lastSectionGrid = item.sectionItem.effectGrid
                }

                else -> {
                    if (DebugFlags.debug) Log.i("FeedTrim", "$currentSectionCount")
                    if (currentSectionCount > 0) {
                        // 去除上一个section 不齐的部分
                        for (i in (index - (currentSectionCount % lastSectionGrid))..<index) {
                            toRemove.add(i)
                        }
                    }
                    currentSectionCount = 0
                }
            }
            when (item) {
                is NativeItem, is NativeItemPlaceholder -> {
                    // 与上一个广告相距不超过一个 grid 时移除
                    if (lastNativeIndex > -1) {
                        val interval = index - lastNativeIndex
                        // This removes an ad whose distance from the previous ad is at most the
                        // last section's grid, which starts at 1. Example: with grid 2, ads at 4
                        // and 6 are 2 apart and the second is removed; ads at 4 and 7 are 3 apart
                        // and both stay.
                        if (interval == 1 || interval < lastSectionGrid + 1) {
                            toRemove.add(index)
                        }
                    }
                    // Updated even when this ad is marked for removal, so the next ad is measured
                    // from here.
                    lastNativeIndex = index
                }

                else -> Unit
            }
        }
        if (DebugFlags.debug) Log.i("FeedTrim", "toRemove $toRemove")

        // 从后往前移除，保证前面的索引不变
        for (i in toRemove.size - 1 downTo 0) {
            removeAt(toRemove[i])
        }
        this
    }
}

/**
 * 合并充电管家
 */
private fun mergeChargePacks(
    current: List<FeedItem>,
    currentPack: ChargePackSection,
    nextPack: ChargePackSection,
    next: List<FeedItem>,
): ArrayList<FeedItem> {
    val mergedPack = currentPack.copy(items = currentPack.items + nextPack.items)
    return ArrayList<FeedItem>().apply {
        // The receiver's last item, the pack, is replaced by the combined pack. The next page's
        // header and its pack, its first two items, are skipped, so a page of 5 keeps its last 3.
        // A new list is returned and the receiver is left unchanged.
        addAll(current.take(current.size - 1))
        add(mergedPack)
        val remain = next.size - 2
        if (remain > 0) addAll(next.takeLast(remain))
    }
}

/**
 * 合并双人情侣
 */
private fun mergeCoupleWallpapers(
    current: List<FeedItem>,
    currentCouple: CoupleWallpaperSection,
    nextCouple: CoupleWallpaperSection,
    next: List<FeedItem>,
): ArrayList<FeedItem> {
    val mergedCouple = currentCouple.copy(items = currentCouple.items + nextCouple.items)
    return ArrayList<FeedItem>().apply {
        // Same layout as the charge-pack merge, with one combined couple section.
        addAll(current.take(current.size - 1))
        add(mergedCouple)
        val remain = next.size - 2
        if (remain > 0) addAll(next.takeLast(remain))
    }
}

fun MutableList<FeedItem>.append(items: List<FeedItem>): List<FeedItem> {
    if (items.isEmpty()) return this
    if (this.isEmpty()) return items
    // 假如new 上一个可折叠命中, next 可折叠命中，则需要合并
    val c = this.lastOrNull { it is SectionItem }
    if (c == null) {
        addAll(items)
        return this
    }
    val f = items.first()
    if (f !is SectionItem) {
        addAll(items)
        return this
    }

    if (c != f) {
        addAll(items)
        return this
    }

    // If the loaded list does not end with pack or couple content that the page continues at its
    // second item, only the duplicate header is dropped.
    val currentLast = this[this.size - 1]
    val nextSecond = items.getOrNull(1)
    if (currentLast is ChargePackSection && nextSecond is ChargePackSection) {
        return mergeChargePacks(this, currentLast, nextSecond, items)
    }
    if (currentLast is CoupleWallpaperSection && nextSecond is CoupleWallpaperSection) {
        return mergeCoupleWallpapers(this, currentLast, nextSecond, items)
    }

    addAll(items.subList(1, items.size))
    return this
}
