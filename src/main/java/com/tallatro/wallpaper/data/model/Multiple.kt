package com.tallatro.wallpaper.data.model

/**
 * An entry of a list with several kinds of rows; viewType picks the row's holder.
 */
interface Multiple {
    val viewType: Int
}
