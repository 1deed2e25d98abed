/*
 * Wraps an inflated binding as a RecyclerView holder rooted at its root view.
 */
package app.diy.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.JalroNixBinding

class LockHolder(val binding: JalroNixBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
