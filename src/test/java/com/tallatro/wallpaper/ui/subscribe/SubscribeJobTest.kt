/*
 * Opens the Me tab of the main screen and checks that its coin group starts CoinsCenterActivity.
 * It then follows the VIP group into SubscribeActivity, picks the second plan row and taps
 * Continue. The purchase request is read back from the log Robolectric keeps under the
 * BillingClient tag. So the test checks which product id reached billing without any real store.
 */
package com.tallatro.wallpaper.ui.subscribe

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingModule
import backend.BackendStandIn
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import com.tallatro.wallpaper.ui.main.MainActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testing.idle
import testing.waitUntil

/** The Me tab's premium group opens Subscribe, whose Continue asks billing for the plan chosen. */
@RunWith(RobolectricTestRunner::class)
class SubscribeJobTest {

    companion object {
        @ClassRule
        @JvmField
        val backend = BackendStandIn()
    }

    @Test
    fun continueAsksBillingForTheChosenPlan() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_me).performClick()
        // Runs the work the tab switch posted before the header views are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil("the Me header") { main.findViewById<View>(R.id.ll_vip_group) != null }
        // Each header group opens its own screen.
        main.findViewById<View>(R.id.ll_coin_group).performClick()
        assertEquals(CoinsCenterActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        main.findViewById<View>(R.id.ll_vip_group).performClick()
        val page = Robolectric.buildActivity(SubscribeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val details = BillingModule.getRepository().dataSource.skuDetailsFlows
        // Waits for the monthly plan's details in the billing repository's flow map, so the plan
        // list has data before it is used.
        waitUntil("the plans and their details") { details["wallpaper_vip_monthly"]?.value != null }
        val plans = page.findViewById<RecyclerView>(R.id.subsRV)
        waitUntil("the plans laid out") { plans.childCount >= 2 }
        // Child 1 is the second row laid out; the assertion below expects that row to be the
        // monthly plan.
        plans.getChildAt(1).performClick()
        page.findViewById<View>(R.id.continueLayout).performClick()
        idle(1000)
        // Each message that starts with "purchase flow for " counts as one purchase request, and
        // the product id is the text before the first colon. The assertion needs exactly one
        // request, for wallpaper_vip_monthly.
        val asked = ShadowLog.getLogsForTag("BillingClient").map { it.msg }.filter { it.startsWith("purchase flow for ") }
        assertEquals(listOf("wallpaper_vip_monthly"), asked.map { it.removePrefix("purchase flow for ").substringBefore(':') })
    }
}
