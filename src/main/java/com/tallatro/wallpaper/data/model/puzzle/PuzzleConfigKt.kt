/*
 * Empty defaults: a config with nothing set, and a store whose two lists are empty.
 */
@file:JvmName("PuzzleConfigKt")

package com.tallatro.wallpaper.data.model.puzzle

fun emptyPuzzleConfig() = PuzzleConfig()

fun emptyJalviFen() = JalviFen(emptyList(), emptyList())
