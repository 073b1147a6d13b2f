@file:JvmName("CollectIterators")

package com.melsanor.apputils.common.collect

/**
 * Wraps this iterator with an [UnmodifiableIterator]. If the given iterator is already
 * an [UnmodifiableIterator] the same instance will be returned.
 */
fun <E> Iterator<E>.asUnmodifiable(): UnmodifiableIterator<E> =
        (this as? UnmodifiableIterator<E>)
        ?: object : UnmodifiableIterator<E>() {
            // Both calls delegate to the wrapped iterator, so iteration state is shared with it.
            // Advancing either one advances the other.
            override fun hasNext(): Boolean = this@asUnmodifiable.hasNext()
            // Only reading is forwarded here. Any remove support comes from UnmodifiableIterator,
            // not from the wrapped iterator.
            override fun next() = this@asUnmodifiable.next()
        }

/**
 * Returns a read-only list iterator over [length] elements of this array starting at [offset],
 * positioned at [index].
 */
fun <E> Array<E>.unmodifiableIterator(
        offset: Int = 0,
        length: Int = this.size,
        index: Int = 0
): UnmodifiableListIterator<E> {
    // A negative length is rejected with IllegalArgumentException, before the bounds check below,
    // which throws IndexOutOfBoundsException.
    require(length >= 0)
    val end = offset + length
    // The check end < offset catches Int overflow of offset + length. For example, offset = 1 with
    // length = Int.MAX_VALUE wraps end to a negative number, which would otherwise slip past end >
    // size.
    if (offset < 0 || end < offset || end > size) {
        throw IndexOutOfBoundsException(
                if (offset in 0..size) {
                    // Once offset is known to be in range, an end that is also in range can only
                    // have failed because it wrapped below offset. Any other end failure means end
                    // lies past size.
                    if (end in 0..size) {
                        "end index ($end) must not be less than start index ($offset)"
                    } else {
                        // Reports the end position against size, the array length, as a bad
                        // position index.
                        GuavaPreconditions.badPositionIndex(end, size, "end index")
                    }
                } else {
                    // An offset outside 0..size is reported first, even when end is also out of
                    // range.
                    GuavaPreconditions.badPositionIndex(offset, size, "start index")
                }
        )
    }
    // The index is relative to the slice, not the array, so length itself is allowed as the
    // position after the last element. For example, offset = 2 with length = 3 allows index 0..3.
    if (index < 0 || index > length) {
        throw IndexOutOfBoundsException(GuavaPreconditions.badPositionIndex(index, length, "index"))
    }
    // When length is zero the shared empty iterator is returned, and index can then only have been
    // 0.
    return when (length) {
        0 -> EmptyUnmodifiableListIterator
        else -> object : AbstractIndexedListIterator<E>(length, index) {
            // The slice-relative index is shifted by offset to reach the array element. For
            // example, offset = 2 and index = 1 reads this[3].
            override fun get(index: Int): E = this@unmodifiableIterator[offset + index]
        }
    }
}
