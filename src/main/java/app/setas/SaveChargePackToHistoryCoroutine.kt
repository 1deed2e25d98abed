/*
 * Saves a charge pack item to history through the view model's repository, then marks the user
 * logged in, and wraps that save as a suspend function value.
 */
package app.setas

import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import kotlinx.coroutines.CoroutineScope
import ui.me.LoginState

suspend fun ChargePackViewModel.saveToHistory(item: ChargePackItem) {
    repository.saveToChargePacksHistory(item)
    // Runs only after the save returns, so an exception from the save skips it.
    LoginState.markLoggedIn()
}

/** The save above as a coroutine body, for Java callers. */
class SaveChargePackToHistoryCoroutine(
    private val viewModel: ChargePackViewModel,
    private val item: ChargePackItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveToHistory(item)
}
