/*
 * Finishes the given activity when invoked and always returns true.
 */
package ui.userprofile

import com.tallatro.wallpaper.ui.user.profile.UserProfileActivity

class ActivityFinisher(private val activity: UserProfileActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        activity.finish()
        return true
    }
}
