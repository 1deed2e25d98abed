/*
 * Loads the puzzle config from the view model's repository and publishes it by setting the
 * LiveData value, which must happen on the main thread.
 */
package app.puzzle

class FetchPuzzleConfigJob(private val viewModel: PuzzleViewModel) {
    suspend fun run() {
        viewModel.puzzleConfigLiveData.value = viewModel.wallpapersRepository.getPuzzleConfig()
    }
}
