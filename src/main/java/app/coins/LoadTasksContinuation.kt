package app.coins

import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.coin.CoinDescendingComparator
import ui.callback.*
import ui.viewmodel.SingleEvent
import util.functional.*
import app.core.AppSetupHelper
import app.ads2.AdManager
import remoteconfig.RemoteConfigLoader

/**
 * Rows are added in a fixed order (VIP slot, continuous section, ad, daily header, divider,
 * check-in title) and published only once at the end.
 */
suspend fun CoinsCenterViewModel.loadTasks() {
        val tasks = repository.getCoinAcquisitionTasks()
        // find returns the first task of each type code, so any later task with the same type is
        // ignored.
        val dailyTask = tasks.find { it.type == 100 }
        val continuousTask = tasks.find { it.type == 300 }
        val taskMenuTask = tasks.find { it.type == 400 }
        val dailyCheckInTask = tasks.find { it.type == 200 }
        val items = mutableListOf<CoinsItem>()
        // Add VIP banner at the top if enabled
        val isVipBannerEnabled = RemoteConfigLoader.getString("coin_center_vip_task") == "1" && !AppSetupHelper.removeAdsFlag
        if (isVipBannerEnabled) {
            items.add(LoadingItem)
        }
        // Add continuous check-in task if available
        if (continuousTask?.valid == true && !continuousTask.subTasks.isNullOrEmpty()) {
            // The view model's task is replaced only when the continuous task has sub-tasks;
            // otherwise it keeps its previous value.
            task = continuousTask
            items.add(TaskSection(continuousTask.title, continuousTask.subTasks))
        }
        // Check ad availability and add ad item first, then daily tasks
        val shouldAddAdItem = !AppSetupHelper.removeAdsFlag
        if (shouldAddAdItem) {
            val adapter = AdManager.adapters.find {
                it.oid == "coins_center_native"
            }
            val adFormat = adapter?.getFormat()
            // Take the cached ad only when its flag is set
            val nativeAd = if (adFormat?.isFresh == true) {
                adFormat.ad
            } else null
            if (nativeAd is NativeAd) {
                items.add(AdMobNativeAdItem(nativeAd))
            } else {
                // No cached native ad: notify observers
                mutableAdCoinsEvent.value = SingleEvent(Unit)
            }
        }
        // Add daily tasks task after the ad item
        if (dailyTask?.valid == true && AdManager.hasAdapter("ad_coins_reward")) {
            // Process reward data
            if (!dailyTask.rewards.isNullOrEmpty()) {
                // A null or empty reward list leaves the previously sorted coinRewards untouched.
                coinRewards.clear()
                coinRewards.addAll(dailyTask.rewards)
                coinRewards.sortWith(CoinDescendingComparator())
            }
            // Add daily task header
            val coinRewards = getNextAdCoins()
            items.add(HeaderItem(dailyTask.title))
            // Publish the next ad reward amount
            mutableDailyCoinsToast.value = SingleEvent(coinRewards)
        }
        // Add divider before main task title
        if (taskMenuTask?.valid == true) {
            items.add(DividerItem)
        }
        // Add daily check-in task as main task title if available
        if (dailyCheckInTask?.valid == true) {
            // A null value counts as 0, and that 0 is also stored in dailyCheckInReward.
            val taskValue = dailyCheckInTask.value ?: 0
            dailyCheckInReward = taskValue
            items.add(TitleItem(dailyCheckInTask.title, taskValue))
        }
        // A single assignment means observers never see a partly built list.
        mutableTasks.value = items
    }
