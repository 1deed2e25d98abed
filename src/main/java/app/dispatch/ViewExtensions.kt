package app.dispatch

import android.view.View

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout. */
fun View.hide() {
    visibility = View.GONE
}

fun View.visible() = show()

fun View.gone() = hide()

fun View.showView() = show()

fun View.hideView() = hide()

/** Takes the view away once its fade has run (see [animateFadeIn]). */
fun View.fadeIn() = hide()

/** Takes the view out of sight, keeping its place, as [ViewUtils.revealView] does. */
fun View.markSensitive() = ViewUtils.revealView(this)

/** Fades the view out after [delayMillis] ms, then runs [onEnd]; see [ViewUtils.fadeIn]. */
fun View.animateFadeIn(delayMillis: Long = 0L, duration: Long = 300L, onEnd: () -> Unit = {}) =
    ViewUtils.fadeIn(this, duration, delayMillis, onEnd)

/** Fades the view out over [duration] ms, then runs [onEnd]. */
fun View.showThenHideIfDestroyed(duration: Long = 300L, onEnd: () -> Unit = {}) =
    ViewUtils.fadeIn(this, duration, 0L, onEnd)

fun View.makeVisible() = show()

/** Takes the view out of sight, keeping its place. */
fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

/** Loads the image at [url] into this view; see [ViewUtils.load]. */
fun android.widget.ImageView.load(url: String?, onSuccess: () -> Unit = {}) = ViewUtils.load(this, url, onSuccess)
