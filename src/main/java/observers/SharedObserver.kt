package observers

import android.view.View
import androidx.lifecycle.Observer
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity

/** Mode 2: the designer screen's first-load flag shows or hides its progress bar. */
class SharedObserver(private val activity: DesignerActivity, private val mode: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        when (mode) {
            2 -> activity.getViewBinding().loadingProgress.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}
