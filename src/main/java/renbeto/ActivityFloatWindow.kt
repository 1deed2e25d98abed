/*
 * Creates and shows one float window per tag from a shared FloatConfig, refusing a tag that is
 * already present in FloatRegistry.managers. Every refusal or failure runs the same two steps: the
 * config's onShowFailed callback and, if a layout view is set, onDismissed for that view.
 */
package renbeto

import android.content.Context
import android.view.View
import com.lzf.easyfloat.core.FloatWindow
import com.lzf.easyfloat.data.FloatConfig
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.OnPermissionResult
import floatwindow.FloatRegisterCallback
import floatwindow.FloatRegistry
import tasks.DeferredShowTask

/**
 * Shows an activity-level float window and receives the overlay permission result through
 * OnPermissionResult.
 */
class ActivityFloatWindow(val context: Context) : OnPermissionResult {
    val config = FloatConfig()

    /**
     * Reports the failure through both callbacks first, then throws only for the three listed
     * messages; any other message, including the permission message sent from onPermissionResult,
     * returns without throwing.
     */
    fun showErrorAndThrow(msg: String) {
        config.callbacks?.onShowFailed()
        config.layoutView?.let { config.floatCallbacks?.onDismissed(it) }
        when (msg) {
            "Context exception. Activity float need to pass in a activity context.",
            "Uninitialized exception. You need to initialize in the application.",
            "No layout exception. You need to set up the layout file."
                -> throw Exception(msg)
        }
    }

    fun show() {
        // A missing tag is written back into the config as "default", so later calls and the
        // created window see the same tag.
        config.floatTag = config.floatTag ?: "default"
        val key = config.floatTag!!
        if (!FloatRegistry.managers.containsKey(key)) {
            val floatWindow = FloatWindow(context, config)
            val callback = FloatRegisterCallback(config, floatWindow)
            // Activity float without a view yet: post to the activity's content view, or report the failure
            if (floatWindow.config.showPattern == ShowPattern.CURRENT_ACTIVITY && floatWindow.getView() == null) {
                val rootView = floatWindow.getActivity()?.findViewById<View?>(android.R.id.content)
                // Posting runs DeferredShowTask later on the content view's message queue instead
                // of creating the window now.
                rootView?.post(
                    DeferredShowTask(
                        callback, floatWindow,
                        11
                    )
                ) ?: run {
                    floatWindow.config.callbacks?.onShowFailed()
                    floatWindow.config.layoutView?.let { config.floatCallbacks?.onDismissed(it) }
                }
            } else {
                // Other show patterns, or an activity float whose view already exists, create the
                // window at once and pass its result to the registration callback.
                callback.onResult(floatWindow.createWindow())
            }
        } else {
            config.callbacks?.onShowFailed()
            config.layoutView?.let { config.floatCallbacks?.onDismissed(it) }
        }
    }

    override fun onPermissionResult(success: Boolean) {
        if (success) {
            show()
        } else {
            showErrorAndThrow("No permission exception. You need to turn on overlay permissions.")
        }
    }
}
