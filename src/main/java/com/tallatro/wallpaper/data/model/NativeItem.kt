/*
 * Wraps a Google Mobile Ads native ad as a feed item, and destroy releases that ad.
 */
package com.tallatro.wallpaper.data.model

import androidx.annotation.Keep

import com.google.android.gms.ads.nativead.NativeAd

@Keep
data class NativeItem(
    val nativeAd: NativeAd
) : FeedItem {

    fun destroy() {
        nativeAd.destroy()
    }

}
