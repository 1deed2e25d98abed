package app.coins.lucky

import app.util.AppUtils
import app.util2.SpUtils
import com.tallatro.wallpaper.WallpaperApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

// The write runs in the caller's coroutine, so a caller outside the view model's scope (the page's onStop) outlasts
// the page's finish.
suspend fun SaveLuckyConfigToCache(vm: LuckyViewModel) = withContext(Dispatchers.IO) {
    with(vm) {
        // The last spin time is only persisted once it has been marked valid.
        if (luckyTimeValid) {
            SpUtils.putLong(
                "last_lucky_time", lastLuckyTime
            )
        }
        // A failed write is logged and swallowed. The in-memory config stays as it is.
        try {
            val luckyConfigFile =
                File(getApplication<WallpaperApplication>().filesDir, "lucky_config.json")
            val json = jsonSerializer.toJson(luckyConfig)
            AppUtils.writeFileText(luckyConfigFile, json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
