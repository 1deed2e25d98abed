package ads

/**
 * Base of the native banners at the bottom of a screen.
 */
abstract class BaseNativeBanner(oid: String) : NativeAdSlot(oid)
