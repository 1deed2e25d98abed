// Stand-in for the 3D parallax renderer's layer model (com.kk.parallax3d.model): one image and how far it moves with the tilt.
package com.kk.parallax3d.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Element(
    /** http(s) URL, file or content Uri, or a file path. */
    val url: String,
    /** Horizontal movement, -1..1 of the spare margin per unit of tilt. */
    val tx: Float,
    /** Vertical movement, as tx. */
    val ty: Float,
) : Parcelable
