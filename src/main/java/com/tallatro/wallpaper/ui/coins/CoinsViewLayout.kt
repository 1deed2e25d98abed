/*
 * Builds a coin balance chip: it inflates a row layout, shows the balance as text with an optional
 * coin drawable, and can show a red dot. Styled attributes are read once in init and decide the
 * drawable, text color, background, padding and margins. Callers set the balance directly or
 * animate a count-up with startAnimeBalance, and can read the shown value back through
 * currentCoin. A click anywhere on the layout calls coinLayoutClick.
 */
package com.tallatro.wallpaper.ui.coins

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.binding.ImageTextRowBinding
import cool.wallpapers.themes.widget.icon.background.pack.R.styleable
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.util2.DisplayUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoinsViewLayout @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet?,
) : FrameLayout(mContext, attrs) {

    companion object {
        const val DEFAULT_BALANCE = 0
    }

    /**
     * Read at click time, so it can be set or replaced after construction; while it is null,
     * clicks do nothing.
     */
    var coinLayoutClick: (() -> Unit)? = null
    private var coinDrawable: Drawable? = null

    /**
     * Inflates without attaching and then adds the view through addView, which makes the row this
     * layout's only child.
     */
    private val binding: ImageTextRowBinding = ImageTextRowBinding.bind(
        LayoutInflater.from(mContext).inflate(
            R.layout.layout_coins_view,
            this, false
        ).also(::addView)
    )

    init {
        val a =
            mContext.obtainStyledAttributes(attrs, styleable.CoinsViewLayout)

        // Attributes are read by index: 1 is the coin drawable, 0 the background, and 2 the text
        // color.
        coinDrawable = a.getDrawable(1)

        val backgroundDrawable =
            a.getDrawable(0)

        if (a.hasValue(2)) {
            binding.centerText.setTextColor(
                a.getColor(
                    2,
                    Color.WHITE
                )
            )
        }
        a.recycle()

        val padding = Rect()

        // Despite its name, this 32dp value becomes the left padding in both branches.
        val rightPadding = DisplayUtils.dpToPx(32f).toInt()
        val paddingBottom = 0
        val marginStart: Int
        val marginEnd: Int

        // Without a coin drawable, the text gets 8dp right padding and a 5dp start margin. With
        // one, it gets 2dp right padding and 8dp/6dp margins, and the drawable sits at the text's
        // right end.
        if (coinDrawable == null) {
            marginStart = DisplayUtils.dpToPx(5f).toInt()
            marginEnd = 0

            padding.set(
                rightPadding,
                marginEnd,
                DisplayUtils.dpToPx(8f).toInt(),
                paddingBottom
            )
        } else {
            marginStart = DisplayUtils.dpToPx(8f).toInt()
            marginEnd = DisplayUtils.dpToPx(6f).toInt()

            padding.set(
                rightPadding,
                0,
                DisplayUtils.dpToPx(2f).toInt(),
                paddingBottom
            )

            binding.centerText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                coinDrawable,
                null
            )
        }
        binding.centerText.setPadding(
            padding.left,
            padding.top,
            padding.right,
            padding.bottom
        )
        // The cast assumes the text view's parent is a FrameLayout, because LayoutParams here
        // resolves to FrameLayout.LayoutParams.
        val layoutParams = binding.centerText.layoutParams as LayoutParams


        layoutParams.marginStart = marginStart
        layoutParams.marginEnd = marginEnd


        // Assigning the params back makes the new margins take effect.
        binding.centerText.layoutParams = layoutParams

        backgroundDrawable?.let { background ->
            binding.centerText.background = background
        }
        setOnClickListener {
            coinLayoutClick?.invoke()
        }
    }

    val coinImageView: ImageView
        get() = binding.leftImage

    fun setBalanceNumber(number: Int) {
        binding.centerText.setText(number.toString())
    }

    fun setBalanceText(text: CharSequence) {
        binding.centerText.setText(text)
    }

    /**
     * Parses the shown text, so any non-integer text, such as text set through setBalanceText,
     * throws NumberFormatException.
     */
    val currentCoin: Int
        get() = binding.centerText.text.toString().toInt()

    fun setRedDotVisible(visible: Boolean) {
        // GONE removes the dot from layout entirely instead of leaving blank space.
        binding.rightImage.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Counts the text up from fromNum to fromNum + addNum after an optional delay, then calls
     * onComplete. For example, fromNum 100 with addNum 20 shows 100 through 120.
     */
    fun startAnimeBalance(
        scope: CoroutineScope,
        fromNum: Int,
        addNum: Int,
        startDelay: Long,
        onComplete: () -> Unit
    ) {
        scope.launch {
            // A zero or negative addNum skips both the delay and the animation and completes at
            // once.
            if (addNum <= 0) {
                onComplete()
                return@launch
            }
            val toNum = fromNum.plus(addNum)

            if (startDelay > 0) {
                // If the scope is cancelled during this delay, the animation never starts and
                // onComplete is not called.
                delay(startDelay)
            }
            val valueAnimator = ValueAnimator.ofInt(fromNum, toNum)
            valueAnimator.addUpdateListener { animation ->
                setBalanceNumber(animation.animatedValue as Int)
            }
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) = Unit

                // onComplete runs when the animator ends; the other three callbacks do nothing.
                override fun onAnimationEnd(animator: Animator) {
                    onComplete()
                }

                override fun onAnimationCancel(animator: Animator) = Unit

                override fun onAnimationRepeat(animator: Animator) = Unit
            })
            valueAnimator.start()
        }
    }
}
