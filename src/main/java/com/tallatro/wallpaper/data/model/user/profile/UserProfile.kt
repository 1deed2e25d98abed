package com.tallatro.wallpaper.data.model.user.profile

/**
 * A row of the user profile screen; profileType picks its holder (1 photo, 2 group).
 */
interface UserProfile {
    val profileType: Int
}
