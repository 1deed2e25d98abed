package profiletag

import app.provider.Providers
import com.tallatro.wallpaper.ui.user.profile.edit.EditNickNameActivity

class NickNameLambda(private val activity: EditNickNameActivity): Function0<Any> {
    /**
     * This reads activity.nickName on each call, not when the object is created.
     */
    override fun invoke(): Any {
        return Providers.provide(activity.nickName)
    }
}
