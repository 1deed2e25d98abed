package com.facebook.login

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import ads.AdCoinsRewardPlacement
import com.tallatro.wallpaper.ui.charge.ChargeDetailActivity
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import com.tallatro.wallpaper.ui.user.profile.edit.EditProfileTagActivity

/**
 * Fragment-result listener of the charge pack detail, coins center and profile tag screens; kind
 * selects the case.
 */
class u_2(private val target: Any, private val kind: Int) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            // The coins-not-enough dialog closed: the dim overlay goes away with it.
            11 -> (target as ChargeDetailActivity).hideDimAction()
            // The double-reward dialog asks for its video: the reward ad's end credits the doubled
            // coins (CoinBalanceResultHandler); an ad not loaded yet is shown once it loads.
            12 -> if (result.containsKey("reward_coin")) (target as CoinsCenterActivity).run {
                rewardViewModel.rewardState = result.getInt("reward_coin")
                rewardViewModel.adReady = true
                rewardViewModel.adPending = !AdCoinsRewardPlacement.tryShow(this)
                if (rewardViewModel.adPending) AdCoinsRewardPlacement.show(this)
            }
            // The add-tag dialog's Done: the typed tag, when there is room and it is not there yet.
            24 -> (target as EditProfileTagActivity).run {
                val tag = result.getString("result_code")
                if (tag != null && canAddTag(tag)) addTag(tag)
            }
        }
    }
}
