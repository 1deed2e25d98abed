package ads

/**
 * Full-screen placement for "wallpaper_unlock_reward"; isEnabled always returns false.
 */
object WallpaperUnlockReward : FullScreenPlacement("wallpaper_unlock_reward") {
    override fun isEnabled() = false
}
