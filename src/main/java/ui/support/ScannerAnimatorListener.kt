/*
 * When a scan run ends, restarts the scanner's scanAnimator after a pause of scanDuration while
 * stateFlags is at most repeatCount, then counts stateFlags up; from 0 with repeatCount 2, three
 * restarts follow.
 */
package ui.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.tallatro.wallpaper.ui.views.ScannerView

class ScannerAnimatorListener(private val scanner: ScannerView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
        if (scanner.stateFlags <= scanner.repeatCount) {
            scanner.scanAnimator?.run {
                startDelay = scanner.scanDuration.toLong()
                start()
            }
        }
        scanner.stateFlags++
    }
}
