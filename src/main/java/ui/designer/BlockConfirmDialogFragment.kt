/*
 * Shows a bottom sheet asking the user to confirm a block, with its text chosen by a block type
 * stored in the fragment arguments. onCreateView inflates the layout by hand, looks up four
 * required child views, builds an InfoBinding from them, and throws if any view is missing.
 * onViewCreated then makes the sheet's parent transparent, sets the text, attaches two click
 * listeners and calls the listener's onShown. The listener is taken from the host context in
 * onAttach when that context implements BlockConfirmListener, and it can also be assigned
 * directly.
 */
package ui.designer

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.InfoBinding
import app.coins2.ActionClickListener
import app.coins2.LoginClickListener
import com.tallatro.wallpaper.misc.util.autoCleared
import app.dispatch.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import cool.wallpapers.themes.widget.icon.background.pack.R

class BlockConfirmDialogFragment : BottomSheetDialogFragment() {

    /**
     * This binding is assigned only at the end of a successful onCreateView and is read in
     * onViewCreated, so it must not be used before the view exists.
     */
    private var binding by autoCleared<InfoBinding>()

    var listener: BlockConfirmListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves listener as whatever it was, null
        // unless it was set from outside.
        if (context is BlockConfirmListener) {
            this.listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.dialog_block_confirm, container, false)

        // 1. 确定ViewBinding绑定对象
        var missingId = R.id.messageTV
        val messageView = ViewUtils.findChildViewById(view, R.id.messageTV) as TextView?
        if (messageView != null) {
            // The layout root must be a ConstraintLayout; any other root makes this cast throw
            // ClassCastException.
            val root = view as ConstraintLayout
            missingId = R.id.reportTV
            val reportView = ViewUtils.findChildViewById(view, R.id.reportTV) as TextView?
            if (reportView != null) {
                missingId = R.id.touchView
                val touchView = ViewUtils.findChildViewById(view, R.id.touchView)
                if (touchView != null) {
                    missingId = R.id.unblockTV
                    val unblockView = ViewUtils.findChildViewById(view, R.id.unblockTV) as TextView?
                    if (unblockView != null) {
                        val viewBinding = InfoBinding(root, messageView, reportView, touchView, unblockView)
                        // 2. 将绑定对象保存给全局变量
                        binding = viewBinding

                        // 3. ViewBinding返回View
                        return viewBinding.root
                    }
                }
            }
        }
        // missingId holds the last ID looked up. For example, if messageTV and reportTV are found
        // but touchView is not, the exception names touchView.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This clears the background of the container that hosts the sheet's view.
        val parent = view.parent as View
        parent.setBackgroundColor(Color.TRANSPARENT)
        // Missing arguments fall back to 0. Only type 1 picks the wallpaper text; 0 and every
        // other value pick the designer text.
        val type = arguments?.getInt(BLOCK_TYPE, 0) ?: 0
        val textRes = when (type) {
            1 -> {
                R.string.blocked_wallpaper_confirm_content
            }

            else -> {
                R.string.blocked_designer_confirm_content
            }
        }
        binding.titleText.setText(getString(textRes))
        binding.label.setOnClickListener(LoginClickListener(this, 2))
        binding.subtitle.setOnClickListener(ActionClickListener(this, 2))

        // listener is a mutable property, so it is copied to a local to allow the null check and
        // the call to see the same value.
        val l = listener
        if (null != l) {
            l.onShown()
        }
    }

    companion object {
        const val BLOCK_TYPE = "block_type" //0:user, 1:wallpaper

        /**
         * The type is stored in the arguments Bundle instead of a field, so it is still available
         * when the fragment is recreated.
         */
        fun newInstance(blockType: Int): BlockConfirmDialogFragment {
            val bundle = Bundle()
            bundle.putInt(BLOCK_TYPE, blockType)
            val fragment = BlockConfirmDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * onAttach fills this from the host, and onViewCreated calls onShown once the text and click
     * handlers are in place.
     */
    interface BlockConfirmListener {
        fun onCancel()
        fun onConfirm()
        fun onShown()
    }
}
