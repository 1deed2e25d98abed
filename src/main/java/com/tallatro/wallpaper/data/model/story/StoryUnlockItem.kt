/*
 * A single unlock entry, identified only by its story key.
 */
package com.tallatro.wallpaper.data.model.story

data class StoryUnlockItem(val key: String)
