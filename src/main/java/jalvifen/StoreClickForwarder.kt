/*
 * Forwards each store row click to the adapter's current listener, if any.
 */
package jalvifen

class StoreClickForwarder(private val adapter: StoreAdapter) : (Int, Int) -> Unit {
    override fun invoke(storeType: Int, position: Int) {
        adapter.onItemClickListener?.invoke(storeType, position)
    }
}
