/*
 * When an ad closes, shows the native ad slot again in the container, but only while the sheet is
 * added and resumed.
 */
package app.click

import android.view.ViewGroup
import ads.NativeAdSlot
import app.ads3.AdEventTracker

class FragmentBannerCallback(private val fragment: BaseBottomSheetFragment, private val loader: NativeAdSlot, private val container: ViewGroup): AdEventTracker() {

    override fun onAdClosed(oid: String) {
        if (fragment.isAdded && fragment.isResumed) {
            loader.show(fragment.viewLifecycleOwner.lifecycle, container)
        }
    }
}
