package puzzle

import android.os.Handler
import android.os.Message
import com.tallatro.wallpaper.ui.puzzle.UpdateNativeAdControl

/** Message 14 of the control's handler: the native ad is shown again. */
class AdRefreshCallback(private val control: UpdateNativeAdControl<*>) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 14) return false
        control.loadAd()
        return true
    }
}
