/*
 * Coins list entry carrying a loaded Google Mobile Ads native ad.
 */
package app.coins

import com.google.android.gms.ads.nativead.NativeAd

internal class AdMobNativeAdItem(val nativeAd: NativeAd) : CoinsItem
