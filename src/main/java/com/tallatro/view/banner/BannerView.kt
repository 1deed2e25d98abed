/*
 * Turns a ViewPager2 inside this frame into a banner that turns its own pages. A Runnable reposts
 * itself every loopTime and moves one page ahead through the currentItem setter, which animates
 * with a ValueAnimator that drives the pager's fake drag. Attach, touch release, data changes and
 * start post that Runnable, while detach, touch down, stop and register remove it. In
 * infinite-loop mode the page callback waits for the pager to come to rest and, if it stopped on
 * the first or last adapter position, jumps without animation to the matching inner position.
 * Touch interception only decides whether the parent may take the gesture.
 */
package com.tallatro.view.banner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import banner.BannerAdapter
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.lifecycle.ViewLifecycleHost
import util.PositionUtils
import java.lang.ref.WeakReference
import kotlin.math.abs

class BannerView<T, BA : BannerAdapter<T, *>>(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), ViewLifecycleHost {

    /**
     * 底层ViewPager2
     */
    private val viewPager: ViewPager2 = ViewPager2(context, attrs)

    /**
     * This is null until setAdapter is called, and until then itemCount and realCount both read 0.
     */
    private var adapter: BA? = null

    /**
     * 插值器
     */
    private val interpolator = AccelerateDecelerateInterpolator()

    /**
     * 是否拦截点击事件，默认true
     */
    var intercept = true

    /**
     * 触发滑动事件的最小距离
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop / 2

    /**
     * 页面的padding
     */
    private var pagePadding = 0

    /**
     * 取消拦截点击事件了
     */
    private var intercepted = false
    /**
     * This is where the current gesture went down. Each move is measured from here against half
     * the system touch slop.
     */
    private var downX = 0f
    private var downY = 0f

    /**
     * Holds the last animator started by animateToItem, so that stop and register can cancel it
     * while it runs.
     */
    private var scrollAnimator: ValueAnimator? = null

    /**
     * A composite is used so that a MarginPageTransformer from XML can be added after it has been
     * set on the pager in init.
     */
    private val pageTransformer = CompositePageTransformer()

    private val pageChangeListener = PageChangeListener()

    private val autoScrollTask = AutoScrollTask()

    /**
     * The delay in milliseconds between automatic page turns, which styled attribute index 2 can
     * override.
     */
    var loopTime: Long = 4000L
    /**
     * Gates startAutoScroll, stopAutoScroll and the task itself.
     */
    private var autoPlay = true
    private var infiniteLoop = true
    /**
     * The adapter position shown first after setAdapter: 1 with infinite loop and 0 without it.
     */
    private var startItem = 1

    /**
     * Starts or stops rotation when the adapter reports a full change, since one item or none
     * leaves nothing to turn. Only onChanged is overridden, so range notifications do not reach
     * this.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            if (itemCount <= 1) {
                stopAutoScroll()
            } else {
                startAutoScroll()
            }
        }
    }

    companion object {
        /**
         * The adapter position of the first page. In infinite mode, coming to rest on it triggers
         * a jump to realCount.
         */
        const val BASE_INDEX = 0
    }

    /**
     * 获取底层ViewPager2
     */
    fun getViewPager2(): ViewPager2 = viewPager

    /**
     * 如果无限循环，获取当前索引
     */
    var currentItem: Int
        get() = viewPager.currentItem
        set(value) = scrollToItem(value, true)

    /**
     * 如果无限循环，返回适配器的数量
     */
    val itemCount: Int
        get() = adapter?.itemCount ?: 0

    /**
     * 获取轮播数量
     */
    val realCount: Int
        get() = adapter?.getDataCount() ?: 0

    /**
     * The pager fills this frame. Styled attributes are read by index: 2 is the loop time, 0
     * autoplay, 1 infinite loop, 4 page padding and 3 page margin. Padding and margin are applied
     * only when they are positive.
     */
    init {
        viewPager.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        viewPager.offscreenPageLimit = 2
        viewPager.registerOnPageChangeCallback(pageChangeListener)
        viewPager.setPageTransformer(pageTransformer)
        addView(viewPager)

        context.obtainStyledAttributes(attrs, R.styleable.BannerView).apply {
            loopTime = getInt(2, 4000).toLong()
            autoPlay = getBoolean(0, true)
            infiniteLoop = getBoolean(1, true)
            if (hasValue(4)) {
                pagePadding = getDimensionPixelSize(4, -1)
                if (pagePadding > 0) {
                    setRecyclerViewPadding(pagePadding)
                }
            }
            if (hasValue(3)) {
                val pageMargin = getDimensionPixelSize(3, -1)
                if (pageMargin > 0) {
                    pageTransformer.addTransformer(MarginPageTransformer(pageMargin))
                }
            }
            recycle()
        }

        // Autoplay is turned off whenever looping is off, whatever the XML says.
        if (!infiniteLoop) autoPlay = false
        // 当无限循环时，从第二项开始，否则从第一项开始
        startItem = if (infiniteLoop) BASE_INDEX + 1 else BASE_INDEX
    }

    /**
     * 滑动至任意项
     */
    private fun animateToItem(position: Int) {
        // This is the number of pixels to drag: one page is the width less the padding on both
        // sides, times the number of pages to move. Example: with a width of 1080 and a padding of
        // 60, moving from 3 to 4 gives 960; moving back gives a negative distance.
        val distance = ((width - pagePadding * 2) * (position - currentItem))
        // 上一次动画回调时已拖动到的位置
        var evaluator = 0
        // Animates a running total from 0 to distance. Each update passes only the step since the
        // previous update to fakeDragBy, negated because content dragged toward lower coordinates
        // advances to later pages.
        val valueAnimator = ValueAnimator.ofInt(0, distance)
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Int
            getViewPager2().fakeDragBy(-(value - evaluator).toFloat())
            evaluator = value
        }
        // The fake drag begins before the first fakeDragBy and ends with the animation, so the
        // pager snaps to the nearest page. A cancel also runs onAnimationEnd, so a cancelled
        // animation still ends the drag.
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator) {
                getViewPager2().beginFakeDrag()
            }

            override fun onAnimationEnd(animator: Animator) {
                getViewPager2().endFakeDrag()
            }
        })
        valueAnimator.interpolator = interpolator
        valueAnimator.duration = 650L
        scrollAnimator = valueAnimator
        valueAnimator.start()
    }

    /**
     * Resumes rotation, and the first turn comes one loopTime later.
     */
    override fun start() {
        startAutoScroll()
    }

    /**
     * Cancels any animated scroll that is still running (which also ends its fake drag) before
     * halting the timer.
     */
    override fun stop() {
        val scrollAnimator = scrollAnimator
        if (scrollAnimator != null && scrollAnimator.isRunning) {
            scrollAnimator.cancel()
        }

        stopAutoScroll()
    }

    /**
     * Cancels a running scroll animation, detaches the page callback and stops the timer. After
     * this, coming to rest on an edge page no longer triggers the loop jump.
     */
    override fun register(owner: LifecycleOwner) {
        val scrollAnimator = scrollAnimator
        if (scrollAnimator != null && scrollAnimator.isRunning) {
            scrollAnimator.cancel()
        }
        viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        stopAutoScroll()
    }

    /**
     * 把[ev]分发给子view，返回消费否
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // While the pager ignores touches, touches do not pause rotation.
        if (!viewPager.isUserInputEnabled) {
            return super.dispatchTouchEvent(ev)
        }
        // The timer is paused for the length of a touch so that no page turns under the finger.
        // Up, cancel or outside restarts the full loopTime delay.
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> stopAutoScroll()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> startAutoScroll()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 滚动到指定下标
     * @param item 指定的下标
     * @param smoothScroll 是否有滚动动画
     */
    fun scrollToItem(item: Int, smoothScroll: Boolean) {
        // Smooth scrolls go through animateToItem's fake drag instead of setCurrentItem's own
        // animation. Exceptions from either path are printed and not rethrown.
        try {
            if (smoothScroll) {
                animateToItem(item)
            } else {
                viewPager.setCurrentItem(item, smoothScroll)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 开始自动滚动
     */
    fun startAutoScroll() {
        // Removing the task first keeps at most one pending, so repeated calls from attach, touch
        // release and data changes do not stack turns.
        if (autoPlay) {
            stopAutoScroll()
            postDelayed(autoScrollTask, loopTime)
        }
    }

    /**
     * 停止自动滚动
     */
    fun stopAutoScroll() {
        // Does nothing when autoplay is off; in that case startAutoScroll never posts the task.
        if (autoPlay) {
            this.removeCallbacks(autoScrollTask)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }

    /**
     * This never decides interception itself and leaves the return value to FrameLayout; it only
     * tells the parent whether it may take the gesture. Example for a horizontal pager: a move of
     * dx 20, dy 5 beyond the slop keeps the parent blocked, while dx 5, dy 20 releases it so a
     * vertical parent can scroll.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!viewPager.isUserInputEnabled || !intercept) {
            return super.onInterceptTouchEvent(ev)
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // The parent is blocked from the start of the gesture until the moves show its
                // direction.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x
                val moveY = ev.y
                val disX = abs(moveX - downX)
                val disY = abs(moveY - downY)
                intercepted = if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    if (disX > touchSlop && disX > disY) {
                        true
                    } else false
                } else {
                    if (disY > touchSlop && disY > disX) {
                        true
                    } else false
                }
                parent.requestDisallowInterceptTouchEvent(intercepted)
            }
            // Up or cancel releases the block so that it does not carry into the next gesture.
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
            MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
        }

        return super.onInterceptTouchEvent(ev)
    }

    /**
     * 设置适配器
     */
    fun setAdapter(adapter: BA) {
        // loopOffset is zeroed before the adapter is attached, and the observer is registered
        // first, so later full changes control rotation. The pager then jumps without animation to
        // startItem.
        this.adapter = adapter
        if (!infiniteLoop) {
            adapter.loopOffset = 0
        }
        adapter.registerAdapterDataObserver(dataObserver)
        viewPager.adapter = adapter
        scrollToItem(startItem, false)
    }

    /**
     * 设置RecyclerView的Padding
     */
    fun setRecyclerViewPadding(recyclerViewPadding: Int) {
        // The pager's first child is its internal RecyclerView. Padding goes on it along the
        // scroll axis, and clipToPadding off lets neighbouring pages show inside that padding.
        val recyclerView = viewPager.getChildAt(0)
        recyclerView as RecyclerView
        if (viewPager.orientation == ViewPager2.ORIENTATION_VERTICAL) {
            recyclerView.setPadding(viewPager.paddingLeft, recyclerViewPadding, viewPager.paddingRight, recyclerViewPadding)
        } else {
            recyclerView.setPadding(recyclerViewPadding, viewPager.paddingTop, recyclerViewPadding, viewPager.paddingBottom)
        }
        recyclerView.clipToPadding = false
    }

    /**
     * Carries out the infinite-loop jump. It records a page selected while dragging or settling
     * and, once the pager is idle, jumps without animation from 0 to realCount or from the last
     * position to 1. Example: with itemCount 5 and realCount 3, resting on 0 jumps to 3 and
     * resting on 4 jumps to 1.
     */
    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {

        /**
         * This is true between a drag or settle starting and the pager becoming idle, and that
         * includes animateToItem's fake drag.
         */
        private var dragging = false
        private var selectedPage = RecyclerView.NO_POSITION

        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING,
                ViewPager2.SCROLL_STATE_SETTLING -> {
                    dragging = true
                }
                ViewPager2.SCROLL_STATE_IDLE -> {
                    dragging = false
                    if (selectedPage != RecyclerView.NO_POSITION) {
                        if (infiniteLoop) {
                            if (selectedPage == BASE_INDEX) {
                                scrollToItem(realCount, false)
                            } else if (selectedPage == itemCount - 1) {
                                scrollToItem(BASE_INDEX + 1, false)
                            }
                        }
                    }
                }
            }
            BASE_INDEX
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val nextPosition = PositionUtils.getRealPosition(infiniteLoop, position, realCount)
            if (nextPosition == currentItem - 1) {
            }
        }

        /**
         * Only selections made while dragging or settling are recorded for the jump check.
         */
        override fun onPageSelected(selectedPosition: Int) {
            if (dragging) {
                selectedPage = selectedPosition
                realCount
            }
        }
    }

    /**
     * 自动滚动任务
     */
    private inner class AutoScrollTask : Runnable {
        /**
         * Each run moves one page ahead and reposts itself, so rotation continues until
         * removeCallbacks is called. A cleared reference, autoplay being off or an empty adapter
         * ends the chain.
         */
        private val bannerRef: WeakReference<BannerView<T, BA>>

        init {
            bannerRef = WeakReference(this@BannerView)
        }

        override fun run() {
            val banner = bannerRef.get()
            if (banner != null) {
                if (banner.autoPlay) {
                    val count = banner.itemCount
                    if (count == 0) {
                        return
                    }
                    // The next position wraps by modulo: with itemCount 5 at position 4, next is
                    // 0, and setting currentItem animates the move.
                    val next = (banner.currentItem + 1) % count
                    banner.currentItem = next
                    banner.postDelayed(banner.autoScrollTask, banner.loopTime)
                }
            }
        }
    }
}
