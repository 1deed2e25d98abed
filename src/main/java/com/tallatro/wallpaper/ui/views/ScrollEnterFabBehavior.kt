/*
 * Slides a FloatingActionButton down by its own height plus bottom margin and fades it out when a
 * nested scroll starts, then slides and fades it back when the scroll stops. It does neither while
 * currentPage equals "home". The scroll callbacks check the isHideAnimating and isShowAnimating
 * flags before starting a run, and the two animator listeners change those same flags. The hide
 * listener leaves the view INVISIBLE at the end, and the show listener makes it VISIBLE at the
 * start.
 */
package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

// Hides the FAB when a nested scroll starts and shows it again when the scroll stops,
// unless the current page is "home".
class ScrollEnterFabBehavior(context: Context?, attrs: AttributeSet?) :
    FloatingActionButton.Behavior(context, attrs) {

    /**
     * Checked before a hide run starts and set just before it, so a scroll start that arrives
     * while the flag is set starts no second hide.
     */
    private var isHideAnimating = false
    private var isShowAnimating = false

    private val interpolator = FastOutSlowInInterpolator()
    /**
     * Compared against the literal "home"; any other value turns on both animations, and it starts
     * as "home", so nothing moves until a caller changes it.
     */
    var currentPage = "home"

    init {
        // Switches off the base Behavior's own automatic hiding, leaving the button's visibility
        // to the animations in this class.
        isAutoHideEnabled = false
    }

    /**
     * Overrides the older three-argument callback with an empty body, so in this class only the
     * typed overload below reacts to the end of a scroll.
     */
    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: FloatingActionButton,
        target: View
    ) {
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: FloatingActionButton,
        directTargetChild: View, target: View, axes: Int, type: Int
    ): Boolean {
        if (currentPage != "home" && !isHideAnimating) {
            isHideAnimating = true
            val rootLayout = child
            // Slide distance, e.g. a 56 px tall button with a 16 px bottom margin moves down 72
            // px; layout params without margins add 0.
            val tabHeight = rootLayout.height + if (rootLayout.layoutParams is ViewGroup.MarginLayoutParams) {
                (rootLayout.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
            } else 0
            val disappear = tabHeight.toFloat()
            ViewCompat.animate(rootLayout)
                .translationY(disappear)
                .alpha(0.0f)
                .setDuration(500)
                .setInterpolator(interpolator)
                .setListener(hideListener)
                .start()
        }
        // Accepts the scroll only when axes is exactly vertical or exactly horizontal, so a value
        // with both bits set returns false; the hide animation above has already started either
        // way.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL || axes == ViewCompat.SCROLL_AXIS_HORIZONTAL
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: FloatingActionButton,
        target: View, type: Int
    ) {
        // Runs on every stop, whether or not a hide ran; translationY 0 and alpha 1 put the button
        // back where it rests.
        if (currentPage != "home" && !isShowAnimating) {
            isShowAnimating = true
            val rootLayout = child
            ViewCompat.animate(rootLayout)
                .translationY(0f)
                .alpha(1.0f)
                .setInterpolator(interpolator)
                .setListener(showListener)
                .setDuration(500)
                .start()
        }
    }

    /**
     * Keeps isShowAnimating in step with the run; b makes the view VISIBLE again after
     * hideListener set it INVISIBLE.
     */
    private val showListener = object : ViewPropertyAnimatorListener {
        override fun onAnimationStart(view: View) {
            isShowAnimating = false
            view.visibility = View.VISIBLE
        }
        override fun onAnimationEnd(view: View) {
            isShowAnimating = false
        }
        override fun onAnimationCancel(view: View) {
            isShowAnimating = true
        }
    }

    /**
     * a sets the view INVISIBLE, so it stays hidden until showListener.b runs.
     */
    private val hideListener = object : ViewPropertyAnimatorListener {
        override fun onAnimationStart(view: View) {
            isHideAnimating = false
        }

        // INVISIBLE rather than GONE keeps the button's layout space while it is hidden.
        override fun onAnimationEnd(view: View) {
            isHideAnimating = false
            view.visibility = View.INVISIBLE
        }

        override fun onAnimationCancel(view: View) {
            isHideAnimating = true
        }
    }
}
