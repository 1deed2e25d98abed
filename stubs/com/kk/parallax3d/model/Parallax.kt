// Stand-in for the 3D parallax renderer's scene model (com.kk.parallax3d.model): a background colour and image layers.
package com.kk.parallax3d.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Parallax(
    /** A colour string such as "#000000", drawn under the layers. */
    val bgColor: String,
    /** Back to front. */
    val elements: List<Element>,
) : Parcelable
