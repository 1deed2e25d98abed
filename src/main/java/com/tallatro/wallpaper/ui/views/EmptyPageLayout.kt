/*
 * Shows an empty-result page with a start button and a container for a native ad. It observes a
 * lifecycle: on resume it requests the ad, and on destroy it passes the container to
 * ViewUtils.releaseViews. refreshAd is the only place the ad callback runs, and it is reached from
 * both resume and setVisibility. Its checks let it be called many times without adding a second
 * ad.
 */
package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.core.AppSetupHelper
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.FrameContainerBinding
import app.dispatch.ViewUtils

class EmptyPageLayout(
    mContext: Context, attrs: AttributeSet
) : FrameLayout(mContext, attrs, 0), LifecycleEventObserver {
    val binding: FrameContainerBinding

    /**
     * Read when the button is clicked, not when the listener is set, so it can be assigned after
     * construction.
     */
    var startClick: Function0<Unit>? = null

    //请求添加广告的方法
    var addNativeAdCallBack: Function1<ViewGroup, Unit>? = null

    init {
        val layout = LayoutInflater.from(mContext).inflate(
            R.layout.layout_empty_result,
            this,
            false
        )
        addView(layout)
        binding = bindViews(layout)
    }

    //查找布局中的控件，缺少时抛出异常
    private fun bindViews(layout: View): FrameContainerBinding {
        var id = R.id.adLayout
        val adLayout = ViewBindings.findChildViewById<FrameLayout>(layout, R.id.adLayout)
        if (adLayout != null) {
            id = R.id.emptyIV
            if (ViewBindings.findChildViewById<AppCompatImageView>(layout, R.id.emptyIV) != null) {
                id = R.id.emptyTV
                if (ViewBindings.findChildViewById<AppCompatTextView>(layout, R.id.emptyTV) != null) {
                    id = R.id.startBtn
                    val startBtn = ViewBindings.findChildViewById<AppCompatTextView>(layout, R.id.startBtn)
                    if (startBtn != null) {
                        // The root must be a ConstraintLayout, or this cast throws. emptyIV and
                        // emptyTV are checked for presence but are not kept.
                        return FrameContainerBinding(layout as ConstraintLayout, adLayout, startBtn).apply {
                            startBtn.setOnClickListener { startClick?.invoke() }
                        }
                    }
                }
            }
        }
        val resourceName = layout.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Each resume retries, so an ad skipped earlier while the view was hidden can load
                // later.
                refreshAd()
            }
            Lifecycle.Event.ON_DESTROY -> {
                ViewUtils.releaseViews(binding.frame)
            }
            else -> {
                //Nothing to do here
            }
        }
    }

    /**
     * Returns early if there is no callback, if this view is not VISIBLE, if ads are removed, or
     * if the container already has a child; only then is the container handed to the callback.
     */
    fun refreshAd() {
        if (addNativeAdCallBack == null) return

        //不可见时不执行加载
        if (!isVisible) return

        //已去除广告时不执行动作
        if (AppSetupHelper.getRemoveAdsFlag()) return

        //已经绑定对应的View了，不重复添加
        if (binding.frame.childCount > 0) return

        //开始展示广告
        addNativeAdCallBack?.invoke(binding.frame)
    }

    override fun setVisibility(visibility: Int) {
        // The refresh runs after super, so isVisible already reflects the new value. For example,
        // switching from GONE to VISIBLE with a callback set and an empty container triggers the
        // ad request.
        super.setVisibility(visibility)
        refreshAd()
    }
}
