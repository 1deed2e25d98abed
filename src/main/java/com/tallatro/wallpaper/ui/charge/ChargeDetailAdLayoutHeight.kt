package com.tallatro.wallpaper.ui.charge

import cool.wallpapers.themes.widget.icon.background.pack.R
import diy.resetGroupLayout

/**
 * Sizes the ad slot: diy_action_native_ad_height while a banner is attached, nothing otherwise.
 */
class ChargeDetailAdLayoutHeight(private val activity: ChargeDetailActivity) : () -> Unit {

    override fun invoke() {
        resetGroupLayout(activity.viewBinding.frameContainer, R.dimen.diy_action_native_ad_height)
    }
}
