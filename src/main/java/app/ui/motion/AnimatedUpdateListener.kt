/*
 * Routes each animation frame by kind: 0 hands the animator to a function target, and any other
 * kind treats target as a LuckyView.
 */
package app.ui.motion

import android.animation.ValueAnimator
import com.tallatro.wallpaper.ui.coins.lucky.view.LuckyView

/**
 * 通用动画更新监听器，统一处理两类更新：
 * 1) 以 ValueAnimator 为参数的函数回调
 * 2) LuckyView 的旋转动画更新
 */
class AnimatedUpdateListener(
    private val target: Any,
    private val kind: Int
) : android.animation.ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: android.animation.ValueAnimator) {
        when (kind) {
            0 -> {
                (target as (ValueAnimator) -> Unit)
                    .invoke(animation)
            }

            else -> {
                // The animator must produce Ints here; a mismatched target or value type throws
                // ClassCastException.
                val view = target as LuckyView

                // 将角度归一化到 [0, 360)
                view.setRotate(animation.animatedValue as Int)
                view.postInvalidateOnAnimation()
            }
        }
    }

}
