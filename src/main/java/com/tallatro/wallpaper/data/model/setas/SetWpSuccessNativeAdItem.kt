/*
 * Feed entry that wraps a NativeAd object so it can sit among other feed items.
 */
package com.tallatro.wallpaper.data.model.setas

import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.FeedItem

class SetWpSuccessNativeAdItem(val nativeAd: NativeAd) : FeedItem {

}
