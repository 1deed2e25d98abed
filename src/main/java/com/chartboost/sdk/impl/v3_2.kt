package com.chartboost.sdk.impl

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import ads.StoryUnlockReward
import app.diy2.DiyStickerFragment
import app.feed3.FeedFragment
import app.home.HomeFragment
import blocked.BlockedUserFragment
import app.util2.SpUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tallatro.wallpaper.data.model.coin.Task
import com.tallatro.wallpaper.ui.charge.ChargeDetailSingleActivity
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity
import com.tallatro.wallpaper.ui.main.MainActivity
import diy.emoji.EmojiPickerFragment

/**
 * Result listener and tab configurator of several screens; kind selects the case.
 */
class v3_2(private val target: Any, private val kind: Int) : FragmentResultListener,
    ActivityResultCallback<ActivityResult>, TabLayoutMediator.TabConfigurationStrategy {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            // The coins-not-enough dialog closed: the dim overlay goes away with it.
            8 -> (target as ChargeDetailSingleActivity).hideDimAction()
            // The new-user reward was claimed: its coins are added and the claim recorded, then its
            // row in the coins center is rebound.
            9 -> (target as CoinsCenterActivity).run {
                SpUtils.putBoolean("coin_new_user_reward_claimed", true)
                coinsViewModel.saveCoinBalance(result.getInt("value_claimed"), Task.TASK_NEW_USER_CLAIMED)
                coinsViewModel.animateCoinBalance(result.getInt("value_claimed"))
                refreshRewardItem()
            }
            // The story unlock dialog asked for the reward ad.
            13 -> StoryUnlockReward.tryShow(target as DiyBgEditActivity)
            // The sticker unlock dialog asked for the reward ad.
            15 -> (target as DiyStickerFragment).onUnlockRequested()
            // A feed page asks the home screen to switch to a main tab or to one of its own tabs.
            18 -> {
                val home = target as HomeFragment
                when (result.getString("result_home")) {
                    "to_tab" -> (home.requireActivity() as MainActivity).selectTab(result.getInt("main_tab_index"), false)
                    "banner_to_tab" -> home.selectTab(home.viewPagerAdapter.homeTabs.indexOfFirst { it.page == result.getString("page_key") })
                    "to_page" -> home.selectTab(result.getInt("page_index"))
                }
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // Back from a wallpaper's detail: the feed reloads when its block state changed.
            17 -> if (result.resultCode == Activity.RESULT_OK &&
                result.data?.getBooleanExtra("blocked_changed", false) == true) {
                (target as FeedFragment).viewModel.reload()
            }
            25 -> (target as BlockedUserFragment).onBlockChanged(result)
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            // An emoji group's tab shows the group's icon.
            14 -> {
                val fragment = target as EmojiPickerFragment
                fragment.emojiGroupAdapter.items.getOrNull(position)?.tabBitmap?.let {
                    tab.icon = BitmapDrawable(fragment.resources, it)
                }
            }
        }
    }
}
