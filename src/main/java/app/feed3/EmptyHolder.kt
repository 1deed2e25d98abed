/*
 * Presents the binding's rootLayout as a RecyclerView row, without keeping the binding itself.
 */
package app.feed3

import androidx.recyclerview.widget.RecyclerView
import app.binding.RootOnlyBinding

class EmptyHolder(binding: RootOnlyBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
    companion object
}
