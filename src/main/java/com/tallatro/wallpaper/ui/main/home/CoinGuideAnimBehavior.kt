/*
 * Hides and restores a text view inside a CoordinatorLayout as the user scrolls a nested scrolling
 * view, but only while the first-launcher red dot state is true. onStartNestedScroll accepts
 * vertical scrolls. onNestedScroll slides the view up out of its slot and fades it when content
 * moves one way, and brings it back when it moves the other way. The two listeners clear the
 * hiding and showing flags, so each direction runs one animation at a time.
 */
package com.tallatro.wallpaper.ui.main.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.main.RedDotState

class CoinGuideAnimBehavior(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<AppCompatTextView>(context, attrs) {
    private val animator = FastOutSlowInInterpolator()
    private val showListener = ShowListener()
    private val hideListener = HideListener()
    /**
     * Each flag is set before its animation starts and cleared by its listener on end or cancel,
     * so repeated scroll events in the same direction do not restart the animation.
     */
    private var hiding = false
    private var showing = false
    /**
     * Any RecyclerView sibling counts as a dependency, so the coordinator lays this child out
     * after that sibling.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: AppCompatTextView, dependency: View) =
        dependency is RecyclerView

    /**
     * This accepts only when axes equals the vertical flag exactly, so the nested scroll callbacks
     * arrive only for purely vertical scrolls.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppCompatTextView,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ) = axes == View.SCROLL_AXIS_VERTICAL

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppCompatTextView,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // A null or false value leaves the view untouched.
        val ifAll =
            RedDotState.instance.firstLauncherRedDotState.value == true
        if (!ifAll) return
        val layoutParams = child.layoutParams
        val margin =
            if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams.topMargin else 0
        // This is the distance needed to move the view fully above its slot; for example, a height
        // of 40 px and a top margin of 8 px give -48.
        val offset = -(child.height + margin).toFloat()
        when {
            // A positive dyConsumed means the target consumed a scroll toward later content, which
            // hides the view over 500 ms.
            dyConsumed > 0 -> {
                if (!hiding) {
                    hiding = true
                    ViewCompat.animate(child).apply {
                        translationY(offset)
                        alpha(0f)
                        setDuration(500L)
                        setInterpolator(this@CoinGuideAnimBehavior.animator)
                        setListener(hideListener)
                        start()
                    }
                }
            }
            // A negative dyConsumed restores the view's position and full opacity; zero does
            // nothing.
            dyConsumed < 0 -> {
                if (!showing) {
                    showing = true
                    ViewCompat.animate(child).apply {
                        translationY(0F)
                        alpha(1f)
                        setInterpolator(this@CoinGuideAnimBehavior.animator)
                        setListener(showListener)
                        setDuration(500L)
                        start()
                    }
                }
            }
        }
    }

    private inner class ShowListener : ViewPropertyAnimatorListener {
        override fun onAnimationStart(view: View) {
            showing = true
        }

        override fun onAnimationEnd(view: View) {
            showing = false
            view.visibility = View.VISIBLE
        }

        override fun onAnimationCancel(view: View) {
            showing = false
        }
    }

    private inner class HideListener : ViewPropertyAnimatorListener {
        override fun onAnimationStart(view: View) {
            hiding = true
        }

        override fun onAnimationEnd(view: View) {
            hiding = false
        }

        override fun onAnimationCancel(view: View) {
            hiding = false
            view.visibility = View.GONE
        }

    }
}
