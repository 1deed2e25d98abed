/*
 * On completion, credits the round's coins in a view-model coroutine and opens the completion
 * dialog with a summary of the result. Nothing happens when the flag is false.
 */
package app.puzzle

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.analytics.showDialogSafely
import app.coins.CoinManager
import app.puzzle.dialog.PuzzleCompleteDialog
import com.tallatro.wallpaper.data.model.args.PuzzleCompleteArgs
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import kotlinx.coroutines.launch

internal class ShowCompleteDialogLambda(private val activity: PuzzleActivity) : (Boolean) -> Unit {

    override fun invoke(isComplete: Boolean) {
        if (isComplete) {
            // The balance is read before the save coroutine is launched, so totalCoin need not
            // include rewardCoin yet; the dialog receives both.
            val state = CoinManager.getCurrentBalance()
            val result = activity.mPuzzleResult
            // Energy falls back to 0 when the result has no reward.
            val level = result.reward?.vitalityReward ?: 0
            val coins = activity.control.coins

            activity.viewModel.viewModelScope.launch {
                SaveCoinsJob(coins).run()
            }

            val args = PuzzleCompleteArgs(
                source = activity.source,
                totalCoin = state,
                grade = activity.control.score,
                rewardCoin = coins,
                energy = level,
                imgUri = activity.imageUrl,
                puzzleExtra = activity.statsBundle
            )
            // The arguments travel as a Parcelable under "arguments_args", and the dialog is kept
            // in tipDialog.
            Bundle().apply { putParcelable("arguments_args", args) }.also { bundle ->
                activity.tipDialog = PuzzleCompleteDialog().apply { arguments = bundle }
                activity.tipDialog?.showDialogSafely(activity.supportFragmentManager, activity.TAG)
            }
        }
    }
}
