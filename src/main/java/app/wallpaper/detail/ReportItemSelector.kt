/*
 * Selects the report item whose text matches the argument and deselects all others. If no text
 * matches, every item is deselected. It then rebinds the whole list.
 */
package app.wallpaper.detail

class ReportItemSelector(private val adapter: ReportAdapter) : (String) -> Unit {

    override fun invoke(item: String) {
        for (reportItem in adapter.items) {
            reportItem.isSelected = reportItem.text == item
        }
        adapter.notifyDataSetChanged()
    }
}
