/*
 * Holds mutable display fields for profile rows. NormalProfile's parcel carries only profileType,
 * so these values are back at their defaults after unparceling.
 */
package com.tallatro.wallpaper.data.model.user.profile

import android.graphics.drawable.Drawable

abstract class BaseProfile : UserProfile {
    var logoDrawable: Drawable? = null
    var title: CharSequence = ""
    var isShowRequired: Boolean = false
    var simpleText: String = ""

    override fun toString(): String {
        return "BaseProfile(logoDrawable=$logoDrawable, title='$title', isShowRequired=$isShowRequired, simpleText='$simpleText')"
    }
}
