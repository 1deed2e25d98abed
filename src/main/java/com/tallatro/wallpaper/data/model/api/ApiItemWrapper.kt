/*
 * Wraps an optional ApiItem; EMPTY wraps null for an absent item.
 */
package com.tallatro.wallpaper.data.model.api

data class ApiItemWrapper(val item: ApiItem?) {
    companion object {
        val EMPTY = ApiItemWrapper(null)
    }
}
