/*
 * Shows a non-cancellable dialog with a vertical list built from the "select_list" parcelables in
 * its arguments, plus a close button and a confirm button. Optional argument keys restyle the
 * background, title and confirm button. Each styling key is applied only when present. A missing
 * int key reads as -1 and a missing text key reads as empty, so either one leaves the layout's own
 * value in place. The adapter is a public field, so code holding the fragment can read the items
 * shown in the list.
 */
package app.dialogs

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LinearListBinding as FragmentSelectListBinding
import app.ui.motion.ItemSpacingDecoration
import com.tallatro.wallpaper.misc.util.autoCleared
import com.tallatro.wallpaper.data.model.select.SelectItem
import cool.wallpapers.themes.widget.icon.background.pack.R

class SelectListFragment : DialogFragment() {

    companion object {
        var dismissGate: (() -> Boolean)? = null
        val emptyBundle = Bundle()
    }
    val adapter = SelectAdapter()
    private var binding by autoCleared<FragmentSelectListBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called before the dialog is created, which is why it is in onCreate
        // rather than onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            // The window animations are set to a bottom slide style for showing and hiding.
            attributes?.windowAnimations = R.style.BottomSlideAnimeStyle
        }

        binding = FragmentSelectListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Back and outside touches do not close the dialog, so the close button and the
            // confirm handler are the only ways out.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnCancelListener { }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            val list = getParcelableArrayList<SelectItem>("select_list")
            binding.recyclerList.apply {
                setHasFixedSize(true)
                val spacing = context.resources.getDimensionPixelSize(
                    R.dimen.common_select_item_space_size
                )
                // Three rects are built from one spacing value. For example, spacing = 8 px gives
                // top/bottom insets of 16/8, 8/16 and 8/8. How each rect maps to an item position
                // is decided by ItemSpacingDecoration.
                addItemDecoration(
                    ItemSpacingDecoration(
                        Rect(0, spacing * 2, 0, spacing), Rect(0, spacing, 0, spacing * 2),
                        Rect(0, spacing, 0, spacing)
                    )
                )
                adapter = this@SelectListFragment.adapter
                layoutManager = LinearLayoutManager(
                    requireContext(), LinearLayoutManager.VERTICAL, false
                )
                // The adapter's items are replaced only when the list is non-empty. A null or
                // empty list leaves the adapter's current items unchanged.
                if (list.isNullOrEmpty().not()) {
                    this@SelectListFragment.adapter.items.clear()
                    this@SelectListFragment.adapter.items.addAll(list!!)
                    this@SelectListFragment.adapter.notifyDataSetChanged()
                }
            }


            binding.ivClose.setOnClickListener {
                dismissAllowingStateLoss()
            }

            binding.tvConfirm.setOnClickListener(app.clicklisteners.ClickHandler(this@SelectListFragment, 13))
        }

        val context = requireContext()
        arguments?.apply {

            // If both background keys are given, the resource is applied second and overrides the
            // color.
            val bgGeneralColor = getInt("bgGeneralColor", -1)
            if (bgGeneralColor != -1) {
                binding.llSelect.setBackgroundColor(ContextCompat.getColor(context, bgGeneralColor))
            }
            val bgGeneralId = getInt("generalSrcId", -1)
            if (bgGeneralId != -1) {
                binding.llSelect.setBackgroundResource(bgGeneralId)
            }


            // title
            val titleText = getCharSequence("title_text", "")
            val titleColor = getInt("title_color", -1)
            val titleSize = getInt("title_size", -1)

            binding.tvTitle.apply {
                if (titleText.isNotEmpty()) {
                    text = titleText
                }
                if (titleColor != -1) {
                    setTextColor(ContextCompat.getColor(context, titleColor))
                }
                if (titleSize != -1) {
                    // The TextView.textSize setter takes scaled pixels (sp). For example,
                    // title_size = 18 gives 18sp.
                    textSize = titleSize.toFloat()
                }
            }


            val positiveText = getCharSequence("positive", "")
            val positiveColor = getInt("positiveColor", -1)
            val positiveSize = getInt("positiveSize", -1)

            binding.tvConfirm.apply {
                if (positiveText.isNotEmpty()) {
                    text = positiveText
                }
                if (positiveColor != -1) {
                    setTextColor(ContextCompat.getColor(context, positiveColor))
                }
                if (positiveSize != -1) {
                    textSize = positiveSize.toFloat()
                }
            }
        }

    }
}
