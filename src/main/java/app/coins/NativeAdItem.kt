/*
 * Coins list entry wrapping a native ad holder from nativead.AdView.
 */
package app.coins

import nativead.AdView

internal class NativeAdItem(val nativeAd: AdView.NativeAdHolder) : CoinsItem
