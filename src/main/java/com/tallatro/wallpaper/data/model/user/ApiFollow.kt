/*
 * Pairs an offset with a nullable list of follow entries; EMPTY holds -1 and an empty list rather
 * than null.
 */
package com.tallatro.wallpaper.data.model.user

data class ApiFollow(val offset: Int, val list: List<FollowItem>?) {
    companion object {
        val EMPTY = ApiFollow(-1, listOf())
    }
}
