/*
 * Copies the like state from the liked entry whose key matches the given wallpaper, and does
 * nothing when the list is empty or no key matches.
 */
@file:JvmName("LikedWallpaperKt")

package com.tallatro.wallpaper.data.model

fun LikedWallpaper.updateStateFromLiked(wallpaper: Wallpaper) {
    val likedWallpapers = wallpapers
    if (likedWallpapers.isEmpty()) {
        return
    }
    val likedWallpaper = likedWallpapers.find {
        it.key == wallpaper.key
    } ?: return
    wallpaper.state.syncLikeState(likedWallpaper.state)
}
