/*
 * Fragment showing emoji groups in a ViewPager2 inside a bottom sheet, backed by the
 * activity-scoped DiyEditSharedViewModel. A tap travels from EmojiTextAdapter through
 * EmojiClickForwarder to emojiGroupAdapter.selectionListener, and from there to emojiListener.
 * Changing the page recolours the tabs from viewModel.tabMenuColor. Hiding the sheet posts
 * position 2 to the view model.
 */
package diy.emoji

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.binding.DiyMenuBinding
import app.click.BindingFragment
import app.diy.bgedit.DiyEditSharedViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cool.wallpapers.themes.widget.icon.background.pack.R

class EmojiPickerFragment : BindingFragment<DiyMenuBinding>() {

    /**
     * Set by the host to receive picked emojis. It stays null-safe when it is unset.
     */
    var emojiListener: EmojiSelectionListener? = null
    private val viewModel by activityViewModels<DiyEditSharedViewModel>()

    /**
     * Stays null when the behavior could not be obtained, so each use goes through a safe call.
     */
    private var bottomSheet: BottomSheetBehavior<LinearLayout>? = null
    internal val emojiGroupAdapter = EmojiGroupAdapter()

    override fun initViews() {
        // Observation is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        viewModel.emojiGroups.observe(viewLifecycleOwner, app.clicklisteners.ObserverDispatcher(this, 13))
        // The lambda reads emojiListener when a tap arrives, so the host may set it before or
        // after this runs.
        emojiGroupAdapter.selectionListener = { emoji ->
            emojiListener?.onEmojiSelected(emoji)
        }
    }

    override fun initData(bundle: Bundle?) {
        binding.viewPager.apply {
            setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.diy_emoji_content_color))
            adapter = emojiGroupAdapter
            registerOnPageChangeCallback(pageChangeListener)
        }
        // BottomSheetBehavior.from throws when the view's layout params do not carry a
        // BottomSheetBehavior. The exception is caught and bottomSheet is left null.
        bottomSheet = try {
            BottomSheetBehavior.from(binding.bottomSheet).apply {
                // With skipCollapsed, dragging down goes straight to hidden instead of stopping at
                // collapsed.
                skipCollapsed = true
                isHideable = true
                state = BottomSheetBehavior.STATE_EXPANDED
                addBottomSheetCallback(
                    object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            // Only the hidden state posts to the view model; other states do
                            // nothing.
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                viewModel.postPosition(2)
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                    })
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * As a property, it exists from construction onward, before initData registers it.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateTabSelection(position)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DiyMenuBinding = DiyMenuBinding.inflate(inflater, parent)

    override fun onDestroyView() {
        // Sets the sheet back to expanded before the view is torn down. This is skipped when the
        // behavior is null.
        bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
        super.onDestroyView()
    }

    /**
     * For position 1 with 3 tabs, tab 1 gets bgEnabledColor and is selected, while tabs 0 and 2
     * get bgDisabledColor. Tabs without a custom view are skipped. A position past the last tab
     * leaves every tab disabled.
     */
    private fun updateTabSelection(position: Int) {
        val tabCount = binding.tabLayout.tabCount
        val colors = viewModel.tabMenuColor
        for (index in 0 until tabCount) {
            val view = binding.tabLayout.getTabAt(index)?.customView ?: continue
            val tabBackground = view.findViewById<FrameLayout>(R.id.flStickerTab)
            val content = view.findViewById<AppCompatImageView>(R.id.ivContent)
            if (index == position) {
                tabBackground.setBackgroundColor(colors.bgEnabledColor)
                content.isSelected = true
            } else {
                tabBackground.setBackgroundColor(colors.bgDisabledColor)
                content.isSelected = false
            }
        }
    }

    companion object

    interface EmojiSelectionListener {
        fun onEmojiSelected(emoji: String)
    }
}
