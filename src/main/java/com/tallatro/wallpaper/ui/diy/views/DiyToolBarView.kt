/*
 * Builds a toolbar row as a FrameLayout that inflates its own layout, looks up each required child
 * and wraps them in an ActionRowBinding. During construction it reads the DiyToolBarView XML
 * attributes to set child visibility and label text. It then wires four click listeners that
 * forward to the optional toolBarListener. After construction, the public properties change
 * visibility or text through the binding, so the binding must exist before any of those setters
 * run.
 */
package com.tallatro.wallpaper.ui.diy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import cool.wallpapers.themes.widget.icon.background.pack.R.styleable
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.ActionRowBinding
import app.ui.diy.PreviewStateListener

class DiyToolBarView(
    mContext: Context,
    attributeSet: AttributeSet?
) : FrameLayout(mContext, attributeSet, 0) {
    /**
     * Assigned once in init. The property initializers below write their backing fields directly
     * without calling the setters, so they never touch this before it is set.
     */
    private val binding: ActionRowBinding
    var toolBarListener: PreviewStateListener? = null
    /**
     * Setting this shows or hides both binding.leftIcon and binding.rightIcon together. Setting
     * showMoveUpLayer or showMoveDownLayer afterwards can override one of them.
     */
    var showMoveLayer: Boolean = false
        set(value) {
            field = value
            binding.leftIcon.visibility = if (field) View.VISIBLE else View.GONE
            binding.rightIcon.visibility = if (field) View.VISIBLE else View.GONE
        }
    var showMoveUpLayer: Boolean = false
        set(value) {
            field = value
            binding.rightIcon.visibility = if (field) View.VISIBLE else View.GONE

        }
    var showMoveDownLayer: Boolean = false
        set(value) {
            field = value
            binding.leftIcon.visibility = if (field) View.VISIBLE else View.GONE
        }
    var actionText: String = ""
        set(value) {
            field = value
            binding.label.text = field
        }
    /**
     * Exposes the binding's topDivider view so callers can size or style it.
     */
    val fakeStatusBarView: View
        get() = binding.topDivider

    init {
        val inflater = LayoutInflater.from(mContext)
        // Passing this as the parent while attachToRoot is false lets the root's layout params
        // resolve against the FrameLayout; addView then attaches it.
        val parentView = inflater.inflate(R.layout.layout_diy_toolbar, this, false)
        addView(parentView)
        // A required child view is missing from the inflated layout
        fun missingView(id: Int): NullPointerException = NullPointerException(
            "Missing required view with ID: " + parentView.resources.getResourceName(id)
        )
        val topDivider = ViewBindings.findChildViewById<View>(parentView, R.id.fakeStatusBar)
            ?: throw missingView(R.id.fakeStatusBar)
        val toolbar = ViewBindings.findChildViewById<View>(parentView, R.id.fake_toolbar)
            ?: throw missingView(R.id.fake_toolbar)
        val leftIcon = ViewBindings.findChildViewById<AppCompatImageView>(parentView, R.id.iv_back)
            ?: throw missingView(R.id.iv_back)
        val leftMoveDown =
            ViewBindings.findChildViewById<AppCompatImageView>(parentView, R.id.iv_move_down)
                ?: throw missingView(R.id.iv_move_down)
        val rightMoveUp =
            ViewBindings.findChildViewById<AppCompatImageView>(parentView, R.id.iv_move_up)
                ?: throw missingView(R.id.iv_move_up)
        val label =
            ViewBindings.findChildViewById<AppCompatTextView>(parentView, R.id.tv_diy_control)
                ?: throw missingView(R.id.tv_diy_control)
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        binding = ActionRowBinding(
            parentView as ConstraintLayout,
            topDivider, toolbar, leftIcon, leftMoveDown, rightMoveUp, label
        )
        //获取自定义属性和默认值
        val defaultAttr = styleable.DiyToolBarView
        // Attribute indices follow the styleable order: 0 shows the back icon, 1 the label, 2 both
        // move icons, 3 the label text. Each boolean defaults to true when it is absent.
        val typedArray = mContext.obtainStyledAttributes(attributeSet, defaultAttr)
        val showLeft = typedArray.getBoolean(0, true)
        val showMoveLayer =
            typedArray.getBoolean(2, true)
        val showControlText =
            typedArray.getBoolean(1, true)
        // This is null when the attribute is unset; assigning null to a TextView's text leaves it
        // empty.
        val actionText = typedArray.getString(3)
        typedArray.recycle()
        //赋值
        leftIcon.visibility = if (showLeft) View.VISIBLE else View.GONE
        leftMoveDown.visibility = if (showMoveLayer) View.VISIBLE else View.GONE
        rightMoveUp.visibility = if (showMoveLayer) View.VISIBLE else View.GONE
        label.visibility = if (showControlText) View.VISIBLE else View.GONE
        label.text = actionText

        //listener
        leftIcon.setOnClickListener {
            toolBarListener?.showLoadingIndicator()
        }

        rightMoveUp.setOnClickListener {
            toolBarListener?.showPreviewHideLoading()
        }

        leftMoveDown.setOnClickListener {
            toolBarListener?.hidePreviewContent()
        }
        label.setOnClickListener {
            toolBarListener?.showPreviewContent()
        }

    }

    companion object {
        private const val defaultFlag = 0
    }
}
