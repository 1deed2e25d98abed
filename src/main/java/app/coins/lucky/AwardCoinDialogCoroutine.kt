/*
 * Shows the award dialog after a half-second pause, only while the activity is not finishing, and
 * stores it in spinCallbackHolder with the activity as its listener.
 */
package app.coins.lucky

import app.coins.CoinManager
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity
import app.analytics.showDialogSafely
import kotlinx.coroutines.delay

suspend fun LuckyActivity.awardCoinDialogCoroutine(
    amount: Int
) {
    // Read before the delay: a luckNumber of 6 shows the again button, and 7 hides it.
    val canAgain = viewModel.luckyConfig.luckNumber < 7
    delay(500L)
    runIfNotFinishing {
        val balance = CoinManager.getCurrentBalance()
        spinCallbackHolder = AwardCoinDialogFragment().apply {
            this.balance = balance
            this.award = amount
            this.canAgain = canAgain
            listener = this@awardCoinDialogCoroutine
        }
        spinCallbackHolder?.showDialogSafely(supportFragmentManager, "award_coin_tag")
    }
}
