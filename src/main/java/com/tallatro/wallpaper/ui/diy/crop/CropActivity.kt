/*
 * Runs an image crop screen built on uCrop's UCropView, with four modes: freehand path, preset
 * shape, rect with a chosen aspect ratio, and rotation. createIntent puts every launch argument
 * into MemoryCache and no extras into the Intent; initViews reads them back and finishes at once
 * when either URI is absent. initViews then wires the overlays, the toolbar listener, the click
 * handlers and the aspect-ratio row. showMode swaps the visible tool panel and overlay, and
 * updatePathButton copies PathOverlayView state onto two buttons. The toolbar listener's
 * showPreviewContent crops and saves through CropResultCallback, and showLoadingIndicator deletes
 * the output file and returns RESULT_CANCELED; a load failure returns code 47 with an
 * error_message extra. onResume places a bottom native banner, and onDestroy unregisters its
 * listener.
 */
package com.tallatro.wallpaper.ui.diy.crop

import app.ads3.AdEventTracker
import ads.DiyBottomNativeBanner
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.click.BindingActivity
import app.binding.DiyCropBinding
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.ui.diy.crop.widget.AspectRatioView
import com.tallatro.wallpaper.ui.diy.crop.widget.HorizontalProgressWheelView
import com.tallatro.wallpaper.ui.diy.views.DiyToolBarView
import com.yalantis.ucrop.view.CropImageView
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.PathOverlayView
import com.yalantis.ucrop.view.ShapeOverlayView
import com.yalantis.ucrop.view.UCropView
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.diy.crop.AspectRatio
import app.diy.crop.AspectRatioClickListener
import app.diy.crop.CropDialogListener
import app.diy.crop.CropResultCallback
import app.diy.crop.CropViewModel
import app.diy.crop.RotationListener
import app.diy.crop.WheelListener
import app.clicklisteners.DispatchingObserver2
import diy.styleNativeAd
import app.dispatch.gone
import app.dispatch.visible
import java.io.File
import app.memory.MemoryCache
import storage.UriUtils
import app.ui.diy.PreviewStateListener
import app.core.AppSetupHelper

class CropActivity : BindingActivity<DiyCropBinding>() {

    companion object IntentFactory {

        // 显示模式，其余取值均按路径裁剪处理
        private const val MODE_PATH_CROP = 1
        private const val MODE_SHAPE_CROP = 2
        private const val MODE_ASPECT_RATIO = 3
        /**
         * For this mode showMode changes only the panels and icons, leaving the overlays and crop
         * mode as the previous mode set them.
         */
        private const val MODE_ROTATION = 4

        /**
         * 创建裁剪页面的Intent，参数通过MemoryCache传递
         *
         * @param context Context
         * @param source String
         * @param actionText String 标题栏按钮文字，为空时不设置
         * @param inUri Uri
         * @param outputUri Uri?
         * @param outputMaxWidth Int? 输出图片最大宽度
         * @param outputMaxHeight Int? 输出图片最大高度
         * @return Intent
         */
        fun createIntent(
            context: Context,
            source: String,
            actionText: String,
            inUri: Uri,
            outputUri: Uri?,
            outputMaxWidth: Int?,
            outputMaxHeight: Int?,
        ): Intent {
            // The Intent itself carries nothing, and each call overwrites the same shared
            // MemoryCache keys, so the launched activity reads whatever the latest call stored.
            val intent = Intent(context, CropActivity::class.java)
            MemoryCache.put("source", source)
            MemoryCache.put("input_uri", inUri)
            // With a null outputUri nothing is written under this key.
            outputUri?.let { MemoryCache.put("output_uri", it) }
            // The default aspect index is always 0 here, so the first entry of
            // AspectRatio.aspectRatios starts selected.
            MemoryCache.put("target_aspect_default_index", 0)

            // The text is always stored, empty or not. initViews calls setActionText only when it
            // reads back a non-empty string.
            MemoryCache.put("diy_toolbar_action_text", actionText)

            // Both limits must be non-null and positive, or both are stored as 0, so this call
            // never caches a width without a height.
            if (outputMaxWidth != null && outputMaxWidth > 0 &&
                outputMaxHeight != null && outputMaxHeight > 0
            ) {
                MemoryCache.put("output_max_width", outputMaxWidth)
                MemoryCache.put("output_max_height", outputMaxHeight)
            } else {
                MemoryCache.put("output_max_width", 0)
                MemoryCache.put("output_max_height", 0)
            }
            return intent
        }
    }

    /**
     * These four are assigned in initViews from diyBinding.cropView before any listener is
     * attached; reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var gestureCropView: GestureCropImageView
    lateinit var overlayView: OverlayView
    lateinit var pathOverlayView: PathOverlayView
    lateinit var shapeOverlayView: ShapeOverlayView

    private val viewModel by viewModels<CropViewModel> { o_2.viewModelFactory(this) }

    /**
     * Set in initViews only once both URIs are found in MemoryCache. setImageUri gets outputUri as
     * the save target, and the cancel path deletes the file behind it.
     */
    lateinit var inputUri: Uri
    lateinit var outputUri: Uri
    /**
     * Indexes both AspectRatio.aspectRatios and aspectRatioViews, which share order; createIntent
     * always stores 0.
     */
    private var aspectIndex = 0
    /**
     * Created at most once, in an onResume that finds the banner container empty and the banner
     * not ready, and unregistered in onDestroy.
     */
    private var adListener: AdEventTracker? = null
    /**
     * Holds one FrameLayout per AspectRatio.aspectRatios entry, added in the same order, so a list
     * position equals a ratio index.
     */
    val aspectRatioViews = ArrayList<ViewGroup>()

    override fun inflateBinding(): DiyCropBinding {
        val view = layoutInflater.inflate(R.layout.activity_crop, null, false)
        // id always holds the view being looked up, so a failed lookup leaves the run block with
        // id naming the missing view. For example, a missing iv_menu_path leaves id at
        // R.id.iv_menu_path for the exception below.
        var id = R.id.ad_layout
        run bind@{
            val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = R.id.aspectRatioLayout
            val aspectRatioLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.crop_view
            val cropView = ViewBindings.findChildViewById<UCropView>(view, id) ?: return@bind
            id = R.id.diy_title_bar
            val diyTitleBar = ViewBindings.findChildViewById<DiyToolBarView>(view, id) ?: return@bind
            id = R.id.iv_menu_aspect
            val ivMenuAspect = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.iv_menu_path
            val ivMenuPath = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.iv_menu_rotation
            val ivMenuRotation = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.iv_menu_shape
            val ivMenuShape = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.ll_sheet_group
            // ll_sheet_group must exist, but it is not passed to DiyCropBinding.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.path_group
            val pathGroup = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.pathModeTV
            val pathModeTV = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@bind
            id = R.id.pathResetTV
            val pathResetTV = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@bind
            id = R.id.rotation90IV
            val rotation90IV = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.rotationAngleTV
            val rotationAngleTV = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.rotation_layout
            val rotationLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.rotationResetIV
            val rotationResetIV = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.rotationWheelView
            val rotationWheelView =
                ViewBindings.findChildViewById<HorizontalProgressWheelView>(view, id) ?: return@bind
            id = R.id.shapeRecyclerView
            val shapeRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind
            // This return leaves inflateBinding, so the throw below runs only after a failed
            // lookup.
            return DiyCropBinding(
                view as ConstraintLayout, adLayout, aspectRatioLayout, cropView, diyTitleBar,
                ivMenuAspect, ivMenuPath, ivMenuRotation, ivMenuShape, pathGroup, pathModeTV,
                pathResetTV, rotation90IV, rotationAngleTV, rotationLayout, rotationResetIV,
                rotationWheelView, shapeRecyclerView
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Casts the base class's viewBinding once, on first use.
     */
    val diyBinding by lazy {
        viewBinding as DiyCropBinding
    }

    override fun initViews() {
        AppSetupHelper.applyFakeStatusBar(this, diyBinding.toolBar.fakeStatusBarView)

        MemoryCache.getString("source", "")
        val sourceUri = MemoryCache.get<Uri>("input_uri")
        val outputUri = MemoryCache.get<Uri>("output_uri")
        aspectIndex = MemoryCache.getInt("target_aspect_default_index", 0)
        val toolbarActionText = MemoryCache.getString("diy_toolbar_action_text", "")
        // With either URI missing the screen closes before any view is wired.
        if (null == sourceUri || outputUri == null) {
            finish()
            return
        }
        this.inputUri = sourceUri // 输入源
        this.outputUri = outputUri
        if (toolbarActionText.isNotEmpty()) {
            diyBinding.toolBar.actionText = toolbarActionText
        }
        // showPreviewContent crops and saves, showLoadingIndicator cancels, and the other two
        // callbacks do nothing.
        diyBinding.toolBar.toolBarListener = object : PreviewStateListener {
            override fun showPreviewContent() {
                // PNG is lossless, so Bitmap.compress ignores the quality of 50 for this format.
                gestureCropView.cropAndSaveImage(Bitmap.CompressFormat.PNG, 50, CropResultCallback(this@CropActivity))
            }

            override fun showLoadingIndicator() {
                // The file is deleted only when UriUtils maps the URI to a non-empty path that
                // exists; an unresolvable URI deletes nothing.
                val outPath = UriUtils.getPath(appContext, this@CropActivity.outputUri)
                outPath?.let { pathTemp ->
                    if (pathTemp.isNotEmpty()) {
                        val file = File(pathTemp)
                        if (file.exists()) {
                            file.delete()
                        }
                    }
                }
                setResult(RESULT_CANCELED)
                finish()
            }

            override fun hidePreviewContent() {
            }

            override fun showPreviewHideLoading() {
            }
        }

        diyBinding.cropView.apply {
            this@CropActivity.overlayView = getOverlayView()
            this@CropActivity.pathOverlayView = getPathOverlayView()
            this@CropActivity.shapeOverlayView = getShapeOverlayView()
            this@CropActivity.gestureCropView = getCropImageView()

            // The crop rect can be resized freely, and touches outside it pass through to the
            // image.
            overlayView.setFreestyleCropMode(OverlayView.FREESTYLE_CROP_MODE_ENABLE_WITH_PASS_THROUGH)
            overlayView.setShowCropGrid(false)

            // These keys hold 0 unless createIntent got two positive limits.
            gestureCropView.setMaxResultImageSizeX(MemoryCache.getInt("output_max_width"))
            gestureCropView.setMaxResultImageSizeY(MemoryCache.getInt("output_max_height"))
            try {
                getCropImageView().setImageUri(inputUri, outputUri)
            } catch (e: Exception) {
                val msg = (e.message ?: "unknown exception")
                val errIntent = Intent()
                errIntent.putExtra("error_message", msg)
                // 裁剪出错
                setResult(47, errIntent)
                finish()
                // apply is inline, so this return leaves initViews itself, and none of the
                // listeners, click handlers or aspect-ratio views below are set up.
                return
            }
            // 设置图片旋转角度变化监听器
            gestureCropView.setTransformImageListener(RotationListener(this@CropActivity))
        }

        // 旋转角度变化监听器
        diyBinding.progressWheel.setScrollingListener(WheelListener(this))

        // 设置路径状态监听器
        pathOverlayView.pathStateChangedListener = CropDialogListener(this)

        //绑定事件
        diyBinding.overlayIcon.setOnClickListener { showMode(MODE_ASPECT_RATIO) }
        // Leaves draw mode and refreshes the path buttons without changing the crop mode.
        diyBinding.closeIcon.setOnClickListener { clickPathButton() }
        diyBinding.subtitleText.setOnClickListener {
            showMode(MODE_PATH_CROP)
            clickPathButton()
        }
        // Enters draw mode and redraws the overlay at once. updatePathButton then swaps which of
        // the two buttons is activated.
        diyBinding.titleText.setOnClickListener {
            pathOverlayView.isDrawPathMode = true
            pathOverlayView.invalidate()
            updatePathButton()
        }
        // Each icon opens a different mode: flipIcon path, aspectIcon shape, rotateIcon aspect
        // ratio, zoomIcon rotation. showMode marks the same icon selected.
        diyBinding.flipIcon.setOnClickListener {
            showMode(MODE_PATH_CROP)
        } // 路径裁剪Group

        diyBinding.aspectIcon.setOnClickListener {
            showMode(MODE_SHAPE_CROP)
        } // 形状裁剪Group
        diyBinding.rotateIcon.setOnClickListener {
            showMode(MODE_ASPECT_RATIO)
        } // 裁剪框宽高比Group
        diyBinding.zoomIcon.setOnClickListener {
            showMode(MODE_ROTATION)
        } // 图片旋转角度Group

        // 初始化宽高比配置
        val aspectRatioList = AspectRatio.aspectRatios
        if (aspectIndex < 0 && aspectIndex > aspectRatioList.size) {
            aspectIndex = 0 // 宽高比默认索引
        }
        val aspectRatio = aspectRatioList[aspectIndex]

        // 设置裁剪框宽高比
        val aspectRatioX = aspectRatio.aspectRatioX
        val aspectRatioY = aspectRatio.aspectRatioY
        // A side at 0 or less means no fixed ratio, and SOURCE_IMAGE_ASPECT_RATIO makes the frame
        // follow the image. For X 16 and Y 9 the target is 16f / 9 ≈ 1.78.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            gestureCropView.targetAspectRatio = aspectRatioX.toFloat() / aspectRatioY
        } else {
            gestureCropView.targetAspectRatio = CropImageView.SOURCE_IMAGE_ASPECT_RATIO
        }

        // 初始化设置Item的大小
        val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        lp.weight = 1f

        // 初始化宽高比View
        for (ratio in aspectRatioList) {
            // 填充宽高比View
            val view = layoutInflater.inflate(R.layout.item_crop_aspect_ratio, null)
            // The casts expect item_crop_aspect_ratio to have a FrameLayout root whose first child
            // is an AspectRatioView; any other layout throws ClassCastException here.
            val vg = view as FrameLayout
            vg.layoutParams = lp

            // 设置宽高比
            val childAt = vg.getChildAt(0)
            val arv = childAt as AspectRatioView
            // Only the entry titled exactly "Origin" shows corner handles.
            arv.showCornerHandles = "Origin" == ratio.aspectRatioTitle
            arv.setAspectRatio(ratio)

            // 添加到Item View列表
            diyBinding.toolsLayout.addView(view)
            aspectRatioViews.add(vg)
        }

        // 设置裁剪框宽高比默认的View选择状态
        aspectRatioViews[aspectIndex].isSelected = true

        // 设置裁剪框是否需要保持宽高比
        overlayView.setKeepAspectRatio(true)

        // 绑定点击事件
        for (vg in aspectRatioViews) {
            val aspectRatioClickListener = AspectRatioClickListener(this)
            vg.setOnClickListener(aspectRatioClickListener)
        }
        // Sets the path buttons' label, icon and activated states before any user input.
        updatePathButton()
    }

    /**
     * 显示不同模式
     *
     * @param mode Int
     */
    private fun showMode(mode: Int) {
        // The first when shows one tool panel and selects one toolbar icon. The second sets which
        // overlay is visible and which crop mode the image view uses.
        when (mode) {
            // 形状裁剪
            MODE_SHAPE_CROP -> {
                diyBinding.flipIcon.isSelected = false
                diyBinding.rotateIcon.isSelected = false
                diyBinding.zoomIcon.isSelected = false
                diyBinding.bottomPanel.gone()
                diyBinding.toolsLayout.gone()
                diyBinding.controlsLayout.gone()
                diyBinding.aspectIcon.isSelected = true
                diyBinding.recyclerView.visible()
            }

            // 裁剪宽高比
            MODE_ASPECT_RATIO -> {
                diyBinding.flipIcon.isSelected = false
                diyBinding.zoomIcon.isSelected = false
                diyBinding.aspectIcon.isSelected = false
                diyBinding.bottomPanel.gone()
                diyBinding.recyclerView.gone()
                diyBinding.controlsLayout.gone()
                diyBinding.rotateIcon.isSelected = true
                diyBinding.toolsLayout.visible()
            }

            // 旋转角度
            MODE_ROTATION -> {
                diyBinding.flipIcon.isSelected = false
                diyBinding.aspectIcon.isSelected = false
                diyBinding.rotateIcon.isSelected = false
                diyBinding.bottomPanel.gone()
                diyBinding.recyclerView.gone()
                diyBinding.toolsLayout.gone()
                diyBinding.zoomIcon.isSelected = true
                diyBinding.controlsLayout.visible()
            }

            // 路径裁剪
            else -> {
                diyBinding.zoomIcon.isSelected = false
                diyBinding.aspectIcon.isSelected = false
                diyBinding.rotateIcon.isSelected = false
                diyBinding.controlsLayout.gone()
                diyBinding.recyclerView.gone()
                diyBinding.toolsLayout.gone()
                diyBinding.flipIcon.isSelected = true
                diyBinding.bottomPanel.visible()
            }
        }
        when (mode) {
            MODE_SHAPE_CROP -> {
                val shapeCrop = diyBinding.cropView
                shapeCrop.overlayView.visibility = View.GONE
                shapeCrop.getPathOverlayView<View>().visibility = View.GONE
                shapeCrop.getShapeOverlayView<View>().visibility = View.VISIBLE
                // Both flags are set on every switch, so only one of path crop and shape crop is
                // on at a time.
                shapeCrop.cropImageView.setPathCropMode(false)
                shapeCrop.cropImageView.setShapeCropMode(true)
            }

            MODE_ASPECT_RATIO -> {
                diyBinding.cropView.setRectCropMode()
            }

            // Rotation keeps the previous mode's overlay and crop flags, so rotating applies to
            // whichever crop is active.
            MODE_ROTATION -> {}

            else -> {
                val imageCrop = diyBinding.cropView
                imageCrop.overlayView.visibility = View.GONE
                imageCrop.getPathOverlayView<View>().visibility = View.VISIBLE
                imageCrop.getShapeOverlayView<View>().visibility = View.GONE
                imageCrop.cropImageView.setPathCropMode(true)
                imageCrop.cropImageView.setShapeCropMode(false)
            }
        }
    }

    private fun clickPathButton() {
        // Draw mode is only turned off here; the titleText handler is what turns it on.
        if (pathOverlayView.isDrawPathMode) {
            pathOverlayView.isDrawPathMode = false
        }
        updatePathButton()
    }

    fun updatePathButton() {
        // A completed path turns the subtitle button into a reset button; otherwise it offers
        // crop.
        if (pathOverlayView.isPathCompleted) {
            diyBinding.subtitleText.setText(R.string.reset)
            diyBinding.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_reset, 0, 0, 0
            )
            diyBinding.subtitleText.setBackgroundResource(R.drawable.bg_shape_corners_10_solid_09ccfb)
        } else {
            diyBinding.subtitleText.setText(R.string.crop)
            diyBinding.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_crop, 0, 0, 0
            )
            diyBinding.subtitleText.setBackgroundResource(R.drawable.bg_selector_crop_path)
        }
        // The two activated states are always opposites: in draw mode subtitleText is activated
        // and titleText is not, and the reverse otherwise.
        diyBinding.subtitleText.isActivated = pathOverlayView.isDrawPathMode
        diyBinding.titleText.isActivated = pathOverlayView.isDrawPathMode == false
    }


    override fun onResume() {
        super.onResume()
        val diyBottomNativeBanner = DiyBottomNativeBanner
        val adLayout = diyBinding.frame
        // x styles the ad container. Most branches run it at once, but the last can defer it to
        // onAdClosed.
        val x = {
            diyBinding.frame.styleNativeAd()
        }
        // With ads removed, the container is only styled and no banner is shown.
        if (AppSetupHelper.removeAdsFlag()) {
            runIfNotFinishing(x)
        } else {
            disposables.add(adLayout)
            // A container that already has a child is only styled, and the banner is not shown
            // again.
            if (adLayout.childCount > 0) {
                runIfNotFinishing(x)
            } else if (diyBottomNativeBanner.isReady()) {
                diyBottomNativeBanner.show(lifecycle, adLayout)
                runIfNotFinishing(x)
            } else {
                // The null check keeps a later resume from registering a second listener.
                if (adListener == null) adListener = object : AdEventTracker() {
                    override fun onAdClosed(oid: String) {
                        // A close that arrives while the activity is not resumed is ignored, which
                        // leaves the container empty until the next onResume.
                        if (isAtLeastResumed == false) {
                            return
                        }
                        diyBottomNativeBanner.show(lifecycle, adLayout)
                        runIfNotFinishing(x)
                    }
                }.also { diyBottomNativeBanner.addListener(it) }
                // When show(this) returns false the container is styled now; otherwise styling
                // waits for onAdClosed.
                if (diyBottomNativeBanner.show(this).not()) {
                    runIfNotFinishing(x)
                }
            }
        }
    }

    override fun onDestroy() {
        // DiyBottomNativeBanner is a shared object, so removing the listener stops onAdClosed from
        // reaching this activity after it is destroyed.
        adListener?.let { DiyBottomNativeBanner.removeListener(it) }
        super.onDestroy()
    }


    override fun initData() {
        // Two observers watch the same LiveData, and this one only logs the list size.
        viewModel.shapePaths.observe(this) {
            Log.d("Crop", "shape paths = ${it.size}")
        }
        // The shapes' list and the first shape on the overlay (DispatchingObserver2 case 11).
        viewModel.shapePaths.observe(this, DispatchingObserver2(this, 11))
        // Aspect ratio is the first mode shown, so the rect overlay and the ratio row appear
        // first.
        showMode(MODE_ASPECT_RATIO)
    }

}
