package com.tallatro.wallpaper.data.source.local

import com.google.gson.reflect.TypeToken
import com.tallatro.wallpaper.data.model.diy.DiyColor

/**
 * diy 颜色
 */
private class DiyColorListType : TypeToken<List<DiyColor>>() {

}
