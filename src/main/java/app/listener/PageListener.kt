/*
 * Callback for a paged view's dismissal and page selection changes.
 */
package app.listener

interface PageListener {
    fun onDismiss()

    fun onPageSelected(position: Int)
}
