/*
 * Decides from an integer block type whether that type is accepted.
 */
package customize

fun interface BlockTypeFilter {
    fun accepts(type: Int): Boolean
}
