/*
 * Placement keyed "set_as_native"; AdInitCoroutine registers UnlockedNativeRenderer for this key.
 */
package ads

object SetAsNativePlacement : BaseNativeMediaAd("set_as_native")
