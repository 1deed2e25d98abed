/*
 * Singleton BaseNativeMediaAd for oid "unlock_coin_not_enough_native", with no overrides.
 */
package ads

object UnlockCoinNotEnoughNative : BaseNativeMediaAd("unlock_coin_not_enough_native")
