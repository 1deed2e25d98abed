/*
 * Shows a finished story image from the "image_url" extra, lets the user set it as a wallpaper or
 * share it to one of four apps, and shows native and interstitial ads around it. Each share button
 * turns the path into a FileProvider content URI and launches an intent pinned to one package. The
 * three launcher callbacks and the ActivityNotFoundException handlers all go through the same
 * on*ShareResult methods, which show a toast and log a share_click event. Saving goes through the
 * view model, and its result event opens the detail screen. The overridden finish adds an
 * interstitial attempt to every way out of the screen.
 */
package com.tallatro.wallpaper.ui.diy.story

import app.ads3.AdEventTracker
import ads.StoryFinishBigNative
import ads.StoryFinishExitInterstitial
import app.telemetry.AnalyticsTracker.logEvent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBindings
import app.click.ActivityStack
import app.click.BindingActivity
import com.bumptech.glide.Glide
import com.tallatro.view.FakeStatusBarView
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import app.util.showToast
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.DetailToolbarBinding as StoryResultActivityBinding
import ui.viewmodel.EventObserver
import app.analytics.AnalyticsEvents.logEventNoParams
import transformation.BackgroundTransformation
import app.core.AppSetupHelper
import com.tallatro.wallpaper.data.model.diy.DiyStoryWallpaper
import app.story2.StoryResultViewModel
import java.io.File

class StoryResultActivity : BindingActivity<StoryResultActivityBinding>() {

    companion object

    /**
     * Its result LiveData carries the saved DiyWallpaper back to the observer registered in
     * initData.
     */
    private val viewModel by viewModels<StoryResultViewModel>()

    /**
     * Holds the single listener added to StoryFinishBigNative, so onResume adds it only once and
     * onDestroy can remove it.
     */
    private var adListener: AdEventTracker? = null

    // A share target's result code says nothing of the share (ACTION_SEND targets return
    // RESULT_CANCELED after a done share): its return counts as done, not as the failure code 0.
    private val insPostLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onInsPostShareResult(resultCode = RESULT_OK)
    }

    val tiktokLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onTiktokShareResult(resultCode = RESULT_OK)
    }

    val insStoryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onInsStoryShareResult(resultCode = RESULT_OK)
    }

    override fun inflateBinding(): StoryResultActivityBinding {
        // The view is inflated with no parent, so the root keeps no layout params from a container
        // and is attached later by the activity.
        val view = LayoutInflater.from(this).inflate(R.layout.story_result_activity, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.adLayout)
            ?: missingView(R.id.adLayout)
        val bgIV = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.bgIV)
            ?: missingView(R.id.bgIV)
        val contentBounds = ViewBindings.findChildViewById<View>(view, R.id.contentBounds)
            ?: missingView(R.id.contentBounds)
        val facebookTV = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.facebookTV)
            ?: missingView(R.id.facebookTV)
        // Required by the layout but not kept in the binding
        ViewBindings.findChildViewById<FakeStatusBarView>(view, R.id.fakeStatusBar)
            ?: missingView(R.id.fakeStatusBar)
        val insPostTV = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.insPostTV)
            ?: missingView(R.id.insPostTV)
        val insStoryTV = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.insStoryTV)
            ?: missingView(R.id.insStoryTV)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            ?: missingView(R.id.progressBar)
        val setAsTV = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.setAsTV)
            ?: missingView(R.id.setAsTV)
        // Like the status bar view, these three are checked but not kept, so inflation still
        // throws if the layout loses any of them.
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.shareViaTV)
            ?: missingView(R.id.shareViaTV)
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.stateIV)
            ?: missingView(R.id.stateIV)
        ViewBindings.findChildViewById<CardView>(view, R.id.thumbCard)
            ?: missingView(R.id.thumbCard)
        val thumbIV = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.thumbIV)
            ?: missingView(R.id.thumbIV)
        val tiktokTV = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tiktokTV)
            ?: missingView(R.id.tiktokTV)
        val toolBar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolBar)
            ?: missingView(R.id.toolBar)
        // The arguments must follow the binding constructor's order, and the cast throws if the
        // layout's root is not a ConstraintLayout.
        return StoryResultActivityBinding(
            view as ConstraintLayout, adLayout, bgIV, contentBounds, facebookTV, insPostTV,
            insStoryTV, progressBar, setAsTV, thumbIV, tiktokTV, toolBar
        )
    }

    override fun initViews() {
        // With no image path there is nothing to show or share, and this early exit still runs the
        // overridden finish and its interstitial attempt.
        val imageUrl = intent.getStringExtra("image_url") ?: run {
            finish()
            return
        }
        AppSetupHelper.makeStatusBarTransparent(this)
        Glide.with(this).load(imageUrl).into(binding.shareImage)
        // The same image is loaded twice: once as is and once through BackgroundTransformation for
        // the backdrop.
        Glide.with(this).load(imageUrl).transform(BackgroundTransformation()).into(binding.backImage)
        // Saving only starts the work; the screen changes when the view model's result event
        // reaches the observer in initData.
        binding.countText.setOnClickListener { viewModel.save(DiyStoryWallpaper().apply { imgUrl = imageUrl }) }
        logEvent("story_result", "show", null)
    }

    override fun initData() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.actionText.setOnClickListener { shareToInsStory() }
        binding.subtitleText.setOnClickListener { shareToInsPost() }
        binding.doneText.setOnClickListener { shareToTiktok() }
        binding.titleText.setOnClickListener { shareToFacebook() }
        // The observer is bound to this activity's lifecycle, so a save result is delivered only
        // while the screen is started.
        this.viewModel.result.observe(this, EventObserver { wallpaper: DiyWallpaper ->
            DiyDetailActivity.start(this@StoryResultActivity, "story", wallpaper)
            finish()
            // After opening the detail screen, this screen closes and ActivityStack is asked to
            // finish DiyBgEditActivity, so the edit screens are closed as well.
            ActivityStack.finishActivities(DiyBgEditActivity::class.java)
            logEventNoParams("story_result", "set_click")
        })
    }

    /**
     * setPackage pins the intent to one app, so no chooser appears and launch throws
     * ActivityNotFoundException when that package is absent. The read grant lets the receiver open
     * the content URI, which is passed both as data and as EXTRA_STREAM.
     */
    private fun imageShareIntent(action: String, targetPackage: String, uri: Uri): Intent {
        return Intent(action).apply {
            setPackage(targetPackage)
            setDataAndType(uri, "image/*")
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    /**
     * A null URI means there is no path or FileProvider refused the file, and the tap does
     * nothing.
     */
    private fun shareToInsStory() {
        val uri = getImageUri() ?: return
        val intent = imageShareIntent("com.instagram.share.ADD_TO_STORY", "com.instagram.android", uri)
        try {
            insStoryLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            // Code 1 maps a missing app to the not-installed toast and a "fail" log entry.
            onInsStoryShareResult(resultCode = 1)
        }
    }

    private fun shareToInsPost() {
        val uri = getImageUri() ?: return
        val intent = imageShareIntent(Intent.ACTION_SEND, "com.instagram.android", uri)
        try {
            insPostLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            onInsPostShareResult(resultCode = 1)
        }
    }

    private fun shareToTiktok() {
        val uri = getImageUri() ?: return
        val intent = imageShareIntent(Intent.ACTION_SEND, "com.zhiliaoapp.musically", uri)
        try {
            tiktokLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            onTiktokShareResult(resultCode = 1)
        }
    }

    /**
     * Unlike the other three, this share uses a plain startActivity with no result and no
     * share_click logging. A missing app gets the generic failure toast.
     */
    private fun shareToFacebook() {
        val uri = getImageUri() ?: return
        val intent = imageShareIntent(Intent.ACTION_SEND, "com.facebook.katana", uri)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showToast(this, getString(R.string.share_failed))
        }
    }

    // Result code 0 means the share failed, 1 means the target app is missing
    fun onInsPostShareResult(resultCode: Int) {
        // The launchers pass RESULT_OK, which is -1, so after a return from the target neither
        // branch runs and only the log entry is written.
        when (resultCode) {
            0 -> {
                showToast(this, getString(R.string.share_failed))
            }
            1 -> {
                showAppNotInstalled(getString(R.string.instagram))
            }
        }
        trackShareClick("ins_post", resultCode)
    }

    fun onInsStoryShareResult(resultCode: Int) {
        when (resultCode) {
            0 -> {
                showToast(this, getString(R.string.share_failed))
            }
            1 -> {
                showAppNotInstalled(getString(R.string.instagram))
            }
        }
        trackShareClick("ins_story", resultCode)
    }

    fun onTiktokShareResult(resultCode: Int) {
        when (resultCode) {
            0 -> {
                showToast(this, getString(R.string.share_failed))
            }
            1 -> {
                showAppNotInstalled(getString(R.string.tiktok))
            }
        }
        trackShareClick("tiktok", resultCode)
    }

    /**
     * Only code 1 is logged as "fail"; any other code, such as -1 from a launcher or 0, is logged
     * as "ok".
     */
    fun trackShareClick(name: String, resultCode: Int) {
        logEvent("story_result", "share_click", Bundle().apply {
            putString("reason", if (resultCode == 1) "fail" else "ok")
            putString("name", name)
        })
    }

    fun showAppNotInstalled(app: String) {
        showToast(this, getString(R.string.xxx_not_installed, app))
    }

    /**
     * The extra is read as a file path. The authority must match a FileProvider declared in the
     * manifest, and getUriForFile throws for files outside that provider's configured paths, which
     * this turns into null.
     */
    fun getImageUri(): Uri? {
        val url = intent.getStringExtra("image_url") ?: return null
        return try {
            val file = File(url)
            val authority = "cool.wallpapers.themes.widget.icon.background.pack.provider"
            FileProvider.getUriForFile(applicationContext, authority, file)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Every exit runs through here, including the early exit in initViews and the one after a
     * save, so each can try the exit interstitial.
     */
    override fun finish() {
        super.finish()
        StoryFinishExitInterstitial.tryShow(this, false)
    }

    /**
     * When no other back callback takes the event, the default handling finishes the activity and
     * so reaches the overridden finish. The edit screens are closed as after a save.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ActivityStack.finishActivities(DiyBgEditActivity::class.java)
        logEventNoParams("story_result", "back_click")
    }

    override fun onDestroy() {
        // StoryFinishBigNative is a single shared object, and the anonymous listener holds this
        // activity and its ad container. It is removed before destruction so it cannot fire for a
        // dead screen.
        adListener?.let { StoryFinishBigNative.removeListener(it) }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val ad = StoryFinishBigNative
        val adView: ViewGroup = binding.contentContainer
        // Nothing is shown when the remove-ads flag is set.
        if (!AppSetupHelper.getRemoveAdsFlag()) {
            disposables.add(adView)
            // onResume runs on every return to the screen, and a non-empty container means an ad
            // is already there, so this avoids a second one.
            if (adView.childCount <= 0) {
                if (ad.isReady()) {
                    ad.show(lifecycle, adView)
                } else {
                    // When no ad is ready yet, one listener is registered and the ad is shown into
                    // the container after onAdClosed fires.
                    if (adListener == null) ad.addListener(object : AdEventTracker() {
                        override fun onAdClosed(oid: String) {
                            // The callback can arrive while the screen is paused or stopped, and
                            // then it is ignored; the next onResume checks again.
                            if (!this@StoryResultActivity.isAtLeastResumed) return
                            StoryFinishBigNative.show(this@StoryResultActivity.lifecycle, adView)
                        }
                    }.also { adListener = it })
                    ad.show(this@StoryResultActivity)
                }
            }
        }
    }

}
