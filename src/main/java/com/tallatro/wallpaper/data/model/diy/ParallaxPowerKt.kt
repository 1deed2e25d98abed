package com.tallatro.wallpaper.data.model.diy

/** A parallax power of 0 on both axes. */
fun emptyParallaxPower() = ParallaxPower()
