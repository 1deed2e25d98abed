/*
 * Feeds a two-page RecyclerView with store lists. Each holder wraps a newly built StoreListView
 * and is remembered in holders. On bind, each list gets its store type, the matching item list,
 * the user's coins and a click forwarder.
 */
package jalvifen

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.StoreListBinding
import com.tallatro.wallpaper.data.model.puzzle.JalviFen
import com.tallatro.wallpaper.ui.puzzle.store.StoreListView

/**
 * The store's pages: page 0 sells hints (store type 1), page 1 lives (store type 2).
 */
class StoreAdapter : RecyclerView.Adapter<StoreViewHolder>() {

    /**
     * Assigning a new store rebinds both pages with its hint and life lists.
     */
    var store: JalviFen = JalviFen()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    @JvmField
    var userCoin: Int = 0

    /**
     * Holders are added on creation and never removed here, so lookups scan every list created so
     * far.
     */
    @JvmField
    val holders = ArrayList<StoreViewHolder>()

    var onItemClickListener: ((Int, Int) -> Unit)? = null

    /**
     * Returns the first list whose store type matches, or null if no page with that type has been
     * bound.
     */
    fun findStoreListView(storeType: Int): StoreListView? =
        holders.firstOrNull { it.binding.rootView.storeType == storeType }?.binding?.rootView

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        val list = StoreListView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        val holder = StoreViewHolder(StoreListBinding(list, list))
        holders.add(holder)
        return holder
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        // Position 0 gives type 1 with store.hint, and position 1 gives type 2 with store.life.
        val storeType = if (position == 1) 2 else 1
        val list = holder.binding.rootView
        list.onItemClick = StoreClickForwarder(this)
        list.setItems(storeType, if (storeType == 2) store.life else store.hint)
        // userCoin is read only at bind time, so changing the field alone does not update a list
        // that is already shown.
        list.setCurrentUserCoin(userCoin)
    }

    override fun getItemCount(): Int = 2
}

class StoreViewHolder(@JvmField val binding: StoreListBinding) : RecyclerView.ViewHolder(binding.root)
