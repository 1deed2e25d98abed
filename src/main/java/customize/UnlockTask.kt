/*
 * Runs UnlockListLoader for the view model on the IO dispatcher and returns its result.
 */
package customize

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnlockTask(
    private val viewModel: CustomizeViewModel
) {
    suspend fun run() = withContext(Dispatchers.IO) {
        UnlockListLoader(viewModel).invoke()
    }
}
