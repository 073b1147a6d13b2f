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

/**
 * Sorts by the first comparator; elements that it finds equal are ordered by the next one, and so
 * on.
 */
fun <T> MutableList<T>.sortWith(comparators: List<Comparator<in T>>) {
    java.util.Collections.sort(this) { a, b ->
        var result = 0
        for (comparator in comparators) {
            result = comparator.compare(a, b)
            if (result != 0) break
        }
        result
    }
}

/** True when no two elements have the same non-null value of [selector]. */
fun <T, R> Iterable<T>.hasUniqueProperty(selector: (T) -> R?): Boolean {
    val seen = HashSet<R>()
    for (element in this) {
        val value = selector(element) ?: continue
        if (!seen.add(value)) return false
    }
    return true
}
