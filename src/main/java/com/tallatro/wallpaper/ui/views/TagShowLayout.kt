/*
 * Renders the tags set inside a FlexboxLayout as one TextView per tag, whose text is the tag plus
 * a trailing '#' covered by an icon span and a click span, followed by one count indicator.
 * refreshTags rebuilds every child from tags, so callers that change the set must call it.
 * Clicking a tag's icon removes that tag and refreshes on its own. Optional callbacks replace the
 * default styling of tags and indicator, onEndRefreshListener fires after each rebuild, and all
 * three are cleared when the view leaves the window.
 */
package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import app.util2.CenteredImageSpan
import config.TagLimits
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.FlexPairBinding
import app.binding.RecommendTagBinding
import app.binding.TagIndicatorBinding

/**
 * Shows the tags in a flexbox, each followed by a delete icon, and a count indicator at the end.
 */
class TagShowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * binding.filterLayout is the container that every tag and indicator view is added to.
     */
    private val binding: FlexPairBinding

    //customize your own tag view
    var onApplyTagViewListener: ((TextView) -> Unit)? = null

    //customize your own indicator view
    var onApplyIndicatorListener: ((TextView) -> Unit)? = null

    //refreshTags() finished callback
    var onEndRefreshListener: (() -> Unit)? = null

    //@DrawableRes resource id, -1 uses R.drawable.ic_close_16dp
    var deleteIconRes: Int = -1

    /**
     * Insertion order is kept and duplicates are dropped, so each tag appears once in the order it
     * was added.
     */
    val tags = LinkedHashSet<String>()

    /**
     * One span serves every tag; it takes the tag from the clicked view's text and cuts at the
     * last '#'.
     */
    private val deleteSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            if (widget !is TextView) return
            val tag = widget.text?.toString().orEmpty()
            //'fun#'-> 'fun'
            val content = tag.substring(0, tag.lastIndexOf("#"))
            tags.remove(content)
            // Rebuilds every view, including the one just clicked.
            refreshTags()
        }

    }

    init {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.layout_flex_box_layout, this, false)
        addView(root)
        val flexBox = root as FlexboxLayout
        binding = FlexPairBinding(flexBox, flexBox)
    }

    /**
     * Always adds exactly one indicator, placed after whatever views are already in filterLayout.
     */
    private fun addIndicator() {
        //indicator
        val indicatorBinding = TagIndicatorBinding.inflate(LayoutInflater.from(context), null)
        indicatorBinding.rootText.also {
            onApplyIndicatorListener?.invoke(it)?:kotlin.run {
                // Filled with tags.size and TagLimits.MAX_TAG_COUNT.
                it.text = it.context.getString(R.string.slash_text, tags.size, TagLimits.MAX_TAG_COUNT)
                it.setBackgroundResource(R.drawable.bg_shape_cor_20_solid_bg_help_stroke_text_tertiary)
            }
        }
        binding.filterLayout.addView(indicatorBinding.rootText)
    }

    /**
     * Returns the live set, so changes made through it show only after refreshTags.
     */
    fun getTagSet() = tags
    fun getTagSize() = tags.size
    /**
     * toList gives a snapshot that later changes to tags do not affect.
     */
    fun getTagList() = tags.toList()

    fun refreshTags() {

        // Clearing first keeps repeated refreshes from stacking duplicate views.
        binding.filterLayout.removeAllViews()

        // With no tags, only the indicator is shown, reporting a count of 0.
        if (tags.isEmpty()) {
            addIndicator()
            onEndRefreshListener?.invoke()
            return
        }

        for (tag in tags) {
            // An empty string gets no view but still counts in tags.size on the indicator.
            if (tag.isEmpty()) continue

            val tagView = RecommendTagBinding.inflate(LayoutInflater.from(context), null)
            tagView.labelText.also {
                it.gravity = Gravity.CENTER

                //append a placeholder for the delete icon after the tag
                val builder = SpannableStringBuilder(tag).apply {
                    append("#")
                }
                // For "fun" the text is "fun#", iconStart 3 and iconEnd 4, so both spans cover
                // only the '#'.
                val iconStart = tag.length
                val iconEnd = iconStart + 1
                val drawableId = deleteIconRes.takeUnless { d -> d == -1 } ?: R.drawable.ic_close_16dp
                builder.setSpan(
                    CenteredImageSpan(it.context, drawableId), iconStart,
                    iconEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // One span instance is shared by every tag view; this works because onClick reads
                // the clicked view's own text.
                builder.setSpan(deleteSpan, iconStart, iconEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                it.text = builder
                // Without LinkMovementMethod, touches are not sent to the ClickableSpan and the
                // icon would not delete.
                it.movementMethod = LinkMovementMethod.getInstance()

                onApplyTagViewListener?.invoke(it)?:kotlin.run {
                    it.setTextColor(ContextCompat.getColor(context, R.color.user_profile_tag_select_text_color))
                    it.setBackgroundResource(R.drawable.bg_shape_corners_40_solid_app_main_color)
                }
            }

            //add tag to flexbox layout
            binding.filterLayout.addView(tagView.rootView)
        }

        // Added after the loop, so the indicator is always the last child.
        addIndicator()

        onEndRefreshListener?.invoke()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A view that is attached again needs these callbacks set again; until then, default
        // styling applies and no end callback fires.
        onEndRefreshListener = null
        onApplyIndicatorListener = null
        onApplyTagViewListener = null
    }
}
