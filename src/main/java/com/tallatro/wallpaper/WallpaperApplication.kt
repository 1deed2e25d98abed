/*
 * Sets up the process at launch. It stores the application context in a static field, exits early
 * on LGE devices that lack assets or resources, and prepares shared preferences and WebView data
 * directories. It then registers activity callbacks, may start a power-connection receiver, and
 * launches ad setup on a coroutine. Billing is configured and its client connected before the
 * purchase listener is registered. On API levels below O it also replaces the main thread
 * handler's callback through reflection. Glide's memory cache is trimmed on low-memory signals.
 */
package com.tallatro.wallpaper

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.Log
import android.webkit.WebView
import ads.AdsInitializer
import app.wallpaper.util.AppCoroutineScope
import app.billing.BillingConfig
import androidx.work.Configuration
import app.billing.BillingModule
import app.setas.startPowerConnectionReceiver
import com.android.billingclient.api.BillingClient
import com.bumptech.glide.Glide
import com.xm.play.billing.BillingRepository
import debug.DebugFlags
import dispatch.DispatchState
import hook.LaunchCallback
import kotlinx.coroutines.launch
import logging.BillingLog
import purchase.PurchaseStateListener
import subscribe.SubscribeCallback
import app.util2.ActivityTracker
import app.floating.lifecycle.FloatLifecycleCallbacks
import app.util2.SpUtils
import java.lang.reflect.InvocationTargetException

class WallpaperApplication : Application(), Configuration.Provider {

    /**
     * The static context is usable only after onCreate has assigned it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    companion object holder {
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var context: Context

        // Callers reach the application context under these names too.
        @JvmStatic
        val appContext: Context get() = context
        @JvmStatic
        val instance: Context get() = context
        fun context() = context
        fun appContext() = context
        fun instance() = context
    }

    override fun onCreate() {
        super.onCreate()
        // This is assigned first, so everything that runs later in onCreate can read the static
        // context.
        context = this

        // LGE 设备上 assets 或 resources 不可用时直接结束进程
        if ("LGE".equals(android.os.Build.BRAND.orEmpty(), ignoreCase = true) && (assets == null || resources == null)) {
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(10)
            // This line runs only if exit returns. It keeps execution from ever reaching the setup
            // below.
            throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
        }
        DebugFlags.enabled = false
        // SpUtils gets its preferences before any later step that may read them.
        SpUtils.sharedPreferences = getSharedPreferences("wallpaper_sp", MODE_PRIVATE)

        // 非主进程中为 WebView 设置独立的数据目录后缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // Application.getProcessName exists only from API 28, which is why this sits
                // behind the P check. Failures are printed, and startup continues.
                val processName = getProcessName()
                if (packageName != processName) {
                    // On API 28 and later, each process that uses WebView needs its own data
                    // directory. The suffix must be set before any WebView is created in this
                    // process.
                    WebView.setDataDirectorySuffix(processName)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        registerActivityLifecycleCallbacks(ActivityTracker())
        // Float windows (the charging window) follow the app's activities.
        registerActivityLifecycleCallbacks(FloatLifecycleCallbacks())
        // A charge show saved in an earlier run plays on power connect in this one too.
        if (com.facebook.appevents.o_2.chargeShowSaved) startPowerConnectionReceiver(this)
        // Ad setup runs on AppCoroutineScope, so onCreate does not wait for it.
        initAdsSdkAsync()
        // 初始化支付配置与 BillingClient
        val billingConfig = BillingConfig(false)
        billingConfig.publicKey = "YOUR_BILLING_PUBLIC_KEY"
        billingConfig.callback = SubscribeCallback
        billingConfig.application = this
        billingConfig.defaultScope = AppCoroutineScope
        // The config must be in BillingModule before getRepository is called below.
        BillingModule.config = billingConfig
        BillingLog.enabled = false
        val repository: BillingRepository = BillingModule.getRepository()
        try {
            val dataSource = repository.dataSource
            if (BillingLog.enabled) {
                Log.d("Billing/DataSource", "initBillingClient: begin")
            }
            // A missing application throws here. The catch below absorbs it along with any other
            // failure, so billing errors never stop startup.
            val application = dataSource.application
                ?: throw IllegalArgumentException("Please provide a valid Context.")
            // dataSource serves as both the purchases-updated listener and the connection-state
            // listener passed to startConnection.
            val billingClient = BillingClient.newBuilder(application)
                .setListener(dataSource)
                .enablePendingPurchases()
                .build()
            dataSource.billingClient = billingClient
            // startConnection returns at once. The setup result arrives later through dataSource.
            billingClient.startConnection(dataSource)
        } catch (e: Throwable) {
            if (BillingLog.enabled) {
                Log.d("Billing/Repository", "initBillingSdkClient: t = ${e.message}")
            }
        }
        if (BillingLog.enabled) {
            Log.d("Billing/Helper", "initBillingConfig: mConfig : ${BillingModule.config}")
        }
        // The purchase listener is registered even if the client setup above failed.
        BillingModule.getRepository().registerListener(PurchaseStateListener)

        // Android O 以下替换 ActivityThread.mH 的 Handler 回调
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The flag makes the hook run at most once. Every failure path also sets it, so a
            // failed attempt is not retried.
            if (!DispatchState.handlerHooked) {
                try {
                    val activityThreadClass = Class.forName("android.app.ActivityThread")
                    // currentActivityThread is static, so it is invoked with a null receiver.
                    val activityThread = activityThreadClass.getDeclaredMethod("currentActivityThread").invoke(null)
                    val mH = activityThreadClass.getDeclaredField("mH")
                    mH.isAccessible = true
                    val handler = mH[activityThread]
                    val handlerClass = Handler::class.java
                    val callback = handlerClass.getDeclaredField("mCallback")
                    callback.isAccessible = true
                    // A Handler consults mCallback before its own handleMessage, so LaunchCallback
                    // sees each main-thread message first.
                    callback[handler] = LaunchCallback()
                    DispatchState.handlerHooked = true
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                    DispatchState.handlerHooked = true
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                    DispatchState.handlerHooked = true
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                    DispatchState.handlerHooked = true
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                    DispatchState.handlerHooked = true
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                    DispatchState.handlerHooked = true
                } catch (e: Throwable) {
                    e.printStackTrace()
                    DispatchState.handlerHooked = true
                }
            }
        }
    }

    private fun initAdsSdkAsync() {
        // The context is read here, outside the coroutine, and then passed to the ad initializer.
        val appContext = applicationContext
        AppCoroutineScope.launch {
            AdsInitializer.init(appContext)
        }
    }


    // WorkManager (sync) starts on first use with this configuration: this build does not merge the
    // library manifest's initializer.
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onLowMemory() {
        super.onLowMemory()
        // Glide's in-memory cache is dropped on low memory. Disk caches are left alone.
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The system's trim level is passed to Glide, which decides how much of its memory cache
        // to release.
        Glide.get(this).trimMemory(level)
    }
}
