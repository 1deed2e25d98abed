package com.tallatro.wallpaper.data.model.diy

/** A fresh DIY lock state: nothing unlocked yet. */
fun emptyDiyLockState() = DiyLockState()
