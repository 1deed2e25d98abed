/*
 * Shows a couple wallpaper in list form: a thumbnail appears first while Glide loads the
 * lock-screen and wallpaper images. After both are marked loaded, an optional preview slides the
 * foreground up while fading it out, then fades it back in. setData clears the previous animator
 * and starts the loads, and the listeners given to addLoadListener receive this layout.
 * startAnimation and hideLoadingWhenReady act only when lockLoaded and wallLoaded are both true.
 * The built set is reused until the next setData, and it is started on attach and ended on detach.
 */
package com.tallatro.wallpaper.ui.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextClock
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.ProgressImageGridBinding
import extensions.addLoadListener
import ui.support.CoupleListAnimatorReset
import ui.support.CoupleListAnimatorRestarter
import ui.support.CoupleListHideAction
import ui.support.CoupleListShowAction

class CoupleWallpaperListLayout(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    /**
     * Consulted only by setData, when loading starts; from then on only hideLoadingWhenReady turns
     * the bar off.
     */
    var showLoading: Boolean = true
    /**
     * Only read here: these flags together gate hiding the bar and building the animator.
     */
    var lockLoaded: Boolean = false
    var wallLoaded: Boolean = false
    /**
     * Lets attach and hideLoadingWhenReady start the preview without a direct call.
     */
    var autoPlay: Boolean = false
    /**
     * Null until startAnimation builds it and again after setData, which forces a rebuild that
     * uses the latest height.
     */
    var animatorSet: AnimatorSet? = null
    /**
     * Restores the thumbnail view state on detach when set.
     */
    var showThumbWhenAnimDisabled = false
    val binding: ProgressImageGridBinding

    init {
        // The parent is passed only so the root gets matching layout params; attaching happens in
        // the addView call that follows.
        val layout = LayoutInflater.from(context).inflate(
            R.layout.couple_wallpaper_layout_list,
            this,
            false
        )
        addView(layout)
        // A missing child id throws here, inside the constructor.
        binding = bindViews(layout)
    }

    companion object {
        @JvmStatic
        fun hideLoadingWhenReady(layout: CoupleWallpaperListLayout) {
            // Waits for both flags; the bar then becomes GONE, and the preview starts if autoPlay
            // is set.
            if (layout.lockLoaded && layout.wallLoaded) {
                layout.binding.progressBar.isVisible = false
                if (layout.autoPlay) {
                    layout.startAnimation()
                }
            }
        }
    }

    //查找布局中的控件，缺少时抛出异常
    private fun bindViews(layout: View): ProgressImageGridBinding {
        // Before each lookup id is set to the view being searched for, so the thrown message names
        // the first view that is absent. If screenlockIV is missing, for example, the message
        // names screenlockIV. dateClock, homeIconsIV and timeClock are required but not passed to
        // the binding.
        var id = R.id.dateClock
        if (ViewBindings.findChildViewById<TextClock>(layout, R.id.dateClock) != null) {
            id = R.id.homeIconsIV
            if (ViewBindings.findChildViewById<AppCompatImageView>(layout, R.id.homeIconsIV) != null) {
                id = R.id.loadingBar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(layout, R.id.loadingBar)
                if (progressBar != null) {
                    id = R.id.screenlockIV
                    val imageView1 =
                        ViewBindings.findChildViewById<AppCompatImageView>(layout, R.id.screenlockIV)
                    if (imageView1 != null) {
                        id = R.id.screenlockLayout
                        val relativeLayout =
                            ViewBindings.findChildViewById<RelativeLayout>(layout, R.id.screenlockLayout)
                        if (relativeLayout != null) {
                            id = R.id.thumbIV
                            val imageView2 =
                                ViewBindings.findChildViewById<AppCompatImageView>(layout, R.id.thumbIV)
                            if (imageView2 != null) {
                                id = R.id.timeClock
                                if (ViewBindings.findChildViewById<TextClock>(layout, R.id.timeClock) != null) {
                                    id = R.id.wallpaperIV
                                    val imageView3 =
                                        ViewBindings.findChildViewById<AppCompatImageView>(layout, R.id.wallpaperIV)
                                    if (imageView3 != null) {
                                        id = R.id.wallpaperLayout
                                        val frameLayout =
                                            ViewBindings.findChildViewById<FrameLayout>(layout, R.id.wallpaperLayout)
                                        if (frameLayout != null) {
                                            // Casting the root requires the layout's top element
                                            // to be a FrameLayout.
                                            return ProgressImageGridBinding(
                                                layout as FrameLayout,
                                                progressBar,
                                                imageView1,
                                                relativeLayout,
                                                imageView2,
                                                imageView3,
                                                frameLayout
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = layout.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun startAnimation() {
        // While either image is unloaded this block is skipped, and with no set the last line does
        // nothing.
        if (lockLoaded && wallLoaded) {
            //开始动画时，隐藏缩略图
            updateVisibility(show = false)

            //动画未创建时才创建
            if (animatorSet == null) {
                //锁屏上移属性动画
                val translationY =
                    ObjectAnimator.ofFloat(
                        binding.relFg, "translationY", 0f,
                        -height.toFloat()
                    )
                        .apply {
                            // Each animator waits 2000 ms and runs for 750 ms. The combined
                            // slide-and-fade ends at 2750 ms, and appear then ends 2750 ms later,
                            // at 5500 ms.
                            duration = 750
                            startDelay = 2000
                        }

                //消失属性动画
                val disappear =
                    ObjectAnimator.ofFloat(binding.relFg, "alpha", 1f, 0f).apply {
                        duration = 750
                        startDelay = 2000
                        addListener(CoupleListAnimatorReset(this@CoupleWallpaperListLayout))
                    }

                // Only alpha comes back; the upward translation is left as it is.
                val appear =
                    ObjectAnimator.ofFloat(binding.relFg, "alpha", 0f, 1f).apply {
                        duration = 750
                        startDelay = 2000
                    }

                val playTogetherSet = AnimatorSet().apply {
                    playTogether(translationY, disappear)
                }

                // The outer set plays appear only after both children of playTogetherSet finish.
                animatorSet = AnimatorSet().apply {
                    playSequentially(playTogetherSet, appear)
                    addListener(CoupleListAnimatorRestarter(this@CoupleWallpaperListLayout))
                }
            }
        }
        // A set that is running is not started again; one that has ended or never ran reports
        // isStarted false and starts.
        if (animatorSet?.isStarted == false) animatorSet?.start()
    }

    //设置图片展示相关可见性
    fun updateVisibility(show: Boolean) {
        // true shows the thumbnail and makes relV2 and relFg INVISIBLE; false does the opposite.
        // The thumbnail is switched GONE, not INVISIBLE.
        binding.relFgImage.isVisible = show
        binding.relV2.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.relFg.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoPlay) {
            startAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        // end() sets the final values and calls end listeners, so no animation is left mid-way
        // while detached.
        animatorSet?.end()
        if (showThumbWhenAnimDisabled) {
            updateVisibility(show = true)
        }
        super.onDetachedFromWindow()
    }

    fun setData(coupleWallpaper: CoupleWallpaper) {
        // Ends and discards the previous set so a new wallpaper starts from a freshly built
        // animator.
        animatorSet?.end()
        animatorSet = null

        //先展示缩略图
        updateVisibility(show = true)

        binding.progressBar.isVisible = showLoading

        //加载缩略图
        Glide.with(this).load(coupleWallpaper.thumbUrl).into(binding.relFgImage)

        //加载锁屏图片
        Glide.with(this)
            .load(coupleWallpaper.lockContent.imageUrl)
            .addLoadListener(CoupleListShowAction(this))
            .into(binding.relBg)
        //加载壁纸图片
        Glide.with(this)
            .load(coupleWallpaper.wallContent.imageUrl)
            .addLoadListener(CoupleListHideAction(this))
            .into(binding.relFgStatus)
    }
}
