/*
 * Holds one row's binding so the adapter can set its checkmark, its text and its click handler.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextRowBinding2 as ItemSelectItemViewBinding

class SelectViewHolder(val binding: ItemSelectItemViewBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Inflates with attachToRoot set to false, because RecyclerView attaches rows itself.
         */
        fun create(parent: ViewGroup): SelectViewHolder {
            return SelectViewHolder(
                ItemSelectItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
