/*
 * Shows a corner badge whose children are inflated from a layout and bound by hand, switching
 * among a default, loading, ready and number state. setState decides which children are visible.
 * updateMarkNumber sets the badge text and picks the default or number state from the count, and
 * the two bridge-style methods recolor the text before calling it. Clicks on the inflated root
 * report the current state to onComerMakeClickListener, and playBounceAnimation animates
 * closeImage.
 */
package com.tallatro.wallpaper.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import compat.ColorUtils
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.ProgressItemBinding
import app.dispatch.hide
import app.dispatch.show
import app.util2.DisplayUtils

class ComerMarkLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * Receives the state that was current at the moment of the tap, one of the private constants
     * below.
     */
    var onComerMakeClickListener: ((state: Int) -> Unit)? = null
    private val binding: ProgressItemBinding

    private var state: Int = DEFAULT

    init {

        // Inflated without attaching, so the returned view is the layout's own root, which is then
        // added here as a child.
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_comer_mark, this, false).apply {
                addView(this)
            }

        // Fails the binding with the resource name of the view that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The cast assumes the layout root is a FrameLayout; each lookup below throws through
        // missingView when its ID is absent, naming the missing resource.
        val root = view as FrameLayout
        val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_comer_bg)
            ?: missingView(R.id.iv_comer_bg)
        val contentLogo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_content_logo)
            ?: missingView(R.id.iv_content_logo)
        val playImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_mark_state)
            ?: missingView(R.id.iv_mark_state)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading_bar)
            ?: missingView(R.id.loading_bar)
        val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_mark_number)
            ?: missingView(R.id.tv_mark_number)

        // The listener sits on the inflated root and reads state at click time, not when it is
        // registered.
        binding = ProgressItemBinding(root, root, iconImage, contentLogo, playImage, progressBar, titleText).apply {
            root.setOnClickListener {
                onComerMakeClickListener?.invoke(state)
            }
        }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ComerMarkLayout)
        val bgDrawable = typedArray.getDrawable(2)
        val contentDrawable = typedArray.getDrawable(4)
        val stateDrawable = typedArray.getDrawable(3)
        val width =
            typedArray.getDimensionPixelSize(1, defaultSize)
        val height =
            typedArray.getDimensionPixelSize(0, defaultSize)
        typedArray.recycle()

        binding.iconImage.background = bgDrawable
        binding.playImage.setImageDrawable(stateDrawable)
        binding.playImage.apply {
            // The width and height attributes, 30dp by default, size only the state image; the
            // cast requires that image's layout params to be FrameLayout.LayoutParams.
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                this.width = width
                this.height = height
            }
        }
        binding.closeImage.setImageDrawable(contentDrawable)

        // Starts in the default state, so the number, state image and spinner stay hidden until a
        // caller changes it.
        setState(DEFAULT)
    }

    fun updateMarkNumber(label: String, markNumber: Int) {
        val newState: Int
        val text: String
        // Zero or negative counts clear the text and return to default; 100 and above show 99+
        // without the label; otherwise the label and count are joined, so ("+", 7) shows +7 and
        // ("+", 150) shows 99+.
        if (markNumber <= 0) {
            newState = DEFAULT
            text = ""
        } else if (markNumber >= 100) {
            text = "99+"
            newState = NUMBER
        } else {
            text = "$label$markNumber"
            newState = NUMBER
        }
        binding.titleText.text = text
        setState(newState)
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun playBounceAnimation() {
        // Shrinks to 60% and back over 300 ms, then the rotation wobble runs; repeatCount 1 makes
        // it play twice, so the whole sequence lasts about 900 ms.
        val scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f, 0.6f, 0.8f, 1f)
        val scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f, 0.6f, 0.8f, 1f)
        val scaleAnimator =
            ObjectAnimator.ofPropertyValuesHolder(binding.closeImage, scaleXHolder, scaleYHolder)
        scaleAnimator.duration = 300

        val rotationAnimator = ObjectAnimator.ofFloat(
            binding.closeImage,
            "rotation",
            -15f, 15f, -5f, 5f, 0f
        ).apply {
            duration = 300
            repeatCount = 1
        }

        AnimatorSet().apply {
            setTarget(binding.closeImage)
            interpolator = LinearInterpolator()
            addListener(NoOpAnimatorListener())
            // before makes the two animations run one after the other, and the set's linear
            // interpolator applies to both.
            play(scaleAnimator).before(rotationAnimator)
        }.start()
    }

    /**
     * The state is stored first, so clicks report it even for a value no branch handles; such a
     * value leaves visibility unchanged.
     */
    fun setState(state: Int) {
        this.state = state
        when (state) {
            DEFAULT -> {
                binding.titleText.hide()
                binding.playImage.hide()
                binding.progressBar.hide()
                binding.iconImage.show()
                binding.closeImage.show()
            }

            LOADING -> {
                binding.titleText.hide()
                binding.playImage.hide()
                binding.iconImage.hide()
                binding.closeImage.hide()
                binding.progressBar.show()
            }

            READY -> {
                binding.progressBar.hide()
                binding.titleText.hide()
                binding.iconImage.show()
                binding.closeImage.show()
                binding.playImage.show()
            }

            NUMBER -> {
                binding.playImage.hide()
                binding.progressBar.hide()
                binding.iconImage.show()
                binding.closeImage.show()
                binding.titleText.show()
            }

        }
    }

    val currentState: Int
        get() = state

    /**
     * Applies the default bridge text color and background, then shows the count with a + prefix.
     */
    fun setDefaultStyleBridgeText(notReadCount: Int) {
        binding.titleText.setTextColor(
            ColorUtils.getColor(
                context,
                R.color.comer_bridge_text_color
            ),
        )
        binding.titleText.setBackgroundResource(R.drawable.bg_shape_corners_8_solid_f6aa39)
        updateMarkNumber("+", notReadCount)
    }

    companion object {
        private const val DEFAULT = 0
        private const val NUMBER = 2
        private const val READY = 4
        private const val LOADING = 8
        private val defaultSize = DisplayUtils.intDpToPx(30).toInt()
        /**
         * Does the same as setDefaultStyleBridgeText but with a caller-chosen color resource and a
         * different background; companion access lets it reach the private binding.
         */
        fun applyBridgeStyle(layout: ComerMarkLayout, notReadCount: Int, colorRes: Int) {
            layout.binding.titleText.setTextColor(
                ColorUtils.getColor(
                    layout.context,
                    colorRes
                ),
            )
            layout.binding.titleText.setBackgroundResource(R.drawable.bg_shape_cor_8_solid_white)
            layout.updateMarkNumber("+", notReadCount)
        }
    }

    /**
     * Every callback is empty, so adding this listener changes nothing about how the animation set
     * runs.
     */
    class NoOpAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}
        override fun onAnimationEnd(animator: Animator) {}
        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
    }

}
