/*
 * Shows a couple wallpaper as a thumbnail first, then loads a lock-screen image and a wallpaper
 * image with Glide and, once both are marked loaded, can play a preview in which the foreground
 * slides up and fades out, then fades back in. setData ends any old animation and starts the three
 * loads, passing this layout to the listeners given to addLoadListener. hideLoadingWhenReady and
 * startAnimation both do nothing until lockLoaded and wallLoaded are true. The animator set is
 * built once per setData call and reused, and window attach and detach start and end it.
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
import app.binding.ProgressImageBinding
import extensions.addLoadListener
import ui.support.CoupleDetailAnimatorReset
import ui.support.CoupleDetailAnimatorRestarter
import ui.support.CoupleDetailHideAction
import ui.support.CoupleDetailShowAction

class CoupleWallpaperDetailLayout(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    /**
     * Read only in setData, where it decides whether the progress bar shows as loading begins;
     * only hideLoadingWhenReady hides it again.
     */
    var showLoading: Boolean = true
    /**
     * This class only reads the two loaded flags; both must be true before the bar is hidden or
     * the animator is built.
     */
    var lockLoaded: Boolean = false
    var wallLoaded: Boolean = false
    /**
     * When true, both attaching to a window and hideLoadingWhenReady start the preview.
     */
    var autoPlay: Boolean = false
    /**
     * Built lazily by startAnimation and set to null by setData, so each new wallpaper gets a
     * fresh set built with the current height.
     */
    var animatorSet: AnimatorSet? = null
    /**
     * When true, detaching switches back to the thumbnail after the animation has been ended.
     */
    var showThumbWhenAnimDisabled = false
    val binding: ProgressImageBinding

    init {
        // Inflating with this as parent but without attaching gives the root layout params from
        // this FrameLayout; addView then attaches it once.
        val layout = LayoutInflater.from(context).inflate(
            R.layout.couple_wallpaper_layout_detail,
            this,
            false
        )
        addView(layout)
        // Binding runs during construction, so a layout missing any required id makes the
        // constructor throw.
        binding = bindViews(layout)
    }

    companion object {
        @JvmStatic
        fun hideLoadingWhenReady(layout: CoupleWallpaperDetailLayout) {
            // Nothing happens until both flags are true; setting isVisible to false makes the bar
            // GONE.
            if (layout.lockLoaded && layout.wallLoaded) {
                layout.binding.progressBar.isVisible = false
                if (layout.autoPlay) {
                    layout.startAnimation()
                }
            }
        }
    }

    //查找布局中的控件，缺少时抛出异常
    private fun bindViews(layout: View): ProgressImageBinding {
        // id always holds the view being looked up, so a failed lookup names that view. For
        // example, if dateClock and homeIconsIV are found but loadingBar is not, id is loadingBar
        // and the message gives its resource name. dateClock, homeIconsIV and timeClock are
        // checked for presence but are not kept.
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
                                            // The inflated root must itself be a FrameLayout, or
                                            // this cast throws ClassCastException.
                                            return ProgressImageBinding(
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
        // Until both images are loaded nothing is hidden or built, and when no set exists the
        // final start line does nothing.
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
                        // Timing: the slide and the fade wait 2000 ms and then run for 750 ms
                        // together. appear waits another 2000 ms after that and fades in over 750
                        // ms, so one pass lasts 2000 + 750 + 2000 + 750 = 5500 ms.
                        duration = 750
                        startDelay = 2000
                    }

                //消失属性动画
                val disappear =
                    ObjectAnimator.ofFloat(binding.relFg, "alpha", 1f, 0f).apply {
                        duration = 750
                        startDelay = 2000
                        addListener(CoupleDetailAnimatorReset(this@CoupleWallpaperDetailLayout))
                    }

                // appear only restores alpha; translationY is not animated back here.
                val appear =
                    ObjectAnimator.ofFloat(binding.relFg, "alpha", 0f, 1f).apply {
                        duration = 750
                        startDelay = 2000
                    }

                val playTogetherSet = AnimatorSet().apply {
                    playTogether(translationY, disappear)
                }

                // playSequentially makes appear wait until both the slide and the fade in
                // playTogetherSet have ended.
                animatorSet = AnimatorSet().apply {
                    playSequentially(playTogetherSet, appear)
                    addListener(CoupleDetailAnimatorRestarter(this@CoupleWallpaperDetailLayout))
                }
            }
        }
        // isStarted is false for a set that has not run or has ended. Calling this while the set
        // runs therefore does not restart it, and with no set nothing happens.
        if (animatorSet?.isStarted == false) animatorSet?.start()
    }

    //设置图片展示相关可见性
    fun updateVisibility(show: Boolean) {
        // show = true is thumbnail mode: the thumbnail is visible, and relV2 and relFg are
        // INVISIBLE, so they keep their layout space. false reverses this. isVisible = false gives
        // GONE, not INVISIBLE.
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
        // end() jumps each animation to its final values and fires its end listeners, instead of
        // leaving it mid-way.
        animatorSet?.end()
        if (showThumbWhenAnimDisabled) {
            updateVisibility(show = true)
        }
        super.onDetachedFromWindow()
    }

    fun setData(coupleWallpaper: CoupleWallpaper) {
        // Ending and dropping the old set stops the previous wallpaper's preview and makes
        // startAnimation rebuild it with the current height.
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
            .addLoadListener(CoupleDetailShowAction(this))
            .into(binding.relBg)
        //加载壁纸图片
        Glide.with(this)
            .load(coupleWallpaper.wallContent.imageUrl)
            .addLoadListener(CoupleDetailHideAction(this))
            .into(binding.relFgStatus)
    }
}
