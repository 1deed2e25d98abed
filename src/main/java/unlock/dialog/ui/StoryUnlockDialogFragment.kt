/*
 * Presents a bottom sheet of share options for a story, with a native ad slot and a show event.
 * onViewCreated makes the sheet transparent, expands it to screen height and reads source and
 * story from the arguments. It then wires every share option to one ClickDispatcher and logs the
 * event. onResume fills the ad slot unless ads are removed. onDismiss unregisters the ad listener
 * that onResume may have added.
 */
package unlock.dialog.ui

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.StorySaveNative
import app.common.getSource
import app.click.BaseBottomSheetFragment
import app.click.FragmentBannerCallback
import app.clicklisteners.ClickDispatcher
import app.dispatch.ViewUtils.addStoryParams as attachStory
import com.tallatro.wallpaper.misc.util.autoCleared
import app.core.AppSetupHelper.Companion.getRemoveAdsFlag
import app.telemetry.AnalyticsTracker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tallatro.wallpaper.data.model.story.Story
import com.tallatro.wallpaper.databinding.StoryUnlockDialogBinding

class StoryUnlockDialogFragment : BaseBottomSheetFragment() {

    private var binding: StoryUnlockDialogBinding by autoCleared()

    private var source: String = ""
    private var story: Story? = null
    /**
     * Created at most once per fragment, so repeated onResume calls do not register duplicate
     * listeners.
     */
    private var adListener: FragmentBannerCallback? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View = StoryUnlockDialogBinding.inflate(inflater, container, false).apply {
        this@StoryUnlockDialogFragment.binding = this
    }.root

    /**
     * Holds the source, plus the story's parameters from attachStory when a story is set.
     */
    fun buildAnalyticsBundle() = Bundle().apply {
        putString("source", source)
    }.let { bundle ->
        story?.let { attachStory(it, bundle) } ?: bundle
    }

    override fun onResume() {
        super.onResume()
        val view = binding.adLayout
        if (!getRemoveAdsFlag()) {
            StorySaveNative.apply {
                disposables.add(view)
                // Only an empty slot is filled, so resuming with an ad already attached changes
                // nothing.
                if (view.childCount <= 0) {
                    if (isReady()) {
                        // A ready ad is shown tied to the view's lifecycle. Otherwise a
                        // FragmentBannerCallback for this slot is registered once, and show is
                        // called with the activity.
                        show(viewLifecycleOwner.lifecycle, view)
                    } else {
                        if (adListener == null) adListener = FragmentBannerCallback(this@StoryUnlockDialogFragment, this, view).also { addListener(it) }
                        show(requireActivity())
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Unregisters the listener added in onResume, if one was created.
        adListener?.let { StorySaveNative.removeListener(it) }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val parent = view.parent as View
        // Color 0 is fully transparent, so the sheet container's own background does not show.
        parent.setBackgroundColor(0)
        // BottomSheetBehavior.from throws when the parent has no bottom-sheet behavior; the sheet
        // then keeps its default peek height. Setting the peek height to the screen height opens
        // the sheet fully.
        try {
            val behavior = BottomSheetBehavior.from(view.parent as View)
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        } catch (e: Exception) {
        }
        arguments?.also {
            source = it.getSource()
            story = it.getParcelable("story")
        }

        // Every share option is the story's reward click: it asks the editor (story_unlock_key) to unlock and save.
        val l = ClickDispatcher(this, 14)
        binding.run {
            shareToInstagramStoryLayout.setOnClickListener(l)
            shareToInstagramPostLayout.setOnClickListener(l)
            shareToTiktokLayout.setOnClickListener(l)
            shareToFacebookLayout.setOnClickListener(l)
        }

        // Logged on each view creation, after source and story have been read from the arguments.
        AnalyticsTracker.logEvent("story", "show", buildAnalyticsBundle())
    }
}
