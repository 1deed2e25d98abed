package interpolator

import android.animation.TimeInterpolator

/**
 * Eases the battery number from [start] to [end] (progress fractions): fast at first, slowing as it
 * nears the level. With no span it stays linear.
 */
class ProgressInterpolator(private val start: Float, private val end: Float) : TimeInterpolator {
    override fun getInterpolation(input: Float): Float {
        if (end <= start) return input
        return 1f - (1f - input) * (1f - input)
    }
}
