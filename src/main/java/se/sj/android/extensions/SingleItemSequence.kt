package se.sj.android.extensions

import java.util.NoSuchElementException

/**
 * A very simple [Sequence] implementation that contains a single item.
 */
private class SingleItemSequence<out T>(val item: T) : Sequence<T> {
    /**
     * Each call returns a fresh iterator, so the sequence can be iterated more than once.
     */
    override fun iterator() = object : Iterator<T> {
        private var hasNext = true

        override fun next(): T {
            // A second next() call must fail, as the Iterator contract requires.
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
            return item
        }

        override fun hasNext(): Boolean = hasNext
    }
}
