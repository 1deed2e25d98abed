/*
 * Lists emoji strings, one per row, shown in firstText. A row tap passes that row's string to
 * selectionListener. The owner fills items directly and must notify the adapter itself.
 */
package diy.emoji

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DualTextBinding

internal class EmojiTextAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectionListener: ((String) -> Unit)? = null
    val items = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DualTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EmojiTextViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates EmojiTextViewHolder.
        val binding = (holder as EmojiTextViewHolder).binding
        val data = items[position]
        binding.firstText.text = data
        // The listener is looked up when the tap happens, not at bind time. The captured data is
        // this row's string.
        holder.itemView.setOnClickListener {
            selectionListener?.invoke(data)
        }
    }

    override fun getItemCount(): Int = items.size
}
