/*
 * Loads the cached lucky config from lucky_config.json in the app files directory on the IO
 * dispatcher.
 */
package app.coins.lucky

import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.coin.LuckyConfig
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun LuckyViewModel.luckyConfigCacheCoroutine(): LuckyConfig {
    // Disk access runs on the IO dispatcher, off the caller's thread.
    return withContext(Dispatchers.IO) {
        try {
            val luckyConfig = File(getApplication<WallpaperApplication>().filesDir, "lucky_config.json")
            // A missing file, a null parse or any exception all yield a fresh LuckyConfig, so
            // callers get a non-null config.
            if (!luckyConfig.exists()) {
                return@withContext LuckyConfig()
            }
            val luckyContent = AppUtils.readFileText(luckyConfig)
            jsonSerializer.fromJson(luckyContent, LuckyConfig::class.java)
                ?: LuckyConfig()
        } catch (e: Exception) {
            e.printStackTrace()
            LuckyConfig()
        }
    }
}
