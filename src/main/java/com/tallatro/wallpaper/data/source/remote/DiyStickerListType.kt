/*
 * Supplies the List<DiySticker> type to Gson so that list elements deserialize as DiySticker.
 */
package com.tallatro.wallpaper.data.source.remote

import com.google.gson.reflect.TypeToken
import com.tallatro.wallpaper.data.model.diy.DiySticker

class DiyStickerListType : TypeToken<List<DiySticker>>()
