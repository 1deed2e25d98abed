package util

/** Maps a page of a looping banner to its item. */
object PositionUtils {
    /**
     * In a loop the pages are [last, 0 .. count-1, first], so page p shows item p-1, page 0 the
     * last item and page count+1 the first. Without a loop the page is the item.
     */
    @JvmStatic
    fun getRealPosition(infiniteLoop: Boolean, position: Int, count: Int): Int {
        if (!infiniteLoop || count <= 0) return position
        return ((position - 1) % count + count) % count
    }
}
