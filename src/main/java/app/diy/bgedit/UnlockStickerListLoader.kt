/*
 * Reads unlock_sticker.json from the app's files directory and parses it into DiyUnlockSticker
 * with the view model's JSON mapper. A missing file, empty text or any thrown exception yields
 * DiyUnlockSticker.EMPTY.
 */
package app.diy.bgedit

import app.core.AppSetupHelper
import app.util.AppUtils
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.diy.DiyUnlockSticker
import java.io.File
import kotlinx.coroutines.CoroutineScope

internal class UnlockStickerListLoader (
    private val viewModel: DiyEditSharedViewModel
) : suspend (CoroutineScope) -> DiyUnlockSticker {

    override suspend fun invoke(scope: CoroutineScope): DiyUnlockSticker {
        try {
            val jsonFile = File(viewModel.getApplication<WallpaperApplication>().getFilesDir(), "unlock_sticker.json")
            // 判断文件是否存在
            if(!jsonFile.exists()){
                return DiyUnlockSticker.EMPTY
            }

            val json = AppUtils.readFileText(jsonFile)
            // Empty text is returned as EMPTY before parsing, so fromJson never receives an empty
            // string.
            if (json.isEmpty()){
                return DiyUnlockSticker.EMPTY
            }

            val sticker: DiyUnlockSticker = viewModel.jsonMapper.value.fromJson(json ,DiyUnlockSticker::class.java)
            return sticker
        } catch (e: Exception) {
            // The exception is reported rather than rethrown, so callers never see read or parse
            // failures, only EMPTY.
            AppSetupHelper.reportException(e)
        }
        return DiyUnlockSticker.EMPTY
    }
}
