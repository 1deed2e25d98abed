package com.tallatro.wallpaper.data.source.local

import com.google.gson.reflect.TypeToken
import com.tallatro.wallpaper.data.model.diy.DiyFont

/**
 * diy 字体
 */
private class DiyFontListType : TypeToken<List<DiyFont>>() {

}
