package app.settings

import app.wallpaper.util.getDrawableFromResource
import app.wallpaper.util.getStringFromResource
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.my.SettingsAbout
import com.tallatro.wallpaper.data.model.my.SettingsItem
import cool.wallpapers.themes.widget.icon.background.pack.R

/**
 * Builds the settings list shown on the page, in the order the entries are added here.
 */
class SettingsItemsLoader(private val viewModel: SettingsViewModel) {
    /**
     * Capacity 5 matches the five entries. The element type is Any because the list mixes
     * SettingsItem and SettingsAbout.
     */
    fun load(): ArrayList<Any> = ArrayList<Any>(5).apply {
        add(
            SettingsItem(
                viewType = 11,
                icon = getDrawableFromResource(viewModel, R.drawable.ic_terms_action),
                title = getStringFromResource(viewModel, R.string.settings_terms_service)
            )
        )
        add(
            SettingsItem(
                viewType = 7,
                icon = getDrawableFromResource(viewModel, R.drawable.ic_nav_privacy_policy),
                title = getStringFromResource(viewModel, R.string.privacy_policy)
            )
        )
        add(
            SettingsItem(
                viewType = 5,
                icon = getDrawableFromResource(viewModel, R.drawable.ic_update),
                title = getStringFromResource(viewModel, R.string.update)
            )
        )
        add(
            SettingsItem(
                viewType = 8,
                icon = getDrawableFromResource(viewModel, R.drawable.ic_subscription),
                title = getStringFromResource(viewModel, R.string.subscriptions)
            )
        )
        // The about entry formats about_version with a literal string, so the shown version
        // changes only when this literal is edited.
        add(
            SettingsAbout(
                viewType = 9,
                icon = getDrawableFromResource(viewModel, R.drawable.nav_ic_about),
                title = getStringFromResource(viewModel, R.string.about),
                version = viewModel.getApplication<WallpaperApplication>().getString(
                    R.string.about_version,
                    "1.8.4"
                )
            )
        )
    }
}
