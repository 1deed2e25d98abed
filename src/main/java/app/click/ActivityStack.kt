/*
 * Holds the activities BaseActivity registers, so callers can finish every open instance of one
 * activity class.
 */
package app.click

import android.app.Activity

object ActivityStack {
    var activities = arrayListOf<Activity>()

    fun <T: Activity> finishActivities(clazz: Class<T>) {
        for (i in activities) {
            if (clazz.name == i::class.java.name && !i.isFinishing) {
                i.finish()
            }
        }
    }
}
