package com.tallatro.wallpaper.ui.coins.lucky

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleObserver
import app.listener2.ClickListener

/**
 * The spin button under the lucky wheel. spinState: 11 counting down, 12 spin after an ad,
 * 13 spinning, 14 free spin. A click hands the state of that moment to onSpinResult.
 */
class LuckySpinLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), LifecycleObserver {

    @JvmField
    var onSpinResult: ((Int) -> Unit)? = null

    @JvmField
    var spinResult: Int = DEFAULT_STATE

    var spinState: Int = DEFAULT_STATE
        set(value) {
            field = value
            spinResult = value
            // No click is taken while the wheel turns.
            isEnabled = value != 13
            alpha = if (value == 13 || value == 11) 0.6f else 1f
        }

    init {
        isClickable = true
        setOnClickListener(ClickListener(this, 7))
    }

    fun changeState(state: Int) {
        spinState = state
    }

    /** The spins of the day are used up until countDownEnd (ms): the button counts down. */
    fun showResult(countDownEnd: Long) {
        changeState(11)
    }

    fun setOnSpinClick(listener: (Int) -> Unit) {
        onSpinResult = listener
    }

    companion object {
        @JvmField
        val DEFAULT_STATE = 12
    }
}
