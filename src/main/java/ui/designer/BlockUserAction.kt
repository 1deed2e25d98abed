/*
 * If the view model reports a network connection and user info is loaded, calls unfollowUser on
 * that user; otherwise does nothing.
 */
package ui.designer

import androidx.lifecycle.viewModelScope
import app.wallpaper.util.isNetworkConnectedFromApp
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity
import kotlinx.coroutines.launch

class BlockUserAction(private val activity: DesignerActivity) : () -> Unit {
    override fun invoke() {
        val a = activity
        val vm = a.viewModel
        if (vm.isNetworkConnectedFromApp()) {
            val userInfo = vm.userInfo.value
            if (userInfo != null) {
                vm.unfollowUser(userInfo)
            }
        }
    }
}
