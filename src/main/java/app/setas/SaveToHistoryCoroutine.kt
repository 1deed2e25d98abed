/*
 * Stores the charge pack item in history, then marks LoginState as logged in.
 */
package app.setas

import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import ui.me.LoginState

suspend fun ChargePackSetAsViewModel.saveToHistory(data: ChargePackItem) {
    repository.saveToChargePacksHistory(data)
    LoginState.instance.markLoggedIn()
}
