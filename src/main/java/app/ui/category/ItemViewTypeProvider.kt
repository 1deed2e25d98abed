package app.ui.category

import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity

class ItemViewTypeProvider(val activity: CategoryContentActivity) : (Int) -> Any? {
    /**
     * Returns the adapter's item at the given position.
     */
    override fun invoke(position: Int): Any? = activity.adapter.getFeedItem(position)
}
