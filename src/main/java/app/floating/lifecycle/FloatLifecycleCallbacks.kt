/*
 * Keeps float windows in step with the app's activities, using two shared values in ViewUtils: a
 * weak reference to the resumed activity, and a count of started activities raised in
 * onActivityStarted and lowered in onActivityStopped. On resume, each float whose pattern is not
 * CURRENT_ACTIVITY is hidden if BACKGROUND; otherwise it is shown unless the activity is in its
 * filter set. On stop, floats attached to a finishing activity's window are dismissed. Once no
 * activity remains started, FOREGROUND floats are hidden and other non-CURRENT_ACTIVITY floats
 * follow needShow. The count is only accurate if these callbacks are registered before any
 * activity starts.
 */
package app.floating.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.IBinder
import android.view.View
import app.dispatch.ViewUtils
import com.lzf.easyfloat.data.FloatConfig
import floatwindow.FloatRegistry
import com.lzf.easyfloat.core.FloatWindow
import java.lang.ref.WeakReference
import com.lzf.easyfloat.enums.ShowPattern

class FloatLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity?) {
        if (null != activity) {
            ViewUtils.currentActivityRef?.clear()
            ViewUtils.currentActivityRef = WeakReference(activity)
            for ((tag: String, value: FloatWindow) in FloatRegistry.managers) {
                val config: FloatConfig = value.config
                if (config.showPattern != ShowPattern.CURRENT_ACTIVITY) {
                    if (config.showPattern == ShowPattern.BACKGROUND) {
                        val needShow: Boolean = FloatRegistry.managers[tag]?.config?.needShow ?: true
                        FloatRegistry.findManager(tag)?.updateVisibility(View.GONE, needShow)
                    } else if (config.needShow) {
                        // filterSet holds activity class names; if the resumed activity's fully
                        // qualified class name is listed, the float goes GONE.
                        val visible: Boolean =
                            !config.filterSet.contains(activity.getComponentName().getClassName())
                        val needShow: Boolean = FloatRegistry.managers[tag]?.config?.needShow ?: true
                        FloatRegistry.findManager(tag)?.updateVisibility(
                            if (visible) View.VISIBLE else View.GONE,
                            needShow
                        )
                    }
                }
            }
        }
    }

    override fun onActivityStarted(activity: Activity?) {
        if (activity != null) {
            ViewUtils.startedCount++
        }
    }

    override fun onActivityStopped(activity: Activity?) {
        if (activity != null) {
            ViewUtils.startedCount--
            if (!activity.isFinishing && ViewUtils.startedCount > 0) {
                return;
            }
            for ((tag: String, value: FloatWindow) in FloatRegistry.managers) {
                if (activity.isFinishing) {
                    val token: IBinder? = value.parentLayout?.windowToken
                    // dismiss removes, at once, the floats whose window shares the finishing
                    // activity's window token.
                    if (token != null) {
                        val windowToken: IBinder? = activity.window?.decorView?.windowToken
                        if (token == windowToken) {
                            FloatRegistry.dismiss(tag)
                        }
                    }
                }
                val config: FloatConfig = value.config
                // When the count is above 0 or the pattern is CURRENT_ACTIVITY, no visibility
                // change is made here.
                val canAppear: Boolean = ViewUtils.startedCount > 0 || config.showPattern == ShowPattern.CURRENT_ACTIVITY
                if(!canAppear){
                    val needShow: Boolean = (config.showPattern != ShowPattern.FOREGROUND && config.needShow)
                    val show: Boolean = FloatRegistry.managers[tag]?.config?.needShow ?: true
                    FloatRegistry.findManager(tag)?.updateVisibility(
                        if (needShow) View.VISIBLE else View.GONE,
                        show
                    )
                }

            }
        }
    }

    /**
     * The remaining callbacks need no work here.
     */
    override fun onActivityPaused(activity: Activity?) {
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity?) {
    }

}
