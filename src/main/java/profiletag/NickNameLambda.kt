/*
 * Answers whether the activity's current nickname passes NickNameValidator, reading it afresh on
 * each call.
 */
package profiletag

import nickname.NickNameValidator
import com.tallatro.wallpaper.ui.user.profile.edit.EditNickNameActivity

class NickNameLambda(private val activity: EditNickNameActivity): Function0<Boolean> {
    override fun invoke(): Boolean {
        return NickNameValidator.isValidNickName(activity.nickName)
    }
}
