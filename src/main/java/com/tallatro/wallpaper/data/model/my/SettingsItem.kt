package com.tallatro.wallpaper.data.model.my

import android.graphics.drawable.Drawable
import com.tallatro.wallpaper.data.model.Multiple

/**
 * Settings feature option
 */
data class SettingsItem(
    /**
     * Item type
     */
    val type: Int,

    /**
     * Icon drawable
     */
    val iconDrawable: Drawable?,

    /**
     * Icon label
     */
    val iconText: CharSequence,

) : Multiple {

    /**
     * Fixed at 1 so a list can tell these rows from SettingsAbout's 3.
     */
    override val viewType: Int
        get() = 1

}
