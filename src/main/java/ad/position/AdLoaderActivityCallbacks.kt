/*
 * Watches activity lifecycles for AdLoaderRegistry and acts only on destruction: it removes the
 * destroyed activity's loader list from the registry map, releasing those loaders and the activity
 * key, and in debug mode logs each discarded loader.
 */
package ad.position

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import app.core.AppSetupHelper

class AdLoaderActivityCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // remove returns null when nothing was tracked for this activity, and that skips the
        // logging.
        val dangling = AdLoader2.AdLoaderRegistry.loadersByActivity.remove(activity)
        if (AppSetupHelper.debugMode && dangling != null) {
            Log.v("AdLib", "$activity destroyed, discard all related AdLoaders, size ${dangling.size}")
            dangling.forEach {
                Log.v("AdLib", "discard $it")
            }
        }
    }
}
