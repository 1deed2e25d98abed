package com.tallatro.wallpaper.ui.views

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import h0.r_2
import h0.w_2
import app.animation.b_2

/**
 * On the "category" page, nothing happens. Elsewhere, a positive dy hides the button, a negative
 * dy shows it, and zero leaves it alone.
 */
class ScrollAnimFabBehavior : FloatingActionButton.Behavior() {
    var fab: FloatingActionButton? = null
    var showing: Boolean = false
    var hiding: Boolean = false

    val interpolator = b_2()

    var currentPage = "home"

    init {
        // With auto-hide off, only this behavior's animations move the button.
        isAutoHideEnabled = false
    }

    override fun l(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        target: View,
        dy: Int
    ) {
        if (currentPage != "category") {
            if (dy > 0)
                hideFab(child)
            else if (dy < 0) showFab(child)
        }
    }

    val showListener: w_2 =
        object : w_2 {
            override fun a(view: View) {
                showing = false
            }

            override fun b(view: View) {
                showing = false
                view.visibility = View.VISIBLE
            }

            override fun c() {
                showing = true
            }
        }

    val hideListener: w_2 =
        object : w_2 {
            override fun a(view: View) {
                hiding = false
                view.visibility = View.GONE
            }

            override fun b(view: View) {
                hiding = false
            }

            override fun c() {
                hiding = true
            }
        }

    fun showFab(button: FloatingActionButton) {
        // showing and hiding drop repeated calls until a listener callback clears them.
        if (showing) return
        showing = true

        r_2.b(button).apply {
            val view: View? = a.get()
            if (view != null) {
                view.animate().translationX(0f)
            }
            a(1f)
            d(interpolator)
            e(showListener)
            c(500)
            h()
        }
    }

    fun hideFab(button: FloatingActionButton) {
        if (hiding) return

        val marginProperty = button.layoutParams
        // The button moves by its width plus its right margin. For example, a width of 56 plus a
        // margin of 16 gives 72, which puts it past the right edge.
        val translationX = (
                button.width + if (marginProperty is ViewGroup.MarginLayoutParams)
                    marginProperty.rightMargin
                else 0
                ).toFloat()
        hiding = true
        r_2.b(button).apply {
            val view: View? = a.get()
            if (view != null) {
                view.animate().translationX(translationX)
            }
            a(0f)
            c(500)
            d(interpolator)
            e(hideListener)
            h()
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
        // Uses == rather than a bit test, so a scroll that reports both axes is not tracked.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }
}
