/*
 * Inflates a mystery-wallpaper layout into this LinearLayout, binds its required children and uses
 * setState to switch between a progress bar and a button. initViews either builds binding or
 * throws an exception naming the first missing child, so binding is set on every constructed
 * instance. Clicks on the button and on the root go to g_2 and z0_2. fadeOutAndRun fades alpha to
 * zero, and setVisibility(VISIBLE) restores full alpha so a faded view can reappear.
 */
package com.tallatro.wallpaper.ui.detail.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.LoadingBinding3
import com.facebook.internal.z0_2
import com.facebook.login.g_2
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.util2.DisplayUtils
import androidx.viewbinding.ViewBindings
import app.ui.mystery.MysteryViewFadeListener
import app.dispatch.hide
import app.dispatch.show

class MysteryWallpaperView(
    mContext: Context, attrs: AttributeSet?
) : LinearLayout(mContext, attrs, 0) {

    private lateinit var binding: LoadingBinding3
    var changeState = DEFAULT_STATE

    var onTryUnlockListener: (() -> Unit)? = null

    init {
        initViews(mContext)
    }

    private fun initViews(mContext: Context) {
        val view = LayoutInflater.from(mContext).inflate(R.layout.mystery_wallpapger_view_layout, this, false)
        addView(view)
        // id of the first required child view that is missing
        var missingId = R.id.btnMysteryVerify
        // The checks run in a fixed order: button, gift image, progress bar, title. Each failed
        // check leaves missingId at that child; for example, if the button and image are present
        // but the progress bar is absent, the exception names mysteryUnlockLoading.
        val btnMysteryVerify = ViewBindings.findChildViewById(view, R.id.btnMysteryVerify) as AppCompatTextView?
        if (btnMysteryVerify != null) {
            missingId = R.id.ivMysteryGift
            // The gift image is only checked for presence and is not kept in binding.
            if ((ViewBindings.findChildViewById(view, R.id.ivMysteryGift) as AppCompatImageView?) != null) {
                val root = view as LinearLayout
                val mysteryUnlockLoading = ViewBindings.findChildViewById(view, R.id.mysteryUnlockLoading) as ProgressBar?
                if (mysteryUnlockLoading != null) {
                    val tvMysteryTitle = ViewBindings.findChildViewById(view, R.id.tvMysteryTitle) as AppCompatTextView?
                    if (tvMysteryTitle != null) {
                        binding = LoadingBinding3(root, btnMysteryVerify, root, mysteryUnlockLoading, tvMysteryTitle)
                        val mysteryItemRect = Size(DisplayUtils.screenWidth, DisplayUtils.getScreenHeight(mContext))

                        changeState = 256
                        tvMysteryTitle.layoutParams.apply {
                            // The title height is 32% of the screen height, so a 2000 px screen
                            // gives 640 px.
                            height = (mysteryItemRect.height * 0.32f).toInt()
                            // Reassigning layoutParams makes the new height apply in the next
                            // layout pass.
                            tvMysteryTitle.layoutParams = this
                        }

                        binding.label.setOnClickListener(g_2(this, 10))
                        binding.root.setOnClickListener(z0_2(this, 12))
                        // 256 matches neither special branch, so the view starts with the button
                        // shown and the progress bar hidden.
                        setState(256)
                        // Only a complete binding returns here; every other path falls through to
                        // the throw.
                        return
                    }
                    missingId = R.id.tvMysteryTitle
                } else {
                    missingId = R.id.mysteryUnlockLoading
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setState(state: Int) {
        changeState = state
        // changeState keeps the raw value. Anything other than 258 or 272, including 256 and
        // DEFAULT_STATE, hides the progress bar and shows the button.
        when (state) {
            // loading: progress shown, button hidden
            258 -> {
                binding.progressBar.show()
                binding.label.hide()
            }

            // progress and button both hidden
            272 -> {
                binding.progressBar.hide()
                binding.label.hide()
            }

            else -> {
                binding.progressBar.hide()
                binding.label.show()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // onFinishInflate runs only when this view is inflated from XML, so a view built in code
        // does not get this background.
        setBackgroundResource(R.drawable.bg_shape_walltech_mystery_detail)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            alpha = 1f
        }
    }

    companion object {
        const val DEFAULT_STATE = 0x00

        @JvmStatic
        fun fadeOutAndRun(v: MysteryWallpaperView, endAction: () -> Unit) {
            val start: () -> Unit = {}
            val animator = ObjectAnimator.ofFloat(v, "alpha", 1f, 0.0f)
            // The fade lasts 1000 ms. The listener receives the view, endAction and the empty
            // start callback.
            animator.duration = 1000L
            animator.addListener(MysteryViewFadeListener(v, endAction, start))
            animator.start()
        }
    }
}
