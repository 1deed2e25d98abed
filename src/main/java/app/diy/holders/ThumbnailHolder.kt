/*
 * Wraps an inflated binding as a RecyclerView holder whose item view is the binding's root.
 */
package app.diy.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.NativeAdCardBinding

class ThumbnailHolder(val binding: NativeAdCardBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
