package com.tallatro.wallpaper.data.source.local

import com.google.gson.reflect.TypeToken
import com.tallatro.wallpaper.data.model.story.Story

/**
 * story
 */
private class StoryListType : TypeToken<List<Story>>() {

}
