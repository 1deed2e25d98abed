/*
 * Slides a floating action button right and fades it out when nested content scrolls down, and
 * brings it back when the content scrolls up, except while currentPage equals "category".
 * CoordinatorLayout first calls onStartNestedScroll, which accepts only a purely vertical scroll.
 * Each onNestedPreScroll then picks hideFab or showFab from the sign of dy. The showing and hiding
 * flags are updated by the two listeners and checked at the top of each method.
 */
package com.tallatro.wallpaper.ui.views

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class ScrollAnimFabBehavior : FloatingActionButton.Behavior() {
    var fab: FloatingActionButton? = null
    var showing: Boolean = false
    var hiding: Boolean = false

    val interpolator = FastOutSlowInInterpolator()

    var currentPage = "home"

    init {
        // Turns off the base behavior's own auto-hide, so only the scroll logic here hides the
        // button.
        isAutoHideEnabled = false
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // A dy of 0 does nothing, and nothing is written to consumed, so the scroll itself is
        // unaffected.
        if (currentPage != "category") {
            if (dy > 0)
                hideFab(child)
            else if (dy < 0) showFab(child)
        }
    }

    val showListener: ViewPropertyAnimatorListener =
        object : ViewPropertyAnimatorListener {
            override fun onAnimationEnd(view: View) {
                showing = false
            }

            override fun onAnimationStart(view: View) {
                // showing is cleared as soon as the animation starts, so showFab is blocked only
                // until this callback; a cancel sets the flag back to true.
                showing = false
                view.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(view: View) {
                showing = true
            }
        }

    val hideListener: ViewPropertyAnimatorListener =
        object : ViewPropertyAnimatorListener {
            override fun onAnimationEnd(view: View) {
                hiding = false
                // Making the button INVISIBLE after the fade keeps it from taking touches while
                // its layout space stays.
                view.visibility = View.INVISIBLE
            }

            override fun onAnimationStart(view: View) {
                hiding = false
            }

            override fun onAnimationCancel(view: View) {
                hiding = true
            }
        }

    fun showFab(button: FloatingActionButton) {
        if (showing) return
        showing = true

        ViewCompat.animate(button).apply {
            val view: View? = button
            if (view != null) {
                // view.animate() gives the view's own property animator; the translation is queued
                // on it alongside the alpha and timing set below.
                view.animate().translationX(0f)
            }
            alpha(1f)
            setInterpolator(interpolator)
            setListener(showListener)
            setDuration(500)
            start()
        }
    }

    fun hideFab(button: FloatingActionButton) {
        if (hiding) return

        val marginProperty = button.layoutParams
        // The shift is the width plus the right margin. A 168 px button with a 48 px margin moves
        // 216 px right; without margin params, only the width is used.
        val translationX = (
                button.width + if (marginProperty is ViewGroup.MarginLayoutParams)
                    marginProperty.rightMargin
                else 0
                ).toFloat()
        hiding = true
        ViewCompat.animate(button).apply {
            val view: View? = button
            if (view != null) {
                view.animate().translationX(translationX)
            }
            alpha(0f)
            setDuration(500)
            setInterpolator(interpolator)
            setListener(hideListener)
            start()
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // The equality check rejects a scroll that reports both axes at once.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }
}
