/*
 * Shows or tears down a full-screen charging animation when power connect and disconnect
 * broadcasts arrive. On connect it first enables ChargeAnimLauncher. It then does nothing more if
 * an animation is already visible, the PermissionUtils permission is missing, or the app is in the
 * foreground. Otherwise, when the device is locked or the screen is off, it hands off to
 * ChargeAnimLauncher. When unlocked with the screen on, it builds a ChargeAnimLayout and shows it
 * in a floating window tagged "charging_window". On disconnect it disables the launcher and
 * schedules ReleaseTask.
 */
package com.tallatro.charge.receiver

import android.app.Activity
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.view.ContextThemeWrapper
import android.view.Display
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.charge.widget.ChargeCallbackRegistrar
import app.dispatch.ViewUtils
import app.charge.widget.ChargeWindowDismiss
import app.charge.widget.ChargeWindowDismissAction
import app.ui.motion.ActionClickListener
import app.util2.ActivityRegistry
import charge.anim.ChargeAnimLauncher
import com.facebook.appevents.f_2
import com.facebook.appevents.o_2
import com.tallatro.charge.ui.ChargeAnimActivity
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.permission.PermissionUtils
import com.tallatro.widget.ChargeAnimLayout
import cool.wallpapers.themes.widget.icon.background.pack.R
import renbeto.ActivityFloatWindow
import floatwindow.FloatRegistry
import tasks.ReleaseTask

/**
 * a broadcast receiver to detect power changes.
 * handles the charging animation when power is connected or disconnected.
 */

class PowerConnectionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // ensure context and intent are not null
        if (context == null || intent == null) return

        // handle power connected event
        when(intent.action){
            Intent.ACTION_POWER_CONNECTED -> {
                // enable the animation launcher.
                ChargeAnimLauncher.enabled = true
                // An animation counts as already showing if the newest registered activity is
                // ChargeAnimActivity or the floating window tagged "charging_window" reports
                // isShow; in either case nothing new is shown.
                val hasFloating = ActivityRegistry.activities.lastOrNull() is ChargeAnimActivity ||
                        FloatRegistry.findManager("charging_window")?.config?.isShow == true
                if (!hasFloating && PermissionUtils.hasPermission(context)) {
                    // if already in a running state, it will not be displayed
                    if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        // STARTED or above means part of the app is visible, so the receiver exits
                        // here; ChargeAnimLauncher.enabled stays true because it was set before
                        // this check.
                        return
                    }

                    val keyguardManager =
                        context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager

                    // default display, standard display on the device
                    val display = displayManager.getDisplay(Display.DEFAULT_DISPLAY)
                    // Chooses between the launcher path and the floating window: a locked keyguard
                    // or a default display in STATE_OFF takes the launcher path; state is null
                    // when no default display is returned, which alone never selects that path.
                    val locked = keyguardManager.isKeyguardLocked
                    val state = display?.state
                    if (locked || (state != null && state == Display.STATE_OFF)) {
                        // Locked with the screen on: f_2(context, 11) is posted 400 ms later on
                        // the launcher's main handler. Screen off, or locked with an unknown
                        // display state, calls launch at once.
                        if (state != null && state == Display.STATE_ON) {
                            ChargeAnimLauncher.mainHandler.postDelayed(f_2(context, 11), 400L)
                        } else {
                            ChargeAnimLauncher.launch(context)
                        }
                    } else {
                        if (PermissionUtils.hasPermission(context)) {
                            val tag = "charging_window"
                            val shown = FloatRegistry.findManager(tag)?.config?.isShow == true
                            if (!shown) {
                                // Without chargeShow data there is nothing to render, so the
                                // method returns without creating a window.
                                val data = o_2.chargeShow ?: return
                                val animLayout = ChargeAnimLayout(ContextThemeWrapper(context, R.style.AppTheme))
                                // A tap runs the dismiss action bound to this same layout, and
                                // endAction is set to ChargeWindowDismiss; ChargeAnimActivity
                                // wires both of these to finish() instead.
                                val dismissAction = ChargeWindowDismissAction(animLayout)
                                animLayout.setOnClickListener(ActionClickListener(dismissAction))
                                animLayout.endAction = ChargeWindowDismiss
                                animLayout.setData(data)
                                animLayout.resumeAnimations()

                                // prefer an activity context for the floating window
                                ActivityFloatWindow(
                                    if (context is Activity) context
                                    else (ViewUtils.currentActivityRef?.get() as Activity?) ?: context
                                ).apply {
                                    // The window matches the screen in both directions, extends
                                    // under the status bar, cannot be dragged and uses
                                    // ShowPattern.ALL_TIME rather than CURRENT_ACTIVITY; the tag
                                    // is what FloatRegistry.findManager looks up on later
                                    // broadcasts.
                                    config.layoutView = animLayout
                                    config.invokeView = null
                                    config.showPattern = ShowPattern.ALL_TIME
                                    config.widthMatch = true
                                    config.heightMatch = true
                                    config.immersionStatusBar = true
                                    config.dragEnable = false
                                    config.floatAnimator = DefaultAnimator()
                                    config.floatTag = tag
                                    // FloatCallbacks gets its listener from its own Builder;
                                    // ChargeCallbackRegistrar is invoked on that builder with the
                                    // layout before the callbacks are attached to config.
                                    val callback = FloatCallbacks()
                                    val listener = callback.Builder()
                                    ChargeCallbackRegistrar(animLayout)(listener)
                                    callback.listener = listener
                                    config.floatCallbacks = callback

                                    // Show chain: no layout id and no view throws;
                                    // CURRENT_ACTIVITY shows without a permission check; otherwise
                                    // the window shows only if the host context holds the
                                    // permission, else permission is requested from an Activity
                                    // host or an error is thrown for any other context.
                                    if (config.layoutId == null && config.layoutView == null) {
                                        showErrorAndThrow("No layout exception. You need to set up the layout file.")
                                    } else if (config.showPattern == ShowPattern.CURRENT_ACTIVITY) {
                                        show()
                                    } else if (PermissionUtils.hasPermission(this.context)) {
                                        show()
                                    } else {
                                        val hostContext = this.context
                                        if (hostContext is Activity) {
                                            PermissionUtils.requestPermission(hostContext, this)
                                        } else {
                                            showErrorAndThrow("Context exception. Request Permission need to pass in a activity context.")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
            // The launcher flag is cleared first, then ReleaseTask is queued on the same main
            // handler used for the delayed launch, running 500 ms later.
            Intent.ACTION_POWER_DISCONNECTED -> {
                // disable the animation launcher.
                ChargeAnimLauncher.enabled = false

                // post the release task with a delay of 500 milliseconds.
                ChargeAnimLauncher.mainHandler.postDelayed(ReleaseTask, 500L)
            }
        }
    }

}
