package listener

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.tallatro.wallpaper.ui.main.MainActivity

/**
 * When one of the main screen's dialogs closes ("dialog_close_event"), the next dialog in line is
 * looked for.
 */
class DialogCloseResultListener(private val activity: MainActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        activity.viewModel.checkDialogsShowCondition(activity.applicationContext, activity.intent)
    }
}
