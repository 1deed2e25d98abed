/*
 * Walks char codes from first to last by step and decides emptiness once, up front. Iteration ends
 * only when next lands exactly on end, so last must be reachable from first by step.
 */
package range

import java.util.NoSuchElementException

@PublishedApi
internal class CharProgressionIterator(first: Char, last: Char, step: Int) : CharIterator() {
    private val end = last.code
    private val step = step
    private var hasNext = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first.code else end

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // For 'a' to 'c' with step 1 it yields a, b and c; a fourth call finds hasNext false and
        // throws.
        if (value == end) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
