/*
 * Base for full-screen activities shown over the lock screen. onCreate fixes the orientation and
 * makes the system bars transparent and hidden. It sets window flags so the screen wakes, stays on
 * and shows above the keyguard, then registers a receiver that finishes the activity when the
 * system asks dialogs to close. onDestroy unregisters that receiver. The back key is swallowed, so
 * the activity closes through that broadcast or an explicit finish.
 */
package app.charge.widget

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import cool.wallpapers.themes.widget.icon.background.pack.R

abstract class BaseWallpaperActivity : AppCompatActivity() {
    /**
     * Set in onCreate and cleared in onDestroy; null means nothing is registered, so onDestroy
     * unregisters at most once.
     */
    var receiver: ScreenOffReceiver? = null

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        // API 26 exactly locks to the current orientation instead of forcing portrait; every other
        // level forces portrait.
        requestedOrientation =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_LOCKED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ImmersionBar.with(this).apply {
            statusBarColorInt(0)
            navigationBarColorInt(0)
            fullScreen(true)
            // On EMUI 3.x hiding the bars also hides the navigation bar.
            hideBar(BarHide.FLAG_HIDE_BAR)
            init()
        }
        // These flags serve older releases; from API 27 the same behaviour is also requested
        // through setShowWhenLocked and setTurnScreenOn below.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }
        window.setWindowAnimations(R.style.AnimShowAnimation)
        super.onCreate(savedInstanceState)
        receiver = ScreenOffReceiver()
        registerReceiver(receiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
    }

    override fun onDestroy() {
        receiver?.let {
            unregisterReceiver(it)
            receiver = null
        }
        super.onDestroy()
    }

    /**
     * Returns true only for the back key, which swallows it; other keys return false without
     * calling the default handling.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    inner class ScreenOffReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) {
                return
            }
            val action = intent.action ?: return
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == action) {
                this@BaseWallpaperActivity.finish()
            }
        }
    }
}
