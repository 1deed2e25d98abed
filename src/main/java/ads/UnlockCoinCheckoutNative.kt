/*
 * Singleton BaseNativeMediaAd for oid "unlock_coin_checkout_native", with no overrides.
 */
package ads

object UnlockCoinCheckoutNative : BaseNativeMediaAd("unlock_coin_checkout_native")
