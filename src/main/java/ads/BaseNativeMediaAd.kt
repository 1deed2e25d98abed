package ads

/**
 * Base of the native placements drawn with a media view (set as, coin checkout and not-enough
 * dialogs).
 */
abstract class BaseNativeMediaAd(oid: String) : NativeAdSlot(oid)
