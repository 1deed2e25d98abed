/*
 * Keeps ActivityRegistry.activities in step with activity lifecycles once this class is registered
 * as lifecycle callbacks. Each activity is added when created and removed when destroyed, so the
 * list holds the activities created and not yet destroyed, in creation order.
 */
package app.util2

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker : Application.ActivityLifecycleCallbacks {
	override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
		ActivityRegistry.activities.add(activity)
	}

	override fun onActivityDestroyed(activity: Activity) {
		ActivityRegistry.activities.remove(activity)
	}

	override fun onActivityPaused(activity: Activity) { }
	override fun onActivityStarted(activity: Activity) { }
	override fun onActivityResumed(activity: Activity) { }
	override fun onActivityStopped(activity: Activity) { }
	override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }
}
