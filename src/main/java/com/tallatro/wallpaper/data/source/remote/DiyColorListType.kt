/*
 * Keeps the full List<DiyColor> type for Gson, which generic erasure would otherwise lose.
 */
package com.tallatro.wallpaper.data.source.remote

import com.google.gson.reflect.TypeToken
import com.tallatro.wallpaper.data.model.diy.DiyColor

class DiyColorListType : TypeToken<List<DiyColor>>()
