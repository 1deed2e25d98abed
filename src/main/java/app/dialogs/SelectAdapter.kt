/*
 * A RecyclerView adapter that shows items as single-choice rows. Tapping a row selects the item
 * with that text and rebinds every row.
 */
package app.dialogs

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.select.SelectItem

class SelectAdapter : RecyclerView.Adapter<SelectViewHolder>() {
    /**
     * Callers fill this list directly, and nothing here notifies the adapter when they do.
     */
    val items = arrayListOf<SelectItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectViewHolder {
        return SelectViewHolder.create(parent)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SelectViewHolder, position: Int) {
        val item = items[position]
        // Each selector closes over this adapter, so every row acts on the same shared list.
        val selector = SelectItemSelector()
        holder.binding.apply {
            ivSelect.isSelected = item.isSelected
            tvText.text = item.text

            row.setOnClickListener {
                // Matching is by text, so items with duplicate text all become selected together.
                selector(item.text)
            }
        }
    }
}
