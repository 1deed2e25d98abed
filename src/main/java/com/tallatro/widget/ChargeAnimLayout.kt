/*
 * Stacks up to three full-size layers for a charging animation: a background (either a plain color
 * or a created view), a ChargeView and a NumView. setData updates these layers in place, reusing
 * existing child views where it can and releasing the ones it replaces. The running flag records
 * whether animation is wanted, and attaching, resumeAnimations and setData each start the layers
 * only while it is true. When the sequence finishes, endChargeAnimation either restarts everything
 * in preview mode or fades the layout out.
 */
package com.tallatro.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tallatro.charge.data.model.ChargeResource
import com.tallatro.charge.data.model.createView
import app.lifecycle2.ManagedComponent

open class ChargeAnimLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_STATE = 0
        /**
         * Called from the children's endAction lambdas. In preview mode the sequence loops by
         * restarting every layer; otherwise alpha is animated to 0 over 1500 ms, with
         * ChargeEndRunnable as the end action.
         */
        private fun endChargeAnimation(view: ChargeAnimLayout) {
            if (view.preview) {
                view.startAnimations()
            } else {
                view.animate().withEndAction(ChargeEndRunnable(view, 16)).alpha(0F)
                    .setDuration(1500L)
            }
        }
    }


    /**
     * Holds the last applied resource; setData skips a resource equal to it by ==, so repeated
     * calls with an equal resource do nothing.
     */
    private var resource: ChargeResource? = null

    @Suppress("LeakingThis")
    private var backgroundView: View? = null

    @Suppress("LeakingThis")
    private var chargeView: ChargeView? = null

    @Suppress("LeakingThis")
    private var numView: NumView? = null
    /**
     * Records whether animation is requested, separately from window attachment, so a detach
     * followed by a reattach resumes only if it is still true.
     */
    private var running: Boolean = false
    var preview: Boolean = false
    var endAction: (() -> Unit)? = null
    /**
     * Passed to createView when the background view is built.
     */
    var viewScale: Float = 1.0f


    fun startAnimations() {
        (backgroundView as? ManagedComponent<*>)?.start()
        chargeView?.start()
        numView?.start()
    }

    fun stopAnimations() {
        (backgroundView as? ManagedComponent<*>)?.stop()
        chargeView?.stop()
        numView?.stop()
    }

    /**
     * Children are detached before each layer is released, while the fields keep their references.
     */
    open fun releaseAnimations() {
        removeAllViews()
        (backgroundView as? ManagedComponent<*>)?.release()
        chargeView?.release()
        numView?.release()
    }

    /**
     * Only ManagedComponent views are released; the view is removed only if this layout is its
     * parent, and null does nothing.
     */
    private fun removeAndRelease(view: View?) {
        when (view) {
            is ManagedComponent<*> -> view.release()
        }
        if (view?.parent == this) {
            removeView(view)
        }
    }

    fun resumeAnimations() {
        // The guard stops a second resume from restarting the animations; the childCount check
        // skips starting when setData has not added any layer yet.
        if (running) return
        running = true
        if (childCount > 0) {
            startAnimations()
        }
    }

    fun pauseAnimations() {
        running = false
        stopAnimations()
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onDetachedFromWindow stops the layers without clearing running, so reattaching restarts
        // them here.
        if (running) {
            startAnimations()
        }
    }

    final override fun onDetachedFromWindow() {
        stopAnimations()
        return super.onDetachedFromWindow()
    }

    fun setData(resource: ChargeResource) {
        if (resource == this.resource) return
        this.resource = resource

        var hasBg = false
        // A background color replaces any background view: the old view is released and dropped,
        // and only the color remains.
        when (val bgColor = resource.bgContent.bgColor) {
            null -> {}
            else -> {
                hasBg = true
                setBackgroundColor(bgColor)
                removeAndRelease(backgroundView)
                backgroundView = null
            }
        }
        if (!hasBg) {
            // createView receives the current background view and may return that same view for
            // reuse; only when a different view comes back is the old one released and the new one
            // added at full size.
            resource.bgContent.createView(context, backgroundView, viewScale).let { view ->
                if (view != this.backgroundView) {
                    removeAndRelease(backgroundView)
                    addView(view, createFullSizeParams())
                    backgroundView = view
                }
            }
        }

        val chargeUrl = resource.chargeAnimContent.chargeZip
        val ranges = resource.chargeAnimContent.chargeRanges
        // The charge layer exists only when both the zip URL and the ranges are present. An
        // existing ChargeView is reused, a preloaded composition is applied directly, and
        // otherwise the view loads from the URL together with the ranges.
        val newChargeView: ChargeView? = if (chargeUrl == null || ranges == null) null
        else (this.chargeView ?: ChargeView(context)).apply {
            val composition = resource.chargeComposition
            if (composition != null) {
                setComposition(composition)
                setChargeRanges(ranges)
            } else {
                setData(chargeUrl to ranges)
            }
        }
        when (newChargeView) {
            null -> {
                removeAndRelease(this.chargeView)
                this.chargeView = null
            }
            else -> {
                // The end callback is reassigned on every call, including for a reused view.
                newChargeView.endAction = { endChargeAnimation(this) }
                if (newChargeView != this.chargeView) {
                    removeAndRelease(this.chargeView)
                    addView(newChargeView, createFullSizeParams())
                    this.chargeView = newChargeView
                }
            }
        }
        val batteryUrl = resource.chargeAnimContent.numZip
        val newNumView: NumView? = if (batteryUrl == null) null
        else (this.numView ?: NumView(context)).apply {
            val composition = resource.numComposition
            if (composition != null) {
                setComposition(composition)
            } else {
                setData(batteryUrl)
            }
        }
        when (newNumView) {
            null -> {
                removeAndRelease(this.numView)
                this.numView = null
            }
            else -> {
                // Preview mode is passed down so the number animation shows a full battery instead
                // of reading the real level.
                newNumView.preview = preview
                // Without a charge animation, the end of the number animation finishes the whole sequence
                newNumView.endAction = {
                    if (newChargeView != null) {
                        newChargeView.ended = true
                    } else {
                        endChargeAnimation(this)
                    }
                }
                if (newNumView != this.numView) {
                    removeAndRelease(this.numView)
                    addView(newNumView, createFullSizeParams())
                    this.numView = newNumView
                }
            }
        }
        // Restarts all layers so that views added or replaced while running begin playing at once.
        if (running) {
            startAnimations()
        }
    }

    private fun createFullSizeParams(): LayoutParams {
        return LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

}
