/*
 * Holds a shared, mutable list of Activity instances.
 */
package app.util2

import android.app.Activity

object ActivityRegistry {
	var activities: ArrayList<Activity> = ArrayList()
}
