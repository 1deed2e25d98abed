/*
 * Decides whether an ad placement may be shown. show only checks the remove-ads flag and then
 * passes to the superclass. tryShow runs a longer chain of checks and returns false at the first
 * one that fails: the remove-ads flag, the activity's lifecycle state, network connectivity, a
 * block list, and adapter lookup. If every check passes, tryShow returns the adapter's canShow.
 * Subclasses change this behaviour only through isEnabled. When isEnabled returns false, the
 * remove-ads check is bypassed in both methods, while the other tryShow checks still apply.
 */
package ads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import app.ads2.AdManager
import app.core.AppSetupHelper

abstract class AdPlacement2(oid: String) : AdPlacement(oid) {
    /**
     * Always true; isEnabled returns this value unless a subclass overrides it.
     */
    val enabled = true
    open fun isEnabled() = enabled

    /**
     * Final, so subclasses cannot drop the remove-ads check; they can only turn it off by having
     * isEnabled return false.
     */
    final override fun show(activity: Activity): Boolean {
        val enabled = isEnabled()
        if (enabled && AppSetupHelper.getRemoveAdsFlag()) {
            return false
        }
        return super.show(activity)
    }

    /**
     * tryShow does not call show and only answers whether showing is possible. With requireResumed
     * false, an activity that is not yet resumed, such as one in the STARTED state, passes the
     * lifecycle check.
     */
    fun tryShow(
        activity: ComponentActivity,
        requireResumed: Boolean = true
    ): Boolean {
        val enabled = isEnabled()
        if (enabled && AppSetupHelper.getRemoveAdsFlag()) {
            return false
        }
        if (requireResumed) {
            val currentState = activity.lifecycle.currentState
            val isAtLeastResumed = currentState.isAtLeast(Lifecycle.State.RESUMED)
            if (!isAtLeastResumed) {
                return false
            }
        }
        val context = activity.applicationContext
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Any exception from reading the active network is treated as having no network, so
        // tryShow returns false instead of throwing.
        val activeNetworkInfo = try {
            connectivityManager.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        val isConnected = activeNetworkInfo?.isConnected ?: false
        if (!isConnected) {
            return false
        }
        // An oid that appears in AdManager.adapterIds is rejected here and is logged as blocked
        // only in debug mode.
        val notBlocked = !AdManager.adapterIds.contains(oid)
        if (!notBlocked) {
            if (AppSetupHelper.debugMode) {
                Log.d("AdLib", "$oid failed to show: blocked")
            }
            return false
        }
        // Uses the first adapter whose oid matches; if none matches, tryShow returns false.
        val adapter = AdManager.adapters.find { it.oid == oid }
        if (adapter == null) {
            if (AppSetupHelper.debugMode) {
                Log.d("AdLib", "$oid failed to show: no config")
            }
            return false
        }
        return adapter.canShow(activity)
    }
}
