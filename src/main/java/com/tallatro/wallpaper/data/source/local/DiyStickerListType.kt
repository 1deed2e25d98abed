package com.tallatro.wallpaper.data.source.local

import com.google.gson.reflect.TypeToken
import com.tallatro.wallpaper.data.model.diy.DiySticker

/**
 * diy 贴纸
 */
private class DiyStickerListType : TypeToken<List<DiySticker>>() {

}
