/*
 * Collects a title, a category and tags for a DIY wallpaper and publishes it through the view
 * model. The wallpaper comes from MemoryCache, and the source values come from intent extras.
 * Title input comes back through inputLauncher or the "request_code" fragment result, category
 * input through the "request_select_code" result. Each of these updates the screen and then calls
 * updatePublishButton, which caches the title in inputText and enables publishing only when a
 * title and a category are both present. Publishing runs in the view model's scope: isLoading
 * drives a single loading dialog, and a true uploadSuccess closes the screen.
 */
package com.tallatro.wallpaper.ui.diy.publish

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import account.UserSession as AccountManager
import app.click.BindingActivity
import app.memory.MemoryCache
import compat.ColorUtils
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.diy.emptyDiyWallpaper
import app.analytics.AnalyticsEvents
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.diy.publish.publish
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.DiyPublishBinding as ActivityDiyPublishBinding
import app.dialogs.InputTextDialog
import app.dialogs.LoadingDialog
import app.dialogs.SelectListFragment
import app.diy.publish.DiyPublishViewModel
import app.util2.DisplayUtils
import app.util2.TextSpanUtils
import app.util2.FileUtils
import login.setupLoginProtocolText
import app.telemetry.AnalyticsTracker
import app.util.AppUtils

class DiyPublishActivity : BindingActivity<ActivityDiyPublishBinding>() {

    /**
     * The view model is built by a custom factory that receives this activity.
     */
    private val viewModel: DiyPublishViewModel by viewModels { o_2.viewModelFactory(this) }

    var dataLoader: LoadingDialog? = null

    var source = ""
    var nearestSource = ""
    private val tagAddListener = TagInputClickListener()
    /**
     * Holds the last title read by updatePublishButton; the publish click sends this value, not a
     * fresh read of the title view.
     */
    var inputText = ""
    lateinit var diyWallpaper: DiyWallpaper
    var wallpaperType = 1

    override fun inflateBinding(): ActivityDiyPublishBinding {
        return ActivityDiyPublishBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        AppUtils.applyStatusBarColor(this@DiyPublishActivity)

        source = intent?.getStringExtra("source") ?: ""
        nearestSource = intent?.getStringExtra("nearest_source") ?: ""
        diyWallpaper = MemoryCache.get<DiyWallpaper>("diy_wallpaper") ?: emptyDiyWallpaper()
        wallpaperType = diy.wallpaperType(diyWallpaper)

        viewBinding.tvAuthor.text = AccountManager.getUserName()

        val radioGroup = viewBinding.radioGroup
        // Height is 60% of the screen width: on a 1080-pixel-wide screen this gives (1080 ×
        // 0.6).toInt() = 648 pixels.
        radioGroup.layoutParams = radioGroup.layoutParams.also {
            it.width = ViewGroup.LayoutParams.WRAP_CONTENT
            it.height = (DisplayUtils.screenWidth * 0.6F).toInt()
        }
        radioGroup.ratio = DisplayUtils.getScreenRatio(appContext)

        val dragColor = ColorUtils.getColor(appContext, R.color.diy_publish_required_color)
        // Both required-field titles have their star marked in the required color.
        viewBinding.tvIndicatorTitle.text = TextSpanUtils.highlightStar(getString(R.string.diy_publish_title), dragColor)
        viewBinding.tvCategoryTitle.text = TextSpanUtils.highlightStar(getString(R.string.diy_publish_category), dragColor)

        setupLoginProtocolText(this@DiyPublishActivity, viewBinding.tvProtocol)
        viewBinding.diyPreview.bindWallpaper(lifecycle, diyWallpaper)

        // The publish show event uses the same type-to-label mapping as the preview screen, so 1
        // gives "photo" and anything outside 1 to 5 gives "unknown".
        Bundle().apply {
            putString("source", nearestSource)
            putString(
                "type",
                when (wallpaperType) {
                    1 -> "photo"
                    2 -> "video"
                    3 -> "4d"
                    4 -> "gravity"
                    5 -> "story"
                    else -> "unknown"
                }
            )
            AnalyticsTracker.logEvent("publish", "show", this)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticsEvents.logPublishClose(nearestSource, wallpaperType, "back")
    }

    override fun onDestroy() {
        // SelectListFragment.dismissGate is static shared state. It is reset to always allow
        // dismissal only when this screen is really finishing, so a gate set by the category click
        // does not outlive the screen.
        if (isFinishing) {
            SelectListFragment.dismissGate = { true }
        }
        super.onDestroy()
    }

    override fun initData() {
        viewModel.currentWallpaper = diyWallpaper

        viewBinding.toolBar.setNavigationOnClickListener {
            finish()
        }
        viewBinding.tvWallpaperTitle.setOnClickListener(app.listener2.ClickListener(this, 18))
        viewBinding.tvCategory.setOnClickListener {
            val vm = viewModel
            // While this gate is set, the category list may only be dismissed once the view model
            // has a selected item.
            SelectListFragment.dismissGate = { vm.getSelectedItem() != null }
            val args = Bundle().apply { putParcelableArrayList("select_list", viewModel.selectItems.value); putString("title_text", getString(R.string.diy_publish_category)) }
            AnalyticsEvents.showDialogSafely(SelectListFragment().apply { arguments = args }, supportFragmentManager, TAG)
        }
        FileUtils.setThrottledClickListener(viewBinding.btnPublish) {
            // Publishing is skipped entirely while the protocol checkbox is unchecked, even though
            // the button itself can be enabled.
            if (viewBinding.checkboxProtocol.isChecked.not()) {
                return@setThrottledClickListener
            }
            // Runs in the view model's scope, so an upload already started continues if the
            // activity is recreated.
            viewModel.viewModelScope.launch { viewModel.publish(inputText, viewBinding.tagShowLayout.tags) }
        }

        // Once the category list returns, the label shows the selected item's text, or null when
        // nothing is selected, and the button state is recomputed.
        supportFragmentManager.setFragmentResultListener("request_select_code", this@DiyPublishActivity) { _, _ ->
            viewBinding.tvCategory.text = viewModel.getSelectedItem()?.text
            updatePublishButton()
        }
        // The result is handed to a TaskDispatcher created for this activity, and the publish
        // button state is recomputed afterwards.
        supportFragmentManager.setFragmentResultListener("request_code", this@DiyPublishActivity) { key, result ->
            app.dispatch2.TaskDispatcher(this@DiyPublishActivity, 17).onFragmentResult(key, result)
            updatePublishButton()
        }

        viewModel.isLoading.observe(this@DiyPublishActivity) { isLoading ->
            if (isLoading == true) {
                if (dataLoader == null) {
                    dataLoader = LoadingDialog().also {
                        it.show(supportFragmentManager, TAG)
                    }
                }
            } else {
                dataLoader?.dismiss()
                dataLoader = null
            }
        }

        // Only a true value closes the screen; false or null leaves the user on the form.
        viewModel.uploadSuccess.observe(this@DiyPublishActivity) { success ->
            if (success == true) finish()
        }

        viewBinding.tagShowLayout.apply {
            deleteIconRes = R.drawable.ic_close_black_16dp
            // Gives each tag view its text color and rounded background.
            onApplyTagViewListener = { tagView ->
                tagView.setTextColor(ColorUtils.getColor(appContext, R.color.diy_publish_tag_text_color))
                tagView.setBackgroundResource(R.drawable.bg_shape_corners_40_solid_f0f0f0)
            }
            // Styles the "add" indicator and opens the tag input dialog when it is clicked.
            onApplyIndicatorListener = { indicatorView ->
                indicatorView.apply {
                    text = getString(R.string.add_text)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_add_plus, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX,
                    )
                    setBackgroundResource(R.drawable.bg_shape_cor_20_solid_bg_help_stroke_text_tertiary)
                    setOnClickListener(tagAddListener)
                }
            }
            // Called after the listeners are assigned, so the refreshed tag and indicator views
            // receive the styling set above.
            refreshTags()
        }

        // Sets the initial button state: with no title and no category yet, publishing starts
        // disabled.
        updatePublishButton()
    }

    /**
     * Registered as a property initializer so registration happens before the activity starts,
     * which the Activity Result API requires; a missing extra leaves the title unchanged.
     */
    val inputLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it.data?.getStringExtra("result_input_content")?.let { title -> viewBinding.tvWallpaperTitle.text = title }
        updatePublishButton()
    }

    private inner class TagInputClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            val title = getString(R.string.user_profile_tag_label)
            // The dialog gets a title, a hint and the value 30 under "input_indicator" before it
            // is shown.
            val args = InputTextDialog.emptyArgs
            args.putString("title_text", title)
            val hint = getString(R.string.user_profile_add_tag_hint)
            args.putString("input_hint", hint)
            args.putInt("input_indicator", 30)
            val dialog = InputTextDialog()
            dialog.arguments = args
            AnalyticsEvents.showDialogSafely(dialog, supportFragmentManager, TAG)
        }
    }

    private fun updatePublishButton() {
        inputText = viewBinding.tvWallpaperTitle.text?.toString() ?: ""
        // Both conditions must hold: for example, the title "Sunset" with no category selected
        // still disables the button, and so does a selected category with an empty title.
        viewBinding.btnPublish.isEnabled = if (inputText.isNotEmpty() && viewModel.getSelectedItem() != null) {
            true
        } else {
            false
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
