/*
 * Singleton BaseNativeBanner for oid "story_bottom_native_banner", with no overrides.
 */
package ads

object StoryBottomNativeBanner : BaseNativeBanner("story_bottom_native_banner")
