/*
 * Two animation helpers: animateViewToPosition finds the view's untranslated on-screen center,
 * jumps it onto start and glides and spins it to end; startValueAnimation counts between two
 * integers on the main thread, passing each value as text to update and calling done when the
 * animator ends.
 */
package app.ui.motion

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 将视图从起始坐标平滑移动到目标坐标的动画实现。
 *
 * @param view         requiring animation 的视图
 * @param start        动画的起始屏幕坐标 (x, y)
 * @param end          动画的结束屏幕坐标 (x, y)
 * @param offsetX      起始坐标的水平偏移量
 * @param offsetY      起始坐标的垂直偏移量
 * @param duration     动画时长（毫秒）
 * @param onStart      动画开始时的回调
 * @param onEnd        动画结束后的回调
 */
fun animateViewToPosition(
    view: View,
    start: IntArray,
    end: IntArray,
    offsetX: Int = 0,
    offsetY: Int = 0,
    duration: Long = 600L,
    onStart: (() -> Unit)? = ResetViewAction(view),
    onEnd: (() -> Unit)? = ViewRevealAction(view)
) {
    // getLocationOnScreen includes translation, so translation is cleared first or the center
    // measured below would be off.
    view.setTranslationX(0f)
    view.setTranslationY(0f)

    val location = IntArray(2)
    view.getLocationOnScreen(location)
    location[0] += view.getWidth() / 2
    location[1] += view.getHeight() / 2

    // Example: center (500, 800), start (100, 200) and no offsets give translation (-400, -600);
    // an end of (300, 900) then animates it to (-200, 100).
    view.setTranslationX(start[0] - location[0] + offsetX.toFloat())
    view.setTranslationY(start[1] - location[1] + offsetY.toFloat())
    view.setRotation(0f)

    // ViewPropertyAnimator starts by itself after the 100 ms delay; 1080 degrees is three full
    // turns.
    view.animate()
        .translationX(end[0] - location[0].toFloat())
        .translationY(end[1] - location[1].toFloat())
        .rotation(1080f)
        .setInterpolator(DecelerateInterpolator())
        .withStartAction(onStart?.let { action -> Runnable { action() } })
        .setUpdateListener(null)
        .withEndAction(onEnd?.let { action -> Runnable { action() } })
        .setStartDelay(100L)
        .setDuration(duration)
}

fun startValueAnimation(
    scope: CoroutineScope,
    from: Int,
    to: Int,
    duration: Long,
    update: (String) -> Unit,
    done: () -> Unit
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.Main
    scope.launch(dispatcher) {
        // Equal bounds skip the animator, so update never runs and done runs at once.
        if (from == to) {
            done.invoke()
            return@launch
        }
        // A positive duration sets the animator's length; 0 keeps its default length.
        ValueAnimator.ofInt(from, to).apply {
            if (duration > 0) {
                setDuration(duration)
            }
            addUpdateListener(
                ScannerAnimationListener(update, 0)
            )
            addListener(AnimatorEndListener(done))
            start()
        }
    }

}
