/*
 * Builds the fixed list of settings rows: four SettingsItem entries and one SettingsAbout. Each
 * entry pairs a numeric type with an icon and a label, both resolved through the view model.
 */
package app.settings

import app.wallpaper.util.getDrawableFromResource
import app.wallpaper.util.getStringFromResource
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.my.SettingsAbout
import com.tallatro.wallpaper.data.model.my.SettingsItem
import cool.wallpapers.themes.widget.icon.background.pack.R

/**
 * Keeps no state beyond the view model, so each load call builds and returns a new list.
 */
class SettingsItemsLoader(private val viewModel: SettingsViewModel) {
    /**
     * Capacity 5 matches the five entries; the list mixes SettingsItem and SettingsAbout.
     */
    fun load(): ArrayList<Multiple> = ArrayList<Multiple>(5).apply {
        // Entries go in in insertion order: terms of service, privacy policy, update,
        // subscriptions, then about. Each type value is set per entry and does not follow
        // position.
        add(
            SettingsItem(
                type = 11,
                iconDrawable = viewModel.getDrawableFromResource(R.drawable.ic_terms_action),
                iconText = viewModel.getStringFromResource(R.string.settings_terms_service)
            )
        )
        add(
            SettingsItem(
                type = 7,
                iconDrawable = viewModel.getDrawableFromResource(R.drawable.ic_nav_privacy_policy),
                iconText = viewModel.getStringFromResource(R.string.privacy_policy)
            )
        )
        add(
            SettingsItem(
                type = 5,
                iconDrawable = viewModel.getDrawableFromResource(R.drawable.ic_update),
                iconText = viewModel.getStringFromResource(R.string.update)
            )
        )
        // This subscriptions row is the last plain SettingsItem. The about row that follows uses
        // SettingsAbout so it can also carry a version name.
        add(
            SettingsItem(
                type = 8,
                iconDrawable = viewModel.getDrawableFromResource(R.drawable.ic_subscription),
                iconText = viewModel.getStringFromResource(R.string.subscriptions)
            )
        )
        // The version name fills the about_version format string with a literal version instead of
        // one read from the installed package. It therefore stays the same whatever build is
        // running.
        add(
            SettingsAbout(
                type = 9,
                iconDrawable = viewModel.getDrawableFromResource(R.drawable.nav_ic_about),
                iconText = viewModel.getStringFromResource(R.string.about),
                versionName = viewModel.getApplication<WallpaperApplication>().getString(
                    R.string.about_version,
                    "1.8.4"
                )
            )
        )
    }
}
