/*
 * Shows a centered dialog listing report reasons for one wallpaper and sends the chosen one.
 * newInstance stores the arguments. onCreateView inflates fragment_report and fails on any missing
 * view. onViewCreated reads the resource type and key, fills the adapter with the first reason
 * preselected, and wires the close and report clicks. The report click notifies the host listener
 * and then starts reportForItem. That function reads the adapter's selection, toggles the progress
 * views through the binding, and dismisses the dialog.
 */
package app.wallpaper.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressListBinding
import app.dispatch.ViewUtils
import app.dorvolin.DismissCancelListener
import com.tallatro.wallpaper.data.model.report.ReportItem
import cool.wallpapers.themes.widget.icon.background.pack.R

class ReportDialogFragment : DialogFragment() {

    var binding by ViewUtils.autoCleared<ProgressListBinding>(this)
    val adapter = ReportAdapter()
    /**
     * Set in onCreate only when the host context implements ReportDialogListener. Otherwise it
     * stays null and the report click skips the callback.
     */
    var listener: ReportDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment needs setStyle before the dialog is created, which makes onCreate the
        // place for it.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
        if (context is ReportDialogListener) {
            listener = context as? ReportDialogListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Window features must be requested before content is set on the window, which has not
        // happened yet at this point.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSlideAnimeStyle
        val rootView = inflater.inflate(R.layout.fragment_report, container, false)
        val ivClose = rootView.findViewById<AppCompatImageView>(R.id.iv_close)
        val loadingBar = rootView.findViewById<ProgressBar>(R.id.loading_bar)
        val recyclerList = rootView.findViewById<RecyclerView>(R.id.recycler_list)
        val tvReport = rootView.findViewById<AppCompatTextView>(R.id.tv_report)
        val tvReportKey = rootView.findViewById<AppCompatTextView>(R.id.tv_report_key)
        val tvReportTitle = rootView.findViewById<AppCompatTextView>(R.id.tv_report_title)
        // The first view that is not in the layout decides the error message
        val missingId = when {
            ivClose == null -> R.id.iv_close
            loadingBar == null -> R.id.loading_bar
            recyclerList == null -> R.id.recycler_list
            tvReport == null -> R.id.tv_report
            tvReportKey == null -> R.id.tv_report_key
            tvReportTitle == null -> R.id.tv_report_title
            else -> null
        }
        if (missingId != null) {
            throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
            )
        }
        binding = ProgressListBinding(
            rootView as FrameLayout,
            ivClose,
            loadingBar,
            recyclerList,
            tvReport,
            tvReportKey
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Back presses and outside touches do not close the dialog. It closes through dismiss
            // on the close icon or at the end of reportForItem.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnCancelListener(DismissCancelListener.SECONDARY)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the list stays empty and no click listeners are set.
        val args = arguments ?: return
        // Missing values fall back to type 0 and an empty key, and both are passed unchanged to
        // the report request.
        val resourceType = args.getInt("resource_type", 0)
        val wallpaperKey = args.getString("key_wallpaper", "")
        binding.emptyText.text = this@ReportDialogFragment.getString(R.string.report_wallpaper_key, wallpaperKey)
        // Vertical list of report reasons
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@ReportDialogFragment.adapter
        }
        // Fill the list with the reasons, the first one selected
        adapter.apply {
            // Only index 0 starts selected. For example, reasons A, B and C become A selected,
            // with B and C unselected.
            val arr = resources.getStringArray(R.array.report_item_list).mapIndexed { index, item ->
                ReportItem(index == 0, item)
            }
            // The adapter is a fragment field that outlives the view, so clearing first keeps a
            // recreated view from showing duplicate reasons.
            items.clear()
            items.addAll(arr)
        }.notifyDataSetChanged()

        // Set event listener
        binding.iconView.setOnClickListener { dismiss() }
        // The listener is told before the request runs, so onReportClick fires even when
        // reportForItem later finds no network or the report fails.
        binding.titleText.setOnClickListener {
            listener?.onReportClick()
            reportForItem(resourceType, wallpaperKey)
        }
    }

    companion object {
        fun newInstance(
            source: String,
            resourceType: Int,
            wallpaperKey: String
        ) = ReportDialogFragment().apply {
            val args = Bundle()
            args.putString("source", source)
            args.putInt("resource_type", resourceType)
            args.putString("key_wallpaper", wallpaperKey)
            arguments = args
        }
    }

    interface ReportDialogListener {
        /** A reason was chosen and the report sent. */
        fun onReportClick()
    }
}
