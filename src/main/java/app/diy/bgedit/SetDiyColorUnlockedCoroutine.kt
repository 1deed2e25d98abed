/*
 * Persists the view model's colorUnlock value through its repository.
 */
package app.diy.bgedit

internal class SetDiyColorUnlockedCoroutine(val viewModel: DiyEditSharedViewModel) {
    suspend fun update() {
        viewModel.repository.setDiyColorUnlock(viewModel.colorUnlock)
    }
}
