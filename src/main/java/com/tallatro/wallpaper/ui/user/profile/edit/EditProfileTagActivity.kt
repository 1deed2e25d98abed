/*
 * Lets the user choose profile tags and returns them as the activity result. initViews seeds the
 * tag layout from a list held in MemoryCache under USER_SELECT_TAG_LIST and redraws it. initData
 * wires taps on the suggestion list, which either open an add-tag dialog or add the tapped tag.
 * After each layout refresh, syncSelectedTags marks the suggestions that are already chosen. The
 * toolbar action button sends back the layout's tag list under the same key that was used for the
 * cache.
 */
package com.tallatro.wallpaper.ui.user.profile.edit

import android.content.Intent
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.TagListBinding
import app.click.BindingActivity
import app.click.OnItemClickListener
import app.dialogs.InputTextDialog
import app.ext.handleIntent
import app.analytics.AnalyticsEvents.showDialogSafely as showDialog
import app.memory.MemoryCache
import app.util.AppUtils
import config.TagLimits
import cool.wallpapers.themes.widget.icon.background.pack.R
import com.facebook.appevents.o_2
import com.facebook.login.u_2
import com.tallatro.wallpaper.data.model.user.profile.ProfileTag
import com.tallatro.wallpaper.ui.views.TagShowLayout
import com.tallatro.wallpaper.ui.views.ToolBarView
import profiletag.EditProfileTagViewModel
import profiletag.ProfileTagAdapter
import profiletag.ProfileTagObserver

class EditProfileTagActivity :
    BindingActivity<TagListBinding>() {

    private val viewModel: EditProfileTagViewModel by viewModels { o_2.viewModelFactory(this) }

    private var itemSpace = 0

    val adapter = ProfileTagAdapter()

    override fun initViews() {
        AppUtils.applyStatusBarColor(this)
        intent.handleIntent()
        // A missing entry, or a cached value that is not a List, falls back to an empty list.
        val defaultList = MemoryCache.getAny<Any>(USER_SELECT_TAG_LIST, true) as? List<String> ?: emptyList()
        itemSpace = resources.getDimensionPixelSize(R.dimen.user_profile_child_item_space)
        binding.toolBar.onNavigationClickListener = {
            finish()
        }
        binding.toolBar.onActionClickListener = {
            val list = ArrayList<String>(binding.tagLayout.getTagList())
            val intent = Intent()
            intent.putStringArrayListExtra(USER_SELECT_TAG_LIST, list)
            setResult(RESULT_OK, intent)
            finish()
        }
        binding.tagLayout.run {
            // toSet drops duplicate names, so ["a", "b", "a"] seeds two tags. An empty list leaves
            // the layout's existing tags untouched.
            if (defaultList.isNotEmpty()) {
                val defaultSet = defaultList.toSet()
                tags.clear()
                tags.addAll(defaultSet)
            }
            // The indicator text is built from the current tag count and TagLimits.MAX_TAG_COUNT
            // using the slash_text format.
            onApplyIndicatorListener = { tvIndicator ->
                tvIndicator.text =
                    getString(R.string.slash_text, binding.tagLayout.getTagSize(), TagLimits.MAX_TAG_COUNT)
                tvIndicator.setBackgroundResource(R.drawable.bg_shape_cor_20_solid_bg_help_stroke_text_tertiary)
            }
            // Suggestion highlights are re-synced at the end of each refresh, so they follow every
            // change to the chosen tags.
            onEndRefreshListener = {
                syncSelectedTags()
            }
            refreshTags()
        }
    }

    // Binds the layout's child views, failing with the name of the first missing one.
    override fun inflateBinding(): TagListBinding {
        // The view is inflated without a parent, and its root is cast to ConstraintLayout when the
        // binding is built.
        val view = layoutInflater.inflate(R.layout.activity_edit_profile_tag, null, false)
        var id = R.id.recycler_list
        val recyclerList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_list)
        if (recyclerList != null) {
            id = R.id.tagShowLayout
            val tagShowLayout = ViewBindings.findChildViewById<TagShowLayout>(view, R.id.tagShowLayout)
            if (tagShowLayout != null) {
                id = R.id.tool_bar
                val toolBar = ViewBindings.findChildViewById<ToolBarView>(view, R.id.tool_bar)
                if (toolBar != null) {
                    id = R.id.tv_recommend
                    val tvRecommend = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_recommend)
                    if (tvRecommend != null) {
                        return TagListBinding(view as ConstraintLayout, recyclerList, tagShowLayout, toolBar, tvRecommend)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * This method does no limit or duplicate check itself; canAddTag is the guard used before
     * calling it. It refreshes after the change, as initViews does.
     */
    fun addTag(tag: String) {
        binding.tagLayout.tags.add(tag)
        binding.tagLayout.refreshTags()
    }

    /**
     * Returns false once the count reaches MAX_TAG_COUNT, even for a new name. Below the limit, it
     * returns false only if the exact name is already in tags.
     */
    fun canAddTag(name: String): Boolean {
        if (binding.tagLayout.getTagSize() >= TagLimits.MAX_TAG_COUNT) {
            return false
        }
        val tagSet = binding.tagLayout.tags
        return !tagSet.contains(name)
    }

    /**
     * Items that are not ProfileTag, such as the add-tag entry, keep their state. The flags are
     * changed in place on the existing items, so the whole adapter is notified for the rows to
     * redraw.
     */
    fun syncSelectedTags() {
        val tagSet = binding.tagLayout.getTagSet()
        for (item in adapter.currentList) {
            if (item is ProfileTag) {
                item.isSelected = tagSet.contains(item.name)
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun initData() {
        // FragmentManager delivers results posted under REQUEST_CODE to this listener, bound to
        // this activity's lifecycle.
        supportFragmentManager.setFragmentResultListener(REQUEST_CODE, this, u_2(this, 24))

        adapter.clickListener = object : OnItemClickListener {
            override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
                val item = adapter.getMultipleItem(position)
                // View type 2 is the entry that opens the add-tag input dialog
                if (item.viewType == 2) {
                    val title = getString(R.string.user_profile_tag_label)
                    val args = InputTextDialog.emptyArgs
                    args.putString("title_text", title)
                    val hint = getString(R.string.user_profile_add_tag_hint)
                    args.putString("input_hint", hint)
                    args.putInt("input_indicator", 30)
                    val dialog = InputTextDialog()
                    dialog.arguments = args
                    showDialog(dialog, supportFragmentManager, TAG)
                } else {
                    // A tap on a suggestion adds it only while the limit and duplicate checks
                    // pass; otherwise the tap does nothing.
                    val profileTag = item as? ProfileTag
                    if (profileTag != null && canAddTag(profileTag.name)) {
                        addTag(profileTag.name)
                    }
                }
            }
        }

        // The view model's tags are observed for as long as this activity's lifecycle is active.
        viewModel.tags.observe(this, ProfileTagObserver(this, 0))
    }

    companion object {
        /**
         * This key names both the MemoryCache entry read on start and the result extra written on
         * confirm.
         */
        private const val USER_SELECT_TAG_LIST = "user_select_tag_list"
        private const val REQUEST_CODE = "request_code"
    }
}
