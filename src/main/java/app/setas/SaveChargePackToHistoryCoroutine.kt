package app.setas

import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import ui.me.LoginState

suspend fun ChargePackViewModel.saveToHistory(item: ChargePackItem) {
    repository.saveToChargePacksHistory(item)
    // This is not reached if saving throws.
    LoginState.markLoggedIn()
}
