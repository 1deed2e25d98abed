/*
 * Shows a list of stories and turns each pick into a launch of DiyBgEditActivity with an image URI
 * or URL. initViews attaches the shared StoryAdapter to the RecyclerView. initData feeds the
 * adapter from the view model and sets its camera, photo and story click handlers. Camera and
 * gallery results come back through launchers registered when the activity is built, and both end
 * in openEditor. The camera path writes imageUri before launching, and its result callback then
 * reads it.
 */
package com.tallatro.wallpaper.ui.main.story

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.analytics.AnalyticsEvents
import app.common.putSource
import android.os.Bundle
import app.dispatch.ViewUtils
import app.binding.ToolbarListBinding
import app.click.BindingActivity
import app.core.AppSetupHelper
import app.story.StoryAdapter
import app.story.StoryViewModel
import app.telemetry.AnalyticsTracker
import app.util.AppUtils
import app.util3.AppUtils as AppUtils3
import ads.StoryPageEnterInterstitial
import cool.wallpapers.themes.widget.icon.background.pack.R
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.diy.DiyType
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity

class StoryListActivity : BindingActivity<ViewBinding>() {

    companion object {
        const val INITIAL_STATE = 0
    }

    private val viewModel: StoryViewModel by viewModels { o_2.viewModelFactory(this) }
    val adapter = StoryAdapter()

    /**
     * TakePicture reports only a Boolean, so the target URI is kept here between the launch and
     * the callback.
     */
    private var imageUri: Uri? = null

    /**
     * Both launchers are property initializers, so they are registered during construction, which
     * the Activity Result API requires to happen before the activity is started.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (!isSuccess) return@registerForActivityResult
            imageUri?.let {
                openEditor(it)
            }
        }
    /**
     * GetContent delivers null when the user backs out without choosing, and in that case nothing
     * opens.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri == null) return@registerForActivityResult
            openEditor(uri)
        }

    override fun inflateBinding(): ViewBinding {
        val view = LayoutInflater.from(this).inflate(R.layout.fragment_story, null, false)
        // Remember which child was looked up last so a missing one can be reported by name
        var id = R.id.storyRV
        val storyRV = ViewBindings.findChildViewById<RecyclerView>(view, R.id.storyRV)
        if (storyRV != null) {
            // If storyRV is found but toolbar is not, id now holds R.id.toolbar, so the exception
            // names the toolbar rather than the list.
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                // The layout root must be a ConstraintLayout, or this cast throws a
                // ClassCastException.
                return ToolbarListBinding(view as ConstraintLayout, storyRV, toolbar)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        AppUtils.applyStatusBarColor(this)
        // This relies on inflateBinding having returned a ToolbarListBinding, since it is the only
        // binding type that method returns.
        val list = getViewBinding<ToolbarListBinding>()
        list.recyclerView.setHasFixedSize(true)
        list.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs on every return from the editor, so the interstitial call and the
        // show event fire each time the list comes back into view.
        StoryPageEnterInterstitial.show(this)
        AnalyticsEvents.logEventNoParams("story", "show")
    }

    /** Opens the photo editor on a picture taken or picked here. */
    private fun openEditor(uri: Uri) {
        val intent = Intent(this, DiyBgEditActivity::class.java)
        intent.putSource("story")
        intent.putExtra("diy_type", DiyType.DIY_PHOTO).putExtra("image_url", uri.toString())
        AppUtils.startActivitySafely(this, intent)
    }

    override fun initData() {
        val list = getViewBinding<ToolbarListBinding>()
        list.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        viewModel.featuredStories.observe(this) { models ->
            adapter.setFeaturedStories(models)
        }

        // The URI is stored before the launch so the callback can find it. Any exception from
        // creating the file or resolving the provider shows a toast and is reported. The click is
        // logged after the try/catch, so it is logged whether or not the launch succeeded.
        adapter.onCameraClick = {
            try {
                val file = AppUtils3.createImageFile()
                val uri = FileProvider.getUriForFile(
                    applicationContext,
                    "cool.wallpapers.themes.widget.icon.background.pack.provider",
                    file
                )
                imageUri = uri
                cameraLauncher.launch(uri)
            } catch (exception: Exception) {
                val error = getString(R.string.permission_error)
                AppUtils.showToast(this, error)
                AppSetupHelper.reportException(exception)
            }

            AnalyticsTracker.logEvent("story", "camera_click", null)
        }

        adapter.onPhotoClick = {
            try {
                galleryLauncher.launch("image/*")
            } catch (exception: Exception) {
                val error = getString(R.string.permission_error)
                AppUtils.showToast(this, error)
                AppSetupHelper.reportException(exception)
            }

            AnalyticsTracker.logEvent("story", "library_click", null)
        }

        // Unlike the camera and gallery paths, this passes a remote imgUrl together with the whole
        // model. The analytics bundle is filled from the model by ViewUtils.addStoryParams.
        adapter.onStoryClick = { model ->
            val imgUrl = model.imgUrl
            val intent = Intent(this, DiyBgEditActivity::class.java)
            intent.putSource("story")
            intent.putExtra("diy_type", 1).putExtra("image_url", imgUrl)
            intent.putExtra("story", model)
            AppUtils.startActivitySafely(this, intent)

            AnalyticsEvents.logEventWithExtras("story", "template_click", ViewUtils.addStoryParams(model, Bundle()))
        }
    }
}
