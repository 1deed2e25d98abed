/*
 * Groups a uid, a display name and a photo Uri into one value.
 */
package com.tallatro.wallpaper.data.model.args

import android.net.Uri

data class LoginPrefixArgs(
    val uid: String,
    val displayName: String,
    val photoUrl: Uri
)
