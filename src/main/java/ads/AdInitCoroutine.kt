package ads

import app.ads2.AdManager
import adrevenue.AdRevenueHooks
import android.content.Context
import android.provider.Settings
import com.applovin.sdk.AppLovinSdk
import com.facebook.ads.AudienceNetworkAds
import com.facebook.appevents.o_2
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import hash.md5Hex
import java.util.Locale
import kotlinx.coroutines.withContext
import sdk.SdkListeners
import app.util2.SystemUtils

object AdInitCoroutine {

  /**
   * Clears the three setup flags; only googleConfigured is set back to true here, after AdMob and
   * Audience Network init.
   */
  suspend fun start(context: Context) {
      AppSetupHelper.googleInited = false
      AppSetupHelper.googleConfigured = false
      AppSetupHelper.bytedanceSdkRequested = false
      withContext(sj.k0_2.b) {
        // Any failure or missing value leaves this block early and skips test-device setup; the ad
        // init below still runs.
        run {
          val deviceId = try {
            val pm = context.packageManager
            // Test device IDs are registered only when this package is enabled on the device.
            if (!SystemUtils.isPackageEnabled("com.willme.topactivity", pm)) {
              return@run
            }
            // 获取 Android ID
            val androidId = Settings.Secure.getString(
              context.contentResolver,
              Settings.Secure.ANDROID_ID
            ) ?: return@run

            // The test device ID is the uppercase MD5 hex of the Android ID.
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
        kj.i_2.e = false
        am.settings = v5.z_2.b
        MobileAds.initialize(context, AdMobInitListener)
        AudienceNetworkAds.initialize(context)
        AppSetupHelper.googleConfigured = true
        // AppLovin errors are swallowed so they cannot abort the coroutine; its settings are
        // changed after initializeSdk is called.
        runCatching {
          AppLovinSdk.getInstance(context).run {
            setMediationProvider("max")
            initializeSdk(SdkListeners.appLovinInit)
            settings.setVerboseLogging(false)
            settings.setCreativeDebuggerEnabled(false)
          }
        }
      }
    // Runs after the withContext block returns; existing entries are kept, so only missing keys
    // get these binders.
    AdManager
      .run {
        if (!hasConfig("home_bottom_native_banner")) putConfig("home_bottom_native_banner", HomeBottomNativeAdRenderer.instance)
        if (!hasConfig("unlock_coin_not_enough_native")) putConfig("unlock_coin_not_enough_native", NativeMediaBinder)
        if (!hasConfig("unlock_coin_checkout_native")) putConfig("unlock_coin_checkout_native", NativeMediaBinder)
        if (!hasConfig("set_as_native")) putConfig("set_as_native", NativeMediaBinder)
        if (!hasConfig("detail_bottom_native_banner")) putConfig("detail_bottom_native_banner", NativeBottomBannerBinder)
        if (!hasConfig("spin_page_native")) putConfig("spin_page_native", NativeBottomBannerBinder)
        if (!hasConfig("diy_bottom_native_banner")) putConfig("diy_bottom_native_banner", NativeBottomBannerBinder)
        if (!hasConfig("coins_center_native")) putConfig("coins_center_native", CoinsCenterNativeRenderer.instance)
        if (!hasConfig("my_native")) putConfig("my_native", UnlockedNativeRenderer.instance)
        if (!hasConfig("diy_success_page_native")) putConfig("diy_success_page_native", UnlockedNativeRenderer.instance)
      }
    // 广告收益回调
    AdRevenueHooks.onAdMobPaid = AdMobRevenueCallback
    o_2.c = AppLovinRevenueCallback
  }
}
