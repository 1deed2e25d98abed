package app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Base of the share contents: the link the share points at, written first to the parcel.
 */
abstract class ShareContent<C, B> : Parcelable {
    val contentUrl: Uri?

    protected constructor(builder: Builder<C, *>) {
        contentUrl = builder.contentUrl
    }

    protected constructor(parcel: Parcel) {
        contentUrl = parcel.readParcelable(Uri::class.java.classLoader)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(contentUrl, 0)
    }

    abstract class Builder<C, B> {
        var contentUrl: Uri? = null
    }
}
