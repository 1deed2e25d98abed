package ads

/**
 * Placement for "my_native".
 */
object MyNative : NativeAdSlot("my_native")
