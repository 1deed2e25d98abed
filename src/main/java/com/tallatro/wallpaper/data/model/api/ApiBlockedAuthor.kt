/*
 * Blocked authors paired with an offset; EMPTY has offset -1 and no entries.
 */
package com.tallatro.wallpaper.data.model.api

import com.tallatro.wallpaper.data.model.user.BlockedAuthor

data class ApiBlockedAuthor(
    val offset: Int,
    val list: List<BlockedAuthor>
) {
    companion object {
        val EMPTY = ApiBlockedAuthor(-1, emptyList())
    }
}
