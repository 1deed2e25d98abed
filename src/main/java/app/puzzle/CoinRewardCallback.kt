/*
 * Handles the result of a rewarded ad: if granted, it awards coins scaled to the current level,
 * and if not, it shows an error and hides the loading indicator. In both cases the ad request
 * flags are reset at the end.
 */
package app.puzzle

import androidx.lifecycle.viewModelScope
import app.coins.CoinManager
import app.util.showToast
import com.tallatro.wallpaper.data.model.args.CoinRewardArgs
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import kotlinx.coroutines.launch
import ui.viewmodel.SingleEvent

class CoinRewardCallback(
    private val activity: PuzzleActivity
) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        if (granted) {
            // Read before the save job is launched, so the event carries the balance from before
            // this reward.
            val beforeBalance = CoinManager.getCurrentBalance()
            // Two coins per level, e.g. level 3 gives 6.
            val rewardAmount = activity.control.level * 2
            activity.viewModel.viewModelScope.launch {
                SaveCoinsJob(rewardAmount).run()
            }
            val args = CoinRewardArgs(1, beforeBalance, rewardAmount)
            activity.adManager.coinsLiveData.value = SingleEvent(args)
        } else {
            activity.showToast(R.string.puzzle_live_ad_error_hint)
            activity.adManager.hideLoading()
        }
        activity.viewModel.resetAdState()
    }
}
