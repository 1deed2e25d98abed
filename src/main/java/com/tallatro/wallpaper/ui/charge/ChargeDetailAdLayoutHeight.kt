package com.tallatro.wallpaper.ui.charge

import cool.wallpapers.themes.widget.icon.background.pack.R
import views.ViewSizes

/**
 * Gives the ad slot the fixed diy_action_native_ad_height, whether or not a banner is attached.
 */
class ChargeDetailAdLayoutHeight(private val activity: ChargeDetailActivity) : () -> Unit {

    override fun invoke() {
        ViewSizes.setHeightRes(activity.viewBinding.adLayout, R.dimen.diy_action_native_ad_height)
    }
}
