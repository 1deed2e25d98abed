package ads

/**
 * Full-screen placement for "gift_wallpaper_unlock"; isEnabled always returns false.
 */
object GiftWallpaperUnlock : FullScreenPlacement("gift_wallpaper_unlock") {
    override fun isEnabled() = false
}
