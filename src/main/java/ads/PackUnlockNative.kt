package ads

/**
 * Placement for "pack_unlock_native".
 */
object PackUnlockNative : NativeAdSlot("pack_unlock_native")
