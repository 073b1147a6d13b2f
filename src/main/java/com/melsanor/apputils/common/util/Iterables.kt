package com.melsanor.apputils.common.util

import kotlin.DeprecationLevel

fun Iterable<*>.isEmpty(): Boolean = if (this is Collection) isEmpty() else !this.iterator().hasNext()

/**
 * Returns true if any of the elements in the collection matches the predicate, otherwise false.
 */
inline fun <T> Iterable<T>.contains(predicate: (T) -> Boolean): Boolean {
    // Collections skip iteration when empty; other iterables are scanned until the first match.
    if (this is Collection && isEmpty()) return false
    for (element in this) if (predicate(element)) return true
    return false
}

inline fun <T, R : Any> Iterable<T>.firstNotNullOrNull(mapper: (T) -> R?): R? = firstNotNullOfOrNull(mapper)

/**
 * Sorts the collection by first using the [comparator1], then [comparator2]
 * and then as many optional [otherComparators] as needed.
 */
public fun <T> Iterable<T>.sortedWith(
    comparator1: Comparator<T>,
    comparator2: Comparator<T>,
    vararg otherComparators: Comparator<T>
): List<T> {
    // Comparators are applied in order, each later one breaking ties of the earlier ones.
    val comparators = arrayOf(comparator1, comparator2, *otherComparators)
    return sortedWith(UnifiedComparator(*comparators))
}

public fun <T> Iterable<T>.sortedWith(comparators: Collection<Comparator<T>>): List<T> {
    return sortedWith(UnifiedComparator(comparators))
}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "")
fun <T> List<Iterable<T>>.flattenedIterable(): Iterable<T> = flattenedIterable()
fun <T> Iterable<Iterable<T>>.flattenedIterable(): Iterable<T> = object : Iterable<T> {
    // Each call maps every inner iterable to a fresh iterator, so the result can be iterated
    // repeatedly.
    override fun iterator(): Iterator<T> = UnifiedIterator(this@flattenedIterable.map(Iterable<T>::iterator).iterator())
}
/**
 * Unlike flattenedIterable, this iterator is single use.
 */
fun <T> Iterable<Iterable<T>>.flattenedIterator(): Iterator<T> = UnifiedIterator(iterator())
fun <T> Iterator<Iterable<T>>.flattened(): Iterator<T> = UnifiedIterator(this)

fun <T> flattenedIterable(vararg iterables: Iterable<T>): Iterable<T> = iterables.asList().flattenedIterable()

fun Iterable<*>.countDistinct(): Int {
    // With fewer than two elements, every element is distinct, so the size is the answer.
    if (this is Collection && size < 2) return size

    // Presizes the set to the collection size; 12 is used when the size is unknown.
    val values = HashSet<Any?>((this as? Collection)?.size ?: 12)
    return count { values.add(it) }
}

fun <T, R> Iterable<T>.countDistinct(mapper: (T) -> R?): Int {
    if (this is Collection && size < 2) return size

    val values = HashSet<R?>((this as? Collection)?.size ?: 12)
    // Counts elements whose mapped value is new, so mappings to null count as one distinct value.
    return count { values.add(mapper(it)) }
}

/*
 * Returns the average of the numbers produced by [mapper], or NaN if there are no elements.
 */
fun <T> Iterable<T>.averageBy(mapper: (T) -> Number): Double {
    var sum = 0.0
    var count = 0
    for (element in this) {
        sum += mapper(element).toDouble()
        count++
    }
    // For example, values 1, 2 and 6 give 9 / 3 = 3.0.
    return if (count == 0) Double.NaN else sum / count
}
