/*
 * Copies a fixed value and public flag onto whichever UserSns it is invoked with.
 */
package ui.userprofile

import com.tallatro.wallpaper.data.model.user.UserSns

internal class SnsSetter(private val value: String, private val publicFlag: Int) :
    Function1<UserSns, Unit> {

    override fun invoke(sns: UserSns) {
        sns.value = value
        sns.isPublic = publicFlag
    }
}
