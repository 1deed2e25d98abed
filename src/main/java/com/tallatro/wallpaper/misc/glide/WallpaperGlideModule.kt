/*
 * Picks Glide's default bitmap format by device class. Low-end devices prefer RGB_565, at 2 bytes
 * per pixel with no alpha. Other devices prefer ARGB_8888, at 4 bytes per pixel.
 */
package com.tallatro.wallpaper.misc.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import c4.DeviceUtils

@GlideModule
class WallpaperGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // A 1080x1920 image needs about 4.1 MB in RGB_565 against about 8.3 MB in ARGB_8888. The
        // format is only a preference, so Glide can still keep alpha where an image needs it.
        if (DeviceUtils.isLowEndDevice(context)) {
            val requestOptions = com.bumptech.glide.request.RequestOptions()
                .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
            builder.setDefaultRequestOptions(requestOptions)
        } else {
            val requestOptions = com.bumptech.glide.request.RequestOptions()
                .format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
            builder.setDefaultRequestOptions(requestOptions)
        }
    }
}
