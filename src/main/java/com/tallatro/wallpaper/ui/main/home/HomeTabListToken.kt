package com.tallatro.wallpaper.ui.main.home

import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken keeps List<HomeTab> at runtime, so Gson can deserialize tab lists.
 */
class HomeTabListToken : TypeToken<List<HomeTab>>()
