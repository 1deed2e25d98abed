package app.coins.lucky

import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.coin.LuckyConfig
import files.readFileText
import kotlinx.coroutines.withContext
import java.io.File

suspend fun LuckyViewModel.luckyConfigCacheCoroutine(): LuckyConfig {
    // Disk access runs on ioDispatcher, off the caller's thread.
    return withContext(ioDispatcher) {
        try {
            val luckyConfig = File((appContext as WallpaperApplication).filesDir, "lucky_config.json")
            // Missing file, null parse or any exception all give a default LuckyConfig, never
            // null.
            if (!luckyConfig.exists()) {
                return@withContext LuckyConfig()
            }
            val luckyContent = readFileText(luckyConfig)
            jsonSerializer.fromJson(luckyContent, LuckyConfig::class.java)
                ?: LuckyConfig()
        } catch (e: Exception) {
            e.printStackTrace()
            LuckyConfig()
        }
    }
}
