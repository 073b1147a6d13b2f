package se.sj.android.extensions

/**
 * Removes the last element from a list, similar to what [dropLast] does for arrays. If the list is
 * empty, [dropLast] just returns a similar empty list, this function will return null instead.
 *
 * In addition to returning null instead of an empty list, this is also more efficient by doing the
 * operation on the mutable list itself to avoid allocating and copying a new list.
 */
fun <E> MutableList<E>.dropLast(): E? {
    // Null signals an empty list, but it is also returned when the last element itself is null.
    if (isEmpty()) {
        return null
    }
    return removeAt(lastIndex)
}
