/*
 * Adapter over emoji groups. On each bind, the view holder's inner EmojiTextAdapter is refilled
 * with that group's emojis. Taps in that inner list reach selectionListener through an
 * EmojiClickForwarder.
 */
package diy.emoji

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.WallpaperListAdapter
import app.binding.DualListBinding
import com.tallatro.wallpaper.data.model.diy.DiyEmojiGroup

internal class EmojiGroupAdapter : WallpaperListAdapter<EmojiGroupViewHolder, DiyEmojiGroup>() {

    var selectionListener: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiGroupViewHolder {
        val binding = DualListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EmojiGroupViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EmojiGroupViewHolder, position: Int) {
        val data = items[position]
        holder.emojiTextAdapter.items.clear()
        holder.emojiTextAdapter.items.addAll(data.emojis)
        // The whole inner list was replaced, so a full refresh is needed.
        holder.emojiTextAdapter.notifyDataSetChanged()
        // The forwarder reads selectionListener only at tap time, so a listener set after binding
        // still gets taps.
        holder.emojiTextAdapter.selectionListener = EmojiClickForwarder(this)
    }
}
