/*
 * Used by refreshBirthday to write fixed text into simpleText; null profiles are skipped.
 */
package ui.userprofile

import com.tallatro.wallpaper.data.model.user.profile.NormalProfile

class SimpleTextSetterB(private val text: String) : (NormalProfile?) -> Unit{
    override fun invoke(profile: NormalProfile?) {
        profile?.simpleText = text
    }
}
