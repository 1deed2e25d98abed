package ext

import android.view.View

/** Fades the view out after startDelay ms over duration ms, then hides it. */
fun View.animateView(startDelay: Long, duration: Long) {
    animate().alpha(0f).setStartDelay(startDelay).setDuration(duration).withEndAction {
        visibility = View.INVISIBLE
        alpha = 1f
    }.start()
}
