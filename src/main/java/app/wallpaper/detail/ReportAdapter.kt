/*
 * Renders report reasons as rows with a selection icon and a label. The caller fills items and
 * must notify the adapter afterwards. A row click passes its text to ReportItemSelector, which
 * updates the selection flags on those same items and rebinds all rows.
 */
package app.wallpaper.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextItemBinding
import com.tallatro.wallpaper.data.model.report.ReportItem
import cool.wallpapers.themes.widget.icon.background.pack.R

class ReportAdapter : RecyclerView.Adapter<ReportViewHolder>() {

    /**
     * Public and mutable, so a caller changing it must call a notify method itself.
     * ReportDialogFragment clears and refills it.
     */
    val items = arrayListOf<ReportItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_report_view, parent, false)
        val ivSelect = rootView.findViewById<AppCompatImageView>(R.id.iv_select)
        val tvReport = rootView.findViewById<AppCompatTextView>(R.id.tv_report)
        // The first view that is not in the layout decides the error message
        val missingId = when {
            ivSelect == null -> R.id.iv_select
            tvReport == null -> R.id.tv_report
            else -> null
        }
        // Fails fast with the name of the first absent view, such as iv_select, rather than
        // binding a null view.
        if (missingId != null) {
            throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
            )
        }
        // The root is passed both as the LinearLayout root and as the clickable row. The cast
        // throws if item_report_view's root is not a LinearLayout.
        return ReportViewHolder(ImageTextItemBinding(
            rootView as LinearLayout,
            ivSelect,
            rootView,
            tvReport
        ))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        val reportItem = items[position]
        holder.binding.iconView.isSelected = reportItem.isSelected
        holder.binding.labelText.text = reportItem.text
        // Selection matches by text, so rows with equal text are selected together. Example: with
        // A selected, tapping B sets A to false and B to true, then rebinds all rows.
        holder.binding.row.setOnClickListener { ReportItemSelector(this).invoke(reportItem.text) }
    }
}
