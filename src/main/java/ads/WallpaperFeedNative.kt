/*
 * Singleton NativeAdSlot for oid "wallpaper_feed_native", with no overrides.
 */
package ads

object WallpaperFeedNative : NativeAdSlot("wallpaper_feed_native")
