package app.dispatch

import adrevenue.AdRevenueHooks
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import app.diy2.DiyStickerFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * One callback object for several call sites, told apart by which: 8 is the revenue of a MAX native
 * ad (target is that MaxAd); 16 titles a sticker group's tab.
 */
class CallbackDispatcher(private val target: Any?, private val which: Int) : MaxAdRevenueListener,
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (which) {
            16 -> tab.text = (target as DiyStickerFragment).stickerAdapter.items.getOrNull(position)?.title
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        when (which) {
            8 -> AdRevenueHooks.onMaxPaid?.invoke(ad)
        }
    }
}
