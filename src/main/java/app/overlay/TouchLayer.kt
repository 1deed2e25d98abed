/*
 * Contract for layers that claim touches, follow drags and resolve on release.
 */
package app.overlay

import android.view.MotionEvent

interface TouchLayer {
    fun hitTest(x: Float, y: Float): Boolean
    fun onScroll(e1: MotionEvent, e2: MotionEvent, dx: Float, dy: Float)
    fun reset()
    fun handleRelease(): Boolean
}
