/*
 * Builds the parameter bundles for sharing. Link contents get the base bundle, photo contents get
 * the base bundle plus their photo URLs, and video or any other content gives null.
 * createShareParameters picks the case by content type and leaves the shared fields to
 * createBaseParameters.
 */
package app.util

import android.os.Bundle
import app.model.ShareContent
import app.model.ShareLinkContent
import app.model.SharePhotoContent
import app.model.ShareVideoContent
import app.share.story.ShareInternalUtils
import com.facebook.internal.Utility
import java.util.UUID

// Moved out of AppUtils.kt unchanged: these need the app.model share classes (ShareContent, ShareLinkContent,
// ShareInternalUtils), which are not in the build yet.
fun AppUtils.Companion.createShareParameters(callId: UUID, shareContent: ShareContent<*, *>, shouldFailOnDataError: Boolean): Bundle? {
    return when (shareContent) {
        is ShareLinkContent -> createBaseParameters(shareContent, shouldFailOnDataError)
        is SharePhotoContent -> {
            val photoUrls = ShareInternalUtils.getPhotoUrls(shareContent, callId)
            // A null URL list becomes empty, so the PHOTOS key is still put, holding an empty
            // list.
            val urls = photoUrls ?: emptyList()
            val params = createBaseParameters(shareContent, shouldFailOnDataError)
            params.putStringArrayList("com.facebook.platform.extra.PHOTOS", ArrayList(urls))
            params
        }
        is ShareVideoContent -> null
        else -> null
    }
}

fun AppUtils.Companion.createBaseParameters(content: ShareContent<*, *>, dataErrorsFatal: Boolean): Bundle {
    val params = Bundle()
    Utility.putUri(params, "com.facebook.platform.extra.LINK", content.contentUrl)
    Utility.putNonEmptyString(params, "com.facebook.platform.extra.PLACE", content.placeId)
    Utility.putNonEmptyString(params, "com.facebook.platform.extra.REF", content.ref)
    // This flag is put unconditionally, so every bundle carries it even when the other fields are
    // absent.
    params.putBoolean("com.facebook.platform.extra.DATA_FAILURES_FATAL", dataErrorsFatal)
    val peopleIds = content.peopleIds
    // Friends are put only when at least one id exists; a null or empty list leaves the key out.
    if (!peopleIds.isNullOrEmpty()) {
        params.putStringArrayList("com.facebook.platform.extra.FRIENDS", ArrayList(peopleIds))
    }
    return params
}
