/*
 * Walks ints from first to last by step, deciding emptiness once. Iteration ends only when next
 * equals end exactly, so last must be reachable from first by step.
 */
package range

import java.util.NoSuchElementException

@PublishedApi
internal class IntProgressionIterator(first: Int, last: Int, step: Int) : IntIterator() {
    private val end = last
    private val step = step
    private var hasNext = if (step > 0) first <= last else first >= last
    /**
     * When the range is empty, next starts at last, so the first nextInt hits the end check and
     * throws.
     */
    private var next = if (hasNext) first else last

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        if (value == end) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
