/*
 * Scales each ViewPager2 page about its center as it moves off the middle, and shifts it along the
 * pager's axis by a margin derived from that scale. It requires the page to sit in the pager's
 * RecyclerView and throws otherwise.
 */
package app.ui.motion

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * 缩放页面切换效果的实现类，用于在ViewPager2中实现页面的缩放动画效果。
 *
 * 该类实现了ViewPager2的PageTransformer接口，通过动态调整页面视图的缩放比例
 * 和平移位置来创建页面切换效果。主要功能包括：
 * - 根据滑动偏移量动态调整页面缩放比例
 * - 实现页面间的平滑过渡效果
 * - 支持水平和垂直方向的滑动效果
 *
 * 使用场景：
 * - 在ViewPager2中需要实现页面缩放效果时使用
 * - 适用于需要创建用户滑动页面时的视觉反馈
 *
 * @note 要求父容器必须是RecyclerView，祖父容器必须是ViewPager2，
 *       否则会抛出IllegalStateException异常
 */
class ZoomOutPageTransformer() : ViewPager2.PageTransformer {
    /**
     * 实现页面切换的核心方法，根据当前页面的偏移量动态调整其视觉效果。
     * 该方法通过缩放和平移变换来创建页面过渡效果。
     *
     * @param view 需要进行变换的页面视图
     * @param position 页面相对于中心位置的偏移量，值为0时表示页面在中心，
     *                负值表示在中心左侧，正值表示在中心右侧
     */
    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.getWidth()  // 获取页面宽度
        val pageHeight = view.getHeight()  // 获取页面高度

        // 根据偏移量线性计算缩放比例，偏移为0时为1，偏移为±1时为0.875
        val scaleFactor = abs(position) * (0.875f - 1) + 1
        // 计算垂直和水平方向的偏移量，用于保持缩放后的页面居中
        val vertMargin = pageHeight * (1 - scaleFactor) / 2
        val horizMargin = pageWidth * (1 - scaleFactor) / 2
        // 设置页面缩放的中心点为页面中央
        view.setPivotY(0.5f * pageHeight)
        view.setPivotX(0.5f * pageWidth)
        // 检查视图层级结构是否符合预期，必须是RecyclerView和ViewPager2
        val viewParent = view.getParent()
        val firstParent = viewParent.getParent()

        if (viewParent is RecyclerView && firstParent is ViewPager2) {
            // 当ViewPager2为水平方向时，设置X轴平移
            if ((firstParent as ViewPager2).getOrientation() == 0) {
                view.setTranslationX(
                    if (position < 0) {
                        // Example: width 1000, height 2000 and position -1 give scale 0.875,
                        // horizMargin 62.5 and vertMargin 125, so the translation is 62.5 - 62.5 =
                        // 0.
                        horizMargin - vertMargin / 2
                    } else {
                        -horizMargin + vertMargin / 2
                    }
                )
            } else {  // 垂直方向时，设置Y轴平移
                // The vertical branch reuses the same horizontal-minus-half-vertical expression
                // and applies it to Y.
                view.setTranslationY(
                    if (position < 0) {
                        horizMargin - vertMargin / 2
                    } else {
                        -horizMargin + vertMargin / 2
                    }
                )
            }
            // 应用缩放比例
            view.setScaleX(scaleFactor)
            // Scale is set in both orientations after the translation, and the pivot set above
            // keeps it centered.
            view.setScaleY(scaleFactor)
        } else {
            // 当视图层级不符合预期时，抛出异常
            throw IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.")
        }
    }
}
