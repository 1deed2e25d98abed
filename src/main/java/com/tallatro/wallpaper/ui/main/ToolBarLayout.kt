/*
 * Builds a toolbar widget by inflating layout_tool_bar, checking that its required views exist,
 * and reading two styled attributes, one of which decides whether the icon view (vipIV) animates.
 * It must be registered as an observer on a lifecycle. ON_CREATE builds a three-step wobble on
 * that icon, then ON_START, ON_RESUME, ON_PAUSE and ON_DESTROY start, resume, pause and cancel it.
 * ON_RESUME also shows or hides the coin action container. Callers set the balance text through
 * setCoinsBalance and the guide subtitle through coinGuideVisible.
 */
package com.tallatro.wallpaper.ui.main

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.binding.LinearItemBinding
import app.clicklisteners.ClickHandler
import app.clicklisteners.VipClickListener
import app.core.AppSetupHelper
import app.dispatch.show
import app.main.ToolBarAnimationListener
import androidx.viewbinding.ViewBindings
import cool.wallpapers.themes.widget.icon.background.pack.R.styleable
import cool.wallpapers.themes.widget.icon.background.pack.R

class ToolBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), LifecycleEventObserver {
    val binding: LinearItemBinding
    private val icon: AppCompatImageView
    private val label: AppCompatTextView
    private val container: FrameLayout
    private val subtitle: AppCompatTextView
    var page = "main"
    val interpolator = LinearInterpolator()
    val animatorSet = AnimatorSet()
    var mode: Int
    private var animateEnabled: Boolean
    /**
     * Setting true makes the guide subtitle VISIBLE, and false makes it GONE, so a hidden subtitle
     * leaves no gap in the layout.
     */
    var coinGuideVisible: Boolean = false
        set(value) {
            field = value
            subtitle.visibility = if (coinGuideVisible) View.VISIBLE else View.GONE
        }
    var activity: Activity? = null
    var offset: Int

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so the inflated root
     * is this layout's single child; each required id is looked up, and a missing one throws
     * NullPointerException naming the resource.
     */
    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_tool_bar, this, false)
        addView(view)
        // The results for coinIV and redDotView are discarded; those lookups only make sure the
        // views exist.
        val id = R.id.coinIV
        ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val id1 = R.id.coinsBalanceTV
        label = ViewBindings.findChildViewById<AppCompatTextView>(view, id1)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id1))
        val id2 = R.id.flCoinAction
        container = ViewBindings.findChildViewById<FrameLayout>(view, id2)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id2))
        val id3 = R.id.redDotView
        ViewBindings.findChildViewById<AppCompatImageView>(view, id3)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id3))
        val id4 = R.id.tvCoinGuide
        subtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id4)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id4))
        val id5 = R.id.vipIV
        icon = ViewBindings.findChildViewById<AppCompatImageView>(view, id5)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id5))
        // The root is cast to LinearLayout, so layout_tool_bar must have a LinearLayout root or
        // this throws ClassCastException.
        binding = LinearItemBinding(
            view as LinearLayout, label, container, subtitle, icon
        )

        mode = -1

        // Attributes are read by raw index: 0 is the animation switch, defaulting to false, and 1
        // is mode, defaulting to -1; recycle must come after both reads.
        val typeArray = context.obtainStyledAttributes(attrs, styleable.ToolBarLayout)

        animateEnabled = typeArray.getBoolean(0, false)
        mode = typeArray.getInt(1, -1)

        typeArray.recycle()

        offset = 0
        // The icon, the container and the subtitle get click listeners built from this layout and
        // a number; the container and the subtitle share the number 22.
        icon.setOnClickListener(VipClickListener(this, 25))
        container.setOnClickListener(ClickHandler(this, 22))
        subtitle.setOnClickListener(ClickHandler(this, 22))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                icon.apply {
                    // These returns leave onStateChanged entirely, not just apply, so if animation
                    // is disabled or the icon is not VISIBLE at ON_CREATE, no animators are added
                    // to the set.
                    if (!animateEnabled) return
                    if (visibility != View.VISIBLE) return
                    // The first step lifts the icon from 5 px below its place to 15 px above it
                    // over 500 ms.
                    val objectAnimator = ObjectAnimator.ofFloat(
                        this,
                        "translationY",
                        5f, 0f, -5f, -9f, -15f
                    ).apply {
                        duration = 500
                        repeatMode = ValueAnimator.RESTART
                        interpolator = this@ToolBarLayout.interpolator
                    }
                    // The second step rocks the icon through -8, 8, -4 and 4 degrees back to 0
                    // over 1000 ms.
                    val animator1 = ObjectAnimator.ofFloat(
                        this,
                        "rotation",
                        0f, -8f, 8f, -4f, 4f, 0f
                    ).apply {
                        duration = 1000
                        repeatMode = ValueAnimator.RESTART
                        interpolator = this@ToolBarLayout.interpolator
                    }
                    // The third step mirrors the first, bringing the icon from -15 back to 5, so
                    // one full cycle lasts 2000 ms.
                    val animator2 = ObjectAnimator.ofFloat(
                        this,
                        "translationY",
                        -15f, -9f, -5f, 0f, 5f
                    ).apply {
                        duration = 500
                        repeatMode = ValueAnimator.RESTART
                        interpolator = this@ToolBarLayout.interpolator
                    }

                    animatorSet.setTarget(this)
                    // Playback begins 3000 ms after start(), and the three steps then run one
                    // after another.
                    animatorSet.startDelay = 3000L
                    animatorSet.playSequentially(
                        objectAnimator,
                        animator1,
                        animator2
                    )

                    animatorSet.addListener(ToolBarAnimationListener(this@ToolBarLayout))
                }
            }
            Lifecycle.Event.ON_START -> {
                if (animateEnabled) {
                    // start() replays the set from its beginning, so every ON_START waits the 3000
                    // ms delay again.
                    animatorSet.start()
                }
            }
            Lifecycle.Event.ON_RESUME -> {
                if (animateEnabled) {
                    animatorSet.resume()
                }
                // The flag is checked on every resume, so the container follows it when the screen
                // returns: GONE when the flag is true, otherwise show().
                if (AppSetupHelper.getRemoveAdsFlag()) {
                    container.setVisibility(View.GONE)
                } else {
                    container.show()
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                if (animateEnabled) {
                    animatorSet.pause()
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                if (animateEnabled) {
                    // Cancelling ends any running or paused playback when the lifecycle is
                    // destroyed.
                    animatorSet.cancel()
                }
            }
            else -> {}
        }
    }

    /**
     * Writes the balance as plain decimal text with no grouping, for example 1250 shows as "1250".
     */
    fun setCoinsBalance(balance: Int) {
        label.text = balance.toString()
    }

}
