package blocked

import androidx.lifecycle.Observer
import com.tallatro.wallpaper.data.model.FeedItem

/** Shows the blocked users the view model posts in the fragment's list. */
class BlockedListObserver(private val fragment: BlockedListFragment, private val kind: Int) : Observer<List<FeedItem>> {
    override fun onChanged(users: List<FeedItem>?) {
        val adapter = fragment.adapter
        adapter.items.clear()
        adapter.items.addAll(users ?: emptyList())
        adapter.notifyDataSetChanged()
    }
}
