/*
 * Stores only the Uri's path in a non-null photo's photoUrl; null photos are skipped.
 */
package ui.userprofile

import android.net.Uri
import com.tallatro.wallpaper.data.model.user.profile.ProfilePhoto

class PhotoUrlSetter(private val uri: Uri) : (ProfilePhoto?) -> Unit {
    override fun invoke(photo: ProfilePhoto?) {
        photo?.photoUrl = uri.path ?: ""
    }
}
