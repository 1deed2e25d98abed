/*
 * Adapts a UserProfileActivity to a no-argument function that finishes it.
 */
package com.tallatro.wallpaper.ui.user.profile

class ProfileFinishAction(val activity: UserProfileActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
