/*
 * Supplies the List<Story> type to Gson so that list elements deserialize as Story.
 */
package com.tallatro.wallpaper.data.source.remote

import com.google.gson.reflect.TypeToken
import com.tallatro.wallpaper.data.model.story.Story

class StoryListType : TypeToken<List<Story>>()
