/*
 * Singleton NativeAdSlot for oid "category_feed_native", with no overrides.
 */
package ads

object CategoryFeedNative : NativeAdSlot("category_feed_native")
