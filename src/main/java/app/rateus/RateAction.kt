/*
 * Handles the rate event: mode 3 with the set-success page only stores a follow type for
 * onDestroyView; otherwise the store page opens.
 */
package app.rateus

import app.util2.SystemUtils

class RateAction(private val fragment: RateUsFragment) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        // 设置成功
        if (fragment.mode == 3 && fragment.isSetSuccessPage) {
            fragment.followType = "rate_follow_play"
        } else {
            SystemUtils.openStorePage(fragment.requireActivity(), "cool.wallpapers.themes.widget.icon.background.pack", null)
        }
    }
}
