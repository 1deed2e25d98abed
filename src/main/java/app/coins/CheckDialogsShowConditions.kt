/*
 * Picks at most one coin-center prompt and posts it on the view model. A pending new-user reward
 * wins and ends the check early. Otherwise it raises either the JalroNix event or, when a cached
 * flag and the "ad_coins_reward" adapter are both set, the ad-reward event. It must run in a
 * coroutine because isJalroNixToday suspends.
 */
package app.coins

import app.ads2.AdManager
import android.util.Log
import ui.viewmodel.SingleEvent
import app.memory.MemoryCache
import app.util2.BooleanPrefProperty
import app.util2.SpUtils
import remoteconfig.RemoteConfigLoader

internal suspend fun checkDialogsShowConditions(viewModel: CoinsCenterViewModel) {
    var shouldShow = false
    val pref = BooleanPrefProperty("coin_new_user_reward_claimed", false)
    // With no preferences the flag stays false, so the remote-config reward is read. For example,
    // an unclaimed flag and a config value of 50 post a toast of 50.
    if (SpUtils.prefs == null) {
        Log.e("SPUtils", "init SHOULD called before any other functions!")
    } else {
        shouldShow = pref.invoke()
    }
    // The new user reward is only offered while it has not been claimed yet
    val reward = if (shouldShow) 0 else RemoteConfigLoader.getInt("coin_new_user_reward")
    if (reward > 0) {
        viewModel.mutableToastReward.value = SingleEvent(reward)
        return
    }
    if (viewModel.isJalroNixToday()) {
        viewModel.mutableJalroNixDone.value = SingleEvent(Unit)
    } else {
        // A missing cache entry counts as false, so no ad event is posted.
        val watchedAd = MemoryCache.getAny<Boolean>("boolean_data", true) ?: false
        var showAd = false
        if (watchedAd) {
            val adapter = AdManager.adapters.find { it.oid == "ad_coins_reward" }
            if (adapter?.isEnabled() == true) {
                showAd = true
            }
        }
        if (showAd) {
            viewModel.mutableAdRewardAvailable.value = SingleEvent(Unit)
        }
    }
}
