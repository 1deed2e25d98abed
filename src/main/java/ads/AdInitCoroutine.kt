/*
 * Prepares the ad SDKs and placement renderers. On the IO dispatcher it may register this device
 * as an AdMob test device, then starts AdMob, Audience Network and AppLovin. Back on the caller's
 * dispatcher it adds missing native renderers by placement key and installs both revenue
 * callbacks. AppLovin errors are caught, so those later steps still run.
 */
package ads

import app.ads2.AdManager
import adrevenue.AdRevenueHooks
import android.content.Context
import android.provider.Settings
import com.applovin.sdk.AppLovinSdk
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import app.util.AppUtils.Companion.md5Hex
import kotlinx.coroutines.Dispatchers
import java.util.Locale
import kotlinx.coroutines.withContext
import sdk.SdkListeners
import app.util2.SystemUtils

object AdInitCoroutine {

  /**
   * Clears the three setup flags; only configured is set back to true here, after AdMob and
   * Audience Network init (AdMobInitListener and SdkListeners set the other two).
   */
  suspend fun start(context: Context) {
      initialized = false
      configured = false
      loaded = false
      // start suspends until this IO block finishes, so the registration below always follows SDK
      // setup.
      withContext(Dispatchers.IO) {
        // Each return@run leaves only this block, skipping the test-device setup while the SDK
        // initialization below still runs.
        run {
          val deviceId = try {
            val pm = context.packageManager
            // Test-device registration happens only when SystemUtils reports that package as
            // enabled.
            if (!SystemUtils.isPackageEnabled("com.willme.topactivity", pm)) {
              return@run
            }
            // 获取 Android ID
            val androidId = Settings.Secure.getString(
              context.contentResolver,
              Settings.Secure.ANDROID_ID
            ) ?: return@run

            // The test ID is the uppercase MD5 hex of the Android ID; Locale.ENGLISH keeps the
            // case mapping independent of the device locale.
            androidId.md5Hex().uppercase(Locale.ENGLISH)
          } catch (e: Exception) {
            return@run
          }
          // 设置 Admob 测试设备
          val requestConfig = RequestConfiguration
            .Builder()
            .setTestDeviceIds(
              listOf(deviceId)
            )
            .build()
          MobileAds
            .setRequestConfiguration(requestConfig)
        }
        val am = AdManager
        am.settings = app.util3.AppUtils
        MobileAds.initialize(context, AdMobInitListener)
        AudienceNetworkAds.initialize(context)
        // Raised once both initialize calls return, before the AppLovin step runs.
        configured = true
        runCatching {
          AppLovinSdk.getInstance(context).run {
            setMediationProvider("max")
            initializeSdk(SdkListeners.appLovinInit)
            settings.setVerboseLogging(false)
            settings.setCreativeDebuggerEnabled(false)
          }
        }
      }
    AdManager
      .run {
        // Each key gets a renderer only if none is registered, so a repeated start keeps existing
        // entries.
        if (!hasConfig("home_bottom_native_banner")) putConfig("home_bottom_native_banner", HomeBottomNativeAdRenderer)
        if (!hasConfig("unlock_coin_not_enough_native")) putConfig("unlock_coin_not_enough_native", UnlockedNativeRenderer)
        if (!hasConfig("unlock_coin_checkout_native")) putConfig("unlock_coin_checkout_native", UnlockedNativeRenderer)
        if (!hasConfig("set_as_native")) putConfig("set_as_native", UnlockedNativeRenderer)
        if (!hasConfig("detail_bottom_native_banner")) putConfig("detail_bottom_native_banner", HomeBottomNativeAdRenderer)
        if (!hasConfig("spin_page_native")) putConfig("spin_page_native", HomeBottomNativeAdRenderer)
        if (!hasConfig("diy_bottom_native_banner")) putConfig("diy_bottom_native_banner", HomeBottomNativeAdRenderer)
        if (!hasConfig("coins_center_native")) putConfig("coins_center_native", CoinsCenterNativeRenderer)
        if (!hasConfig("my_native")) putConfig("my_native", UnlockedNativeRenderer)
        if (!hasConfig("diy_success_page_native")) putConfig("diy_success_page_native", UnlockedNativeRenderer)
      }
    // 广告收益回调
    AdRevenueHooks.onAdMobPaid = AdMobRevenueCallback
    AdRevenueHooks.onMaxPaid = AppLovinRevenueCallback
  }
}
