/*
 * Runs the view model's history lookup and returns its result unchanged.
 */
package app.feed3

class HistoryLoadTask(private val viewModel: WallpapersViewModel) {

    suspend operator fun invoke() = viewModel.getHistoryWallpaper()
}
