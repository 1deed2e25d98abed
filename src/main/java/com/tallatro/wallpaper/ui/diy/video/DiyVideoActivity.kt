/*
 * Activity with empty initData and initViews whose only work is building its binding: it inflates
 * activity_diy_video, checks five child views in order and wraps the root, the ad layout and the
 * fake sheet in a CoordinatorBinding.
 */
package com.tallatro.wallpaper.ui.diy.video

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.CoordinatorBinding
import app.click.BindingActivity
import com.tallatro.wallpaper.ui.diy.views.DiyToolBarView
import cool.wallpapers.themes.widget.icon.background.pack.R

class DiyVideoActivity :
    BindingActivity<ViewBinding>() {
    override fun initData() {}

    override fun initViews() {}

    // Binds the inflated layout; every listed child view is required.
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_diy_video, null, false)
        // id always holds the view currently being checked, so the exception names the first one
        // missing; if ad_layout exists but fake_sheet does not, the message carries fake_sheet.
        var id = R.id.ad_layout
        val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_layout)
        if (adLayout != null) {
            id = R.id.fake_sheet
            val fakeSheet = ViewBindings.findChildViewById<View>(view, R.id.fake_sheet)
            if (fakeSheet != null) {
                id = R.id.iv_photo
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_photo) != null) {
                    id = R.id.ll_sheet_group
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_sheet_group) != null) {
                        id = com.applovin.mediation.adapters.facebook.R.id.toolbar
                        if (ViewBindings.findChildViewById<DiyToolBarView>(
                                view,
                                com.applovin.mediation.adapters.facebook.R.id.toolbar
                            ) != null
                        ) {
                            // The root must be a CoordinatorLayout or the cast throws; iv_photo,
                            // ll_sheet_group and the toolbar are only checked for presence, not
                            // kept in the binding.
                            return CoordinatorBinding(view as CoordinatorLayout, adLayout, fakeSheet)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
