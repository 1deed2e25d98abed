/*
 * Supplies a blank PuzzleCache whose time and counts are all zero.
 */
@file:JvmName("PuzzleCacheKt")

package com.tallatro.wallpaper.data.model.puzzle

fun emptyPuzzleCache() = PuzzleCache()
