/*
 * Renders the fragment's feed items as blocked-author rows, or as a loading footer for
 * FeedLoadingMore. The items list is filled and changed from outside, and resetLoadingState or the
 * owner must then call notifyDataSetChanged. Taps on a row are not handled here but forwarded
 * through onBlockToggle, and each author's loading flag decides whether that row shows a spinner
 * or its action button.
 */
package blocked

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.user.BlockedAuthor
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.CircleAvatarBinding as ItemBlockedUserBinding
import app.dispatch.show
import app.feed3.ClickForwarder
import app.feed3.LoadingMoreHolder
import app.feed3.ViewClickForwarder

class BlockedUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = arrayListOf<FeedItem>()

    /**
     * Receives the bound author, or null when the item is not a BlockedAuthor, together with the
     * flag passed by the click forwarders.
     */
    var onBlockToggle: ((BlockedAuthor?, Boolean) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun resetLoadingState() {
        items.forEach {
            if (it is BlockedAuthor) {
                it.loading = false
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Only FeedLoadingMore maps to 4 and every other item maps to 1; onCreateViewHolder checks
        // only for 4.
        return when (item) {
            is FeedLoadingMore -> 4
            else -> 1
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != 4) {
            val binding = ItemBlockedUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BlockedUserViewHolder(binding)
        }
        return LoadingMoreHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is BlockedUserViewHolder -> {
                // A safe cast, so an item that is not an author leaves the row unbound rather than
                // throwing.
                val author = item as? BlockedAuthor
                val block: (Boolean) -> Unit = {
                    onBlockToggle?.invoke(author, it)
                }
                if (author != null) {
                    with(holder) {
                        Glide.with(binding.root.context)
                            .load(author.img)
                            .placeholder(R.color.bg_feed_item_place_holder)
                            .error(R.color.bg_feed_item_place_holder)
                            .into(binding.ivPhoto)

                        binding.tvName.text = author.name
                        // While loading, the spinner replaces the action button so the same row
                        // cannot be tapped again.
                        if (author.loading) {
                            binding.tvFollowAction.visibility = View.GONE
                            binding.loadingBar.show()
                        } else {
                            binding.loadingBar.visibility = View.GONE
                            binding.tvFollowAction.show()
                        }

                        // The action text and the whole row both feed the same callback, and both
                        // listeners are set on every bind so a recycled holder never keeps a
                        // previous author.
                        binding.tvFollowAction.setOnClickListener(ClickForwarder(block, 2))
                        binding.root.setOnClickListener(ViewClickForwarder(block, 2))
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
