/*
 * Applies each animation frame to one of three targets chosen by kind; the target must match its
 * kind or the cast throws.
 */
package app.ui.motion

import app.coins.CoinsCenterViewModel
import com.tallatro.wallpaper.ui.views.ScannerView

/**
 * 动画更新监听器：统一处理字符串回调、金币数字过渡与扫描线过渡的更新逻辑。
 * kind=0 字符串回调；kind=1 金币数字；其他 扫描线。
 */
class ScannerAnimationListener(
    private val target: Any,
    private val kind: Int
) : android.animation.ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: android.animation.ValueAnimator) {
        when (kind) {
            0 -> {
                // Kind 0 is what startValueAnimation uses to pass each integer as text.
                val label = target as (String) -> Unit
                label.invoke(animation.animatedValue.toString())
            }
            1 -> {
                val vm = target as CoinsCenterViewModel
                vm.mutableCoinBalanceLabel.value = animation.animatedValue.toString()
            }
            else -> {
                val view = target as ScannerView
                // This branch needs a float animator, since the value is cast to Float.
                view.offsetX = animation.animatedValue as Float
                view.postInvalidate()
            }
        }
    }
}
