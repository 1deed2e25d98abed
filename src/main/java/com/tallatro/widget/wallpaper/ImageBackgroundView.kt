/*
 * Displays one image from a URI, loaded by Glide and center-cropped to fill the view.
 */
package com.tallatro.widget.wallpaper

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

class ImageBackgroundView(context: Context) : AppCompatImageView(context, null) {

    fun setData(imageUri: Uri) {
        scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(this).load(imageUri).into(this)
    }

}
