/*
 * Joins the tag list with "/" through joinWithSeparator and stores it as simpleText of a non-null
 * profile.
 */
package ui.userprofile

import app.wallpaper.util.joinWithSeparator
import com.tallatro.wallpaper.data.model.user.profile.NormalProfile

class TagTextSetter(private val tags: ArrayList<String>) : (NormalProfile?) -> Unit {
    override fun invoke(profile: NormalProfile?) {
        profile?.simpleText = tags.joinWithSeparator("/")
    }
}
