/*
 * Suspend function that ignores its scope and returns the view model repository's getDiyStickers
 * result.
 */
package app.diy.bgedit

import kotlinx.coroutines.CoroutineScope

internal class DiyStickerTask(
    private val viewModel: DiyEditSharedViewModel
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return viewModel.repository.getDiyStickers()
    }
}
