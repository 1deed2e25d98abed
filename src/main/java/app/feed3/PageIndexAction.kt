package app.feed3

import androidx.core.os.bundleOf

internal class PageIndexAction(private val fragment: FeedFragment) : (Int) -> Unit {

    override fun invoke(position: Int) {
        // The list position is passed on unchanged under "page_index", so it must be an index the
        // receiver of "to_page" understands.
        val bundle = bundleOf("page_index" to position)
        fragment.publishResult("to_page", bundle)
    }
}
