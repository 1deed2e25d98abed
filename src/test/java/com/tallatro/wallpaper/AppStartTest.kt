package com.tallatro.wallpaper

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import ads.DailyCoinsReward
import ads.MyHistoryInterstitial
import ads.RewardAdListener
import app.ads2.AdManager
import app.billing.BillingModule
import app.core.AppSetupHelper
import app.notification.PendingAlarms
import app.util2.NotificationUtils
import app.util2.SpUtils
import com.tallatro.wallpaper.data.model.notification.LocalNotificationTask
import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource
import com.tallatro.wallpaper.notification.LocalNotificationAlarmReceiver
import injection.RepositoryHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.loadAdConfig
import testing.waitUntil

/** The app's start from its manifest, and the platform services every screen leans on. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun repository() = RepositoryHolder.repository ?: DefaultWallpapersRepository(
        WallpapersLocalDataSource(app), WallpapersRemoteDataSource(app)
    ).also { RepositoryHolder.repository = it }

    @Test
    fun applicationStartsWithAdsAndBillingUp() {
        assertTrue(app is WallpaperApplication)
        waitUntil("the ad SDKs") { AdManager.settings != null && ads.configured }
        waitUntil("billing") { BillingModule.getRepository().dataSource.billingClient.isReady }
    }

    @Test
    fun rewardPlacementLoadsShowsAndReportsItsReward() {
        loadAdConfig()
        val listener = RewardAdListener()
        DailyCoinsReward.addListener(listener)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // show() loads the placement's ads; tryShow() puts a loaded one on screen.
        DailyCoinsReward.show(activity)
        waitUntil("the reward ad") { DailyCoinsReward.isReady() }
        assertTrue(DailyCoinsReward.tryShow(activity))
        waitUntil("the reward") { listener.rewardGranted }
    }

    @Test
    fun billingAnswersUnpaid() {
        val dataSource = BillingModule.getRepository().dataSource
        waitUntil("billing") { dataSource.billingClient.isReady }
        // The billing client answers on the main thread, so the query runs off it while the test idles it.
        val query = GlobalScope.launch(Dispatchers.IO) { dataSource.refreshPurchases() }
        waitUntil("the purchase query") { query.isCompleted }
        assertTrue(dataSource.purchases.isEmpty())
        assertFalse(AppSetupHelper.isVip())
    }

    @Test
    fun removeAdsFlagKeepsAdsFromShowing() {
        loadAdConfig()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MyHistoryInterstitial.show(activity)
        waitUntil("the interstitial") { MyHistoryInterstitial.isReady() }
        // A splash of an earlier test left its billing sync running (the app's scope is static), which may still
        // write the unpaid flag back: set the flag until it holds.
        waitUntil("billing") { BillingModule.getRepository().dataSource.billingClient.isReady }
        waitUntil("the remove-ads flag") {
            SpUtils.putBoolean("key_subs_remove_ads", true)
            AppSetupHelper.cachedRemoveAdsFlag = null
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            AppSetupHelper.getRemoveAdsFlag()
        }
        assertFalse(MyHistoryInterstitial.tryShow(activity))
    }

    @Test
    fun dailyAlarmPostsItsNotificationUntilTheRewardIsClaimed() {
        // Robolectric's clock starts in 1970, where "today" would hold the zero time of a reward never claimed.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val task = LocalNotificationTask(200, "Daily coins", "Claim them", time = "10:00:00")
        // What the main screen does when it schedules the day's alarms: the channel, then the task.
        NotificationUtils.createNotificationChannel2(app, "local_notification", "Local", "Daily")
        PendingAlarms.pendingTasks.add(task)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = shadowOf(manager)
        val alarm = Intent(app, LocalNotificationAlarmReceiver::class.java).putExtra("type", 200)

        LocalNotificationAlarmReceiver().onReceive(app, alarm)
        waitUntil("the notification") { notifications.getNotification(200) != null }

        manager.cancelAll()
        repository().dailyCheckIn()
        LocalNotificationAlarmReceiver().onReceive(app, alarm)
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, notifications.allNotifications.size)
    }
}
