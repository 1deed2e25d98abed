package com.tallatro.wallpaper.data.model.my

import android.graphics.drawable.Drawable
import com.tallatro.wallpaper.data.model.Multiple

/**
 * 'About' section data model
 */
data class SettingsAbout(
    val type: Int,
    /**
     * Icon drawable
     */
    val iconDrawable: Drawable?,
    /**
     * Icon label
     */
    val iconText: CharSequence,
    /**
     * Version name
     */
    val versionName: CharSequence,

    ) : Multiple {

    /**
     * Each Multiple model returns its own fixed viewType; this 3 keeps the about row apart from
     * SettingsItem's 1.
     */
    override val viewType: Int
        get() = 3

}
