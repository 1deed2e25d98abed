/*
 * Runs the launch screen: onCreate initializes the Singular SDK with the Facebook app ID and
 * installs a Facebook event logger for AnalyticsHelper. initViews may finish early; otherwise it
 * places the logo and starts the view model's splash tasks, after a privacy dialog when that is
 * needed. initData connects the view model: its finish callback loads the "splash_inter" ad, its
 * loading state toggles the progress bar, and its navigation event opens MainActivity. onDestroy
 * clears the callback that initData set.
 */
package com.tallatro.wallpaper.ui.splash

import app.util.AppUtils
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import analytics.AnalyticsHelper
import app.util2.DisplayUtils
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.ui.main.MainActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import debug.DebugFlags
import app.analytics.ActivityScopeUtils
import app.analytics.showIn
import app.ads2.AdManager
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ui.viewmodel.EventObserver
import app.binding.LoadingBinding2 as ActivitySplashBinding
import ads.suspendLoad
import privacy.dialog.PrivacyDialogFragment
import app.telemetry.AnalyticsTracker
import vc.Singular
import vc.SingularConfig
import androidx.core.content.ContextCompat
import app.click.BindingActivity
import ui.splash.SplashViewModel

class SplashActivity : BindingActivity<ActivitySplashBinding>() {
    val viewModel: SplashViewModel by viewModels { o_2.viewModelFactory(this) }
    override fun inflateBinding(): ActivitySplashBinding {
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        var id = R.id.loadingBar
        val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
        // id always holds the last ID looked up, so the exception names the missing view; if
        // loadingBar is absent, the message names loadingBar.
        if (loadingBar != null) {
            id = R.id.tv_splash_logo
            val tvSplashLogo = ViewBindings.findChildViewById<TextView>(view, id)
            if (tvSplashLogo != null) {
                // The layout root must be a FrameLayout, or this cast throws.
                return ActivitySplashBinding(view as FrameLayout, loadingBar, tvSplashLogo)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = applicationContext
        // Any Singular init failure is caught and logged only in debug builds, so the splash
        // continues without it.
        try {
            val config = SingularConfig()
            config.facebookAppId = context.getString(R.string.facebook_app_id)
            Singular.init(context, config)
            if (DebugFlags.isDebug) {
                Log.d("SingularReporter", "init $config")
            }
        } catch (e: Exception) {
            if (DebugFlags.isDebug) {
                Log.e("SingularReporter", "Singular init failed: ${e.message ?: e.javaClass.simpleName}")
            }
        }
        AnalyticsHelper.facebookLogger = AppEventsLogger.newLogger(applicationContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the callback bound to this activity, since the view model can outlive it, for
        // example across configuration changes.
        viewModel.onSplashFinished = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logEvent("splash", "show", null)
    }

    override fun initViews() {
        // Launched again from the launcher while the task is already running
        if (intent.extras == null && intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        // The logo is missing when the install lacks resources
        val icon: Drawable? = try {
            // An exception here shows the toast and yields null, and a null return from
            // getDrawable reaches the same finish() below.
            ContextCompat.getDrawable(applicationContext, 2131231600)
        } catch (e: Exception) {
            Toast.makeText(
                applicationContext,
                "The app is incomplete. Please download the app from Google Play.",
                Toast.LENGTH_LONG
            ).show()
            null
        }
        if (icon == null) {
            finish()
            return
        }
        with((viewBinding as ActivitySplashBinding).messageText) {
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            // The top margin is 23% of screen height, so a 2000 px tall screen gives 460 px.
            lp.topMargin = (DisplayUtils.getScreenHeight(appContext) * 0.23f).toInt()
            layoutParams = lp
            // The icon is drawn above the text.
            setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
        }
        // The dialog appears only when consent is required and the policy was declined; otherwise
        // the tasks start at once.
        if (ActivityScopeUtils.isConsentRequired(appContext) && AppUtils.isPrivacyPolicyDeclined()) {
            // The result bundle is ignored, so any result posted under "privacyPolicy" starts the
            // splash tasks.
            supportFragmentManager.setFragmentResultListener("privacyPolicy", this) { _, _ ->
                viewModel.startSplashTasks(intent?.extras)
            }
            PrivacyDialogFragment().showIn(supportFragmentManager, tag)
        } else {
            viewModel.startSplashTasks(intent?.extras)
        }
    }

    override fun initData() {
        // The view model calls this suspend function when the splash work is done.
        viewModel.onSplashFinished = ::loadSplashInterAd
        viewModel.loadingState.observe(this) { loading ->
            (viewBinding as ActivitySplashBinding).progressBar.visibility =
                if (loading) View.VISIBLE else View.INVISIBLE
        }
        viewModel.navigationEvents.observe(this, EventObserver {
            // Skips navigation once the activity is already finishing.
            if (!isFinishing) {
                // The incoming "destination" extra, which may be null, is passed on to
                // MainActivity together with show_inter set to true.
                val destination = intent.getStringExtra("destination")
                startActivity(Intent(this, MainActivity::class.java).apply {
                    putExtra("show_inter", true)
                    putExtra("destination", destination)
                })
                finish()
            }
        })
    }

    private suspend fun loadSplashInterAd() {
        AdManager.suspendLoad(this, "splash_inter")
    }
}
