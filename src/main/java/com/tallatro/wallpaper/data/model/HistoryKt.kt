/*
 * Copies the state of the history entry with the same key onto a wallpaper; with no match, nothing
 * changes.
 */
@file:JvmName("HistoryKt")

package com.tallatro.wallpaper.data.model

fun History.updateStateFromHistory(wallpaper: Wallpaper) {
    this.wallpapers.find { it.key == wallpaper.key }?.let { item ->
        wallpaper.state.set(item.state)
    }
}
