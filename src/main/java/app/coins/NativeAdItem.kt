package app.coins

import app.ad.AdView

/**
 * List row wrapping a native ad holder from AdView.
 */
internal class NativeAdItem(val nativeAd: AdView.NativeAdHolder) : CoinsItem
