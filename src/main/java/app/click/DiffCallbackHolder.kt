/*
 * Shares one lazily created MultipleDiffCallback among all MultipleListAdapter instances.
 */
package app.click

internal object DiffCallbackHolder {

    val diffCallback = lazy(LazyThreadSafetyMode.PUBLICATION) {
        MultipleDiffCallback()
    }
}
