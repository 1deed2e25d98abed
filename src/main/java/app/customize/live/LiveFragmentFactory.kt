/*
 * Builds the page fragment for a position: 1 gives ChargeAnimFragment, and every other value gives
 * a ChildLiveFragment whose arguments hold the source tag and thumbnail URL. Both read the view
 * model's current values at call time.
 */
package app.customize.live

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.analytics.ActivityScopeUtils
import app.live.child.ChargeAnimFragment
import app.live.child.ChildLiveFragment
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity

class LiveFragmentFactory(
    private val activity: CustomizeLiveActivity,
) : Function1<Any?, Fragment> {
    override fun invoke(value: Any?): Fragment {
        // Any Number is accepted and truncated, so 1.7 selects the charge page; a non-number or
        // null throws.
        val position = (value as Number).toInt()
        if (position == 1) {
            val sourceTag = activity.customizeViewModel.sourceTag
            val thumbUrl = activity.customizeViewModel.thumbUrl
            return ChargeAnimFragment.newInstance(sourceTag, thumbUrl)
        }
        val sourceTag = activity.customizeViewModel.sourceTag
        val thumbUrl = activity.customizeViewModel.thumbUrl
        val args = Bundle().apply {
            ActivityScopeUtils.putSourceArg(this, sourceTag)
            putString("wallpaper_thumb_url", thumbUrl)
        }
        return ChildLiveFragment().apply { arguments = args }
    }
}
