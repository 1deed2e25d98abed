/*
 * Holds a list of unlocked story keys; membership matches on key alone, and adding a story already
 * present returns the same instance.
 */
package com.tallatro.wallpaper.data.model.story

data class StoryUnlock(val list: List<StoryUnlockItem>) {
    companion object {
        val EMPTY = StoryUnlock(listOf())
    }
}

operator fun StoryUnlock.contains(story: Story): Boolean {
    return list.any { it.key == story.key }
}

operator fun StoryUnlock.plus(story: Story): StoryUnlock {
    if (this.contains(story)) return this
    return StoryUnlock(list + StoryUnlockItem(key = story.key))
}
