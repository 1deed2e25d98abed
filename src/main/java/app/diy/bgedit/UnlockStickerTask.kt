/*
 * Runs UnlockStickerListLoader on Dispatchers.IO, so the file read and JSON parse happen off the
 * caller's dispatcher, and hands back its DiyUnlockSticker result.
 */
package app.diy.bgedit

import com.tallatro.wallpaper.data.model.diy.DiyUnlockSticker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 查询解锁贴纸任务
 * 在IO线程执行解析本地Json任务
 */
internal class UnlockStickerTask(
    private val viewModel: DiyEditSharedViewModel
) : suspend (CoroutineScope) -> DiyUnlockSticker {

    override suspend fun invoke(scope: CoroutineScope): DiyUnlockSticker {
        return withContext(Dispatchers.IO, UnlockStickerListLoader(viewModel))
    }
}
