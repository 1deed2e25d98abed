package app.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * Base of the shared media (photos, videos): their extra parameters, written first to the parcel.
 */
abstract class ShareMedia<M, B> : Parcelable {
    enum class MediaType { PHOTO, VIDEO }

    abstract val mediaType: MediaType
    val params: Bundle

    protected constructor(builder: Builder<M, *>) {
        params = Bundle(builder.params)
    }

    protected constructor(parcel: Parcel) {
        params = parcel.readBundle(javaClass.classLoader) ?: Bundle()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeBundle(params)
    }

    abstract class Builder<M, B> {
        val params = Bundle()
    }
}
