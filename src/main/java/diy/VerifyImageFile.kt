package diy

import android.content.Context
import android.graphics.BitmapFactory
import cool.wallpapers.themes.widget.icon.background.pack.R

/**
 * Whether [path] is a picture that can be decoded (its bounds are read, not its pixels). When it
 * isn't, [onError] gets the message to show and false is returned.
 */
fun verifyImageFile(context: Context, path: String?, onError: (String) -> Unit): Boolean {
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    if (!path.isNullOrEmpty()) BitmapFactory.decodeFile(path, options)
    if (options.outWidth > 0 && options.outHeight > 0) return true
    onError(context.getString(R.string.image_unreadable))
    return false
}
