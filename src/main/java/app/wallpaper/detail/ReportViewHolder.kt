/*
 * Holds the inflated ImageTextItemBinding for one report row.
 */
package app.wallpaper.detail

import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextItemBinding

class ReportViewHolder(val binding: ImageTextItemBinding) : RecyclerView.ViewHolder(binding.root)
