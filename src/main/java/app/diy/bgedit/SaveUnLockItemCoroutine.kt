/*
 * Saves one unlocked sticker. It reads the stored unlock list on Dispatchers.IO, drops any entry
 * with the same url so each url is stored once, appends the new entry, and writes the list back as
 * JSON to unlock_sticker.json in the app's files directory. Any failure is printed and reported,
 * not thrown to the caller.
 */
package app.diy.bgedit

import app.core.AppSetupHelper
import app.util.AppUtils
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.diy.DiyStickerItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DiyEditSharedViewModel.saveUnLockItemToCache(item: DiyStickerItem) {
    try {
        val unlockSticker = withContext(Dispatchers.IO, UnlockStickerListLoader(this@saveUnLockItemToCache))
        unlockSticker.list.removeAll { it.url == item.url }
        unlockSticker.list.add(item.toUnLockItem())
        // Only the read above runs on Dispatchers.IO; the JSON encoding and the file write run on
        // the caller's dispatcher.
        val file = File(getApplication<WallpaperApplication>().filesDir, "unlock_sticker.json")
        val json = jsonMapper.value.toJson(unlockSticker)
        AppUtils.writeFileText(file, json)
    } catch (t: Throwable) {
        t.printStackTrace()
        AppSetupHelper.reportException(t)
    }
}
