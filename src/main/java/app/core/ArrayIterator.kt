/*
 * Walks an array from index 0 to its end, one element per next call; index holds the position of
 * the next element.
 */
package app.core

import java.util.NoSuchElementException

/**
 * An iterator over the elements of an array.
 */
class ArrayIterator<out T>(@JvmField val array: Array<out T>): Iterator<T> {
    @JvmField
    var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so index stays at array.size past the end.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
