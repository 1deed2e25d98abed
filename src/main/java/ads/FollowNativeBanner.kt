/*
 * Singleton BaseNativeBanner for oid "follow_native_banner", with no overrides.
 */
package ads

object FollowNativeBanner : BaseNativeBanner("follow_native_banner")
