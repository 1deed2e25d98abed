/*
 * Holds a CardIconTextBinding and presents its root view as a RecyclerView row.
 */
package app.feed3

import androidx.recyclerview.widget.RecyclerView
import app.binding.CardIconTextBinding

internal class LoadingHolder(val binding: CardIconTextBinding) : RecyclerView.ViewHolder(binding.rootView) {
    companion object
}
