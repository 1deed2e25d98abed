package com.tallatro.wallpaper.data.model.lock

/** A fresh state: nothing unlocked, set, liked or blocked. */
fun emptyState() = State()
