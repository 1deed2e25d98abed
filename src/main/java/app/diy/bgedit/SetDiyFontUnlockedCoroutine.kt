/*
 * Persists the view model's fontUnlock value through its repository.
 */
package app.diy.bgedit

internal class SetDiyFontUnlockedCoroutine(val viewModel: DiyEditSharedViewModel) {
    suspend fun update() {
        viewModel.repository.setDiyFontUnlock(viewModel.fontUnlock)
    }
}
