package com.tallatro.wallpaper.data.model.coin

import androidx.annotation.Keep

/**
 * One slice of the lucky wheel: its title, the coins it gives and its draw weight.
 * state: 0 not drawn yet; 1 and 2 drawn (the wheel hides the title of state 1).
 */
@Keep
data class Lucky(
    val title: String = "",
    val value: Int = 0,
    val probability: Double = 0.0,
    var state: Int = 0
)
