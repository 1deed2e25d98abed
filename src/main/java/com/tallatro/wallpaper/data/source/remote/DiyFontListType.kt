/*
 * Supplies the List<DiyFont> type to Gson so that list elements deserialize as DiyFont.
 */
package com.tallatro.wallpaper.data.source.remote

import com.google.gson.reflect.TypeToken
import com.tallatro.wallpaper.data.model.diy.DiyFont

class DiyFontListType : TypeToken<List<DiyFont>>()
