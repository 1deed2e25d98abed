package ads

/**
 * Placement for "wallpaper_diy_native_banner".
 */
object WallpaperDiyNativeBanner : BaseNativeBanner("wallpaper_diy_native_banner")
