package ads

/**
 * Placement for "pack_set_as_native".
 */
object PackSetAsNative : NativeAdSlot("pack_set_as_native")
