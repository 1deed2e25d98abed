/*
 * Shows a centered dialog that previews an item to unlock, and the user cannot cancel it with back
 * or an outside touch. newInstance packs the caller's values into the arguments bundle.
 * onViewCreated copies them into fields, tints the image and loads it with Glide, wires the
 * buttons and logs a show event built from those fields. Until onViewCreated runs, the fields hold
 * their defaults. The close, VIP and ad buttons all just dismiss the dialog.
 */
package unlock.dialog.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.common.getSource
import app.common.putSource
import app.dispatch.ViewUtils.addStoryParams as attachStory
import com.tallatro.wallpaper.misc.util.autoCleared
import app.telemetry.AnalyticsTracker
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.story.Story
import app.binding.CenterPairBinding as DialogDiyUnlockBinding
import cool.wallpapers.themes.widget.icon.background.pack.R

class DiyUnlockDialogFragment : DialogFragment() {

    companion object {
        /**
         * A tint of 0 means no tint. The story is written to the bundle only when it is non-null.
         */
        fun newInstance(
            source: String,
            unlockType: Int,
            unLockUrl: String,
            name: String,
            tint: Int = 0,
            circle: Boolean = false,
            story: Story?
        ) = DiyUnlockDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("unlock_type", unlockType)
                putSource(source)
                putString("unlock_url", unLockUrl)
                putString("name", name)
                putInt("tint", tint)
                putBoolean("circle", circle)
                story?.let { putParcelable("story", it) }
            }
        }
    }

    private var binding: DialogDiyUnlockBinding by autoCleared()

    private var source: String = ""
    /**
     * -1 stands for no argument, and it maps to an empty analytics type.
     */
    private var unlockType = -1
    private var unLockUrl: String = ""
    private var name: String = ""
    private var tint: Int = 0
    private var circle: Boolean = false
    private var story: Story? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Asks for no title on the window as well, alongside the STYLE_NO_TITLE style set in
        // onCreate.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return DialogDiyUnlockBinding.inflate(inflater, container, false).apply {
            this@DiyUnlockDialogFragment.binding = this
        }.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.also { dialog ->
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnCancelListener { }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.also {
            source = it.getSource()
            unlockType = it.getInt("unlock_type", -1)
            unLockUrl = it.getString("unlock_url", "")
            name = it.getString("name", "")
            tint = it.getInt("tint", 0)
            circle = it.getBoolean("circle", false)
            // Returns null when newInstance was given no story.
            story = it.getParcelable("story")
        }

        // Any non-zero color int is applied as a single-color tint list, and 0 leaves the image
        // untinted.
        if (tint != 0) {
            binding.ivUnLockRes.imageTintList = ColorStateList.valueOf(tint)
        }
        var requestBuilder = Glide.with(requireActivity()).load(unLockUrl)
        if (circle) {
            // The builder returned by circleCrop is kept, so the crop applies when circle is true.
            requestBuilder = requestBuilder.circleCrop()
        }
        requestBuilder.into(binding.ivUnLockRes)
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws after the
        // activity state has been saved.
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }

        binding.btnVip.visibility = View.VISIBLE

        binding.btnVip.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnAd.setOnClickListener { dismissAllowingStateLoss() }

        AnalyticsTracker.logEvent("diy_unlock_pop", "show", buildAnalyticsBundle())
    }

    /**
     * Maps unlockType 1, 2 and 3 to sticker, font and color, and any other value to an empty
     * string; for example, 2 gives font. When a story is set, the bundle passes through
     * attachStory, and if that call returns null the plain bundle is used.
     */
    private fun buildAnalyticsBundle() = bundleOf(
        Pair("source", source),
        Pair("name", name),
        Pair(
            "type", when (unlockType) {
                1 -> "sticker"
                2 -> "font"
                3 -> "color"
                else -> ""
            }
        )
    ).let { bundle ->
        story?.let { attachStory(it, bundle) } ?: bundle
    }
}
