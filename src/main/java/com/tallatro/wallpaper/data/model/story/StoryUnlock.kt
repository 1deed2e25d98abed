package com.tallatro.wallpaper.data.model.story

data class StoryUnlock(val list: List<StoryUnlockItem>) {
    companion object {
        /**
         * Shared empty instance; it equals any StoryUnlock built with an empty list.
         */
        val EMPTY = StoryUnlock(listOf())
    }
}
