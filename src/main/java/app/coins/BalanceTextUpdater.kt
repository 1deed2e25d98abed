/*
 * Callback that writes each balance string it receives into the coins layout's balance text.
 */
package app.coins

import com.tallatro.wallpaper.ui.coins.CoinsViewLayout

internal class BalanceTextUpdater(private val layout: CoinsViewLayout) : Function1<String, Unit> {
    override fun invoke(text: String) {
        layout.setBalanceText(text)
    }
}
