/*
 * Backs the puzzle screen: it fetches the puzzle config when created and tracks a primary and a
 * secondary rewarded-ad slot, plus a more-reward ad request. Each slot pairs an index with wait
 * flags. Its listener fires the assigned callback only while the matching flag is set and then
 * clears that flag, so a repeated event is dropped. onCleared reloads the three puzzle ad
 * placements and clears both slots.
 */
package app.puzzle

import ads.AdWaitFlag
import ads.RewardAdListener
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads2.AdManager
import app.wallpaper.util.LoggingExceptionHandler
import com.tallatro.wallpaper.data.model.puzzle.PuzzleConfig
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch

class PuzzleViewModel(
    val wallpapersRepository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {

    val puzzleConfigLiveData = MutableLiveData<PuzzleConfig>()
    val puzzleConfigData: LiveData<PuzzleConfig> = puzzleConfigLiveData

    var pageIndex = 1
    var coinTotal = 0
    var coinSecondary = 0
    var primaryAdIndex = 0
    var secondaryAdIndex = 0

    /** The last reward item the puzzle store sent back: amount, type and position. */
    var storeItemAmount = 0
    var storeItemType = 0
    var storeItemPosition = -1
    /**
     * Callbacks receive the slot index held when the listener fires; the reward callbacks also
     * receive the inherited rewardGranted value.
     */
    var onPrimaryAdError: ((Int) -> Unit)? = null
    var onPrimaryAdClosed: ((Int) -> Unit)? = null
    var onPrimaryAdReward: ((Int, Boolean) -> Unit)? = null
    var onSecondaryAdError: ((Int) -> Unit)? = null
    var onSecondaryAdClosed: ((Int) -> Unit)? = null
    var onSecondaryAdReward: ((Int, Boolean) -> Unit)? = null
    /**
     * waitingForLoad gates the error and closed callbacks, and waitingForClose gates the reward
     * callback.
     */
    val primaryAdState = AdWaitFlag()
    var secondaryAdState = AdWaitFlag()
    /**
     * Together with rewardAdLoading, gates the more-reward listener; resetAdState clears both.
     */
    var rewardAdRequested = false
    /**
     * Volatile, so a write is visible to other threads without locking.
     */
    @Volatile
    var rewardAdLoading = false
    var onRewardAdFailed: (() -> Unit)? = null
    var onRewardAdLoaded: (() -> Unit)? = null
    var onRewardGranted: ((Boolean) -> Unit)? = null

    init {
        // Uncaught errors from the config fetch go to the logging handler.
        viewModelScope.launch(LoggingExceptionHandler.instance) {
            FetchPuzzleConfigJob(this@PuzzleViewModel).run()
        }
    }

    override fun onCleared() {
        // Starts a load for each puzzle placement present among the adapters; a placement that is
        // not found is skipped.
        AdManager.adapters.find { it.oid == "puzzle_live" }?.load()
        AdManager.adapters.find { it.oid == "puzzle_hint" }?.load()
        AdManager.adapters.find { it.oid == "puzzle_more_reward" }?.load()
        // With every flag false, each slot listener returns early, so ad events that arrive after
        // clearing fire no callbacks.
        secondaryAdState.waitingForLoad = false
        secondaryAdIndex = 0
        secondaryAdState.waitingForClose = false
        secondaryAdIndex = 0
        primaryAdState.waitingForLoad = false
        primaryAdIndex = 0
        primaryAdState.waitingForClose = false
        primaryAdIndex = 0
        secondaryAdIndex = 0
    }

    /**
     * Clearing rewardAdRequested turns every MoreRewardAdListener callback into a no-op until a
     * new request sets it again.
     */
    fun resetAdState() {
        rewardAdRequested = false
        rewardAdLoading = false
    }

    /**
     * Each callback acts only while its wait flag is set, then clears the flag (and, past the
     * reward or a failure, the index) so a repeat is dropped.
     */
    inner class PrimaryAdListener : RewardAdListener() {

        override fun onAdStarted(oid: String) {
            if (!primaryAdState.waitingForClose) return
            onPrimaryAdReward?.invoke(primaryAdIndex, rewardGranted)
            primaryAdState.waitingForClose = false
            primaryAdIndex = 0
        }

        override fun onAdFailed(oid: String, errorMsg: String) {
            // The base handler runs even when no load is awaited.
            super.onAdFailed(oid, errorMsg)
            if (!primaryAdState.waitingForLoad) return
            onPrimaryAdError?.invoke(primaryAdIndex)
            primaryAdState.waitingForLoad = false
            primaryAdIndex = 0
        }

        override fun onAdClosed(oid: String) {
            if (!primaryAdState.waitingForLoad) return
            // The index stays for the reward of the ad this load now shows.
            onPrimaryAdClosed?.invoke(primaryAdIndex)
            primaryAdState.waitingForLoad = false
        }
    }

    /**
     * Follows the same rules as PrimaryAdListener, applied to the secondary flags, index and
     * callbacks.
     */
    inner class SecondaryAdListener : RewardAdListener() {

        override fun onAdStarted(oid: String) {
            if (!secondaryAdState.waitingForClose) return
            onSecondaryAdReward?.invoke(secondaryAdIndex, rewardGranted)
            secondaryAdState.waitingForClose = false
            secondaryAdIndex = 0
        }

        override fun onAdFailed(oid: String, errorMsg: String) {
            super.onAdFailed(oid, errorMsg)
            if (!secondaryAdState.waitingForLoad) return
            onSecondaryAdError?.invoke(secondaryAdIndex)
            secondaryAdState.waitingForLoad = false
            secondaryAdIndex = 0
        }

        override fun onAdClosed(oid: String) {
            if (!secondaryAdState.waitingForLoad) return
            onSecondaryAdClosed?.invoke(secondaryAdIndex)
            secondaryAdState.waitingForLoad = false
        }
    }

    /**
     * Gated by rewardAdRequested instead of a wait flag. Only a failure resets the request here;
     * the started and closed paths leave that to their callbacks.
     */
    inner class MoreRewardAdListener : RewardAdListener() {

        /**
         * Fires while a request is open, whether or not rewardAdLoading is set.
         */
        override fun onAdStarted(oid: String) {
            if (!rewardAdRequested) return
            onRewardGranted?.invoke(rewardGranted)
        }

        override fun onAdFailed(oid: String, errorMsg: String) {
            super.onAdFailed(oid, errorMsg)
            if (rewardAdRequested && rewardAdLoading) {
                onRewardAdFailed?.invoke()
                resetAdState()
            }
        }

        override fun onAdClosed(oid: String) {
            if (rewardAdRequested && rewardAdLoading) {
                onRewardAdLoaded?.invoke()
            }
        }
    }
}
