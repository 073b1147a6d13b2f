@file:JvmName("Collections")

package com.melsanor.apputils.common.collect

import com.melsanor.apputils.common.util.UnifiedComparator
import java.util.Collections
import java.util.NavigableMap
import java.util.NavigableSet
import java.util.RandomAccess
import java.util.SortedMap
import java.util.SortedSet

/**
 * Removes all values from this collection and returns them as a list.
 */
fun <E> MutableCollection<E>.consumeElements(): List<E> =
    consumeElementsTo(ArrayList<E>(size))


/**
 * Moves elements from the receiver collection into the given [output] collection. After this,
 * the original collection will be empty, and the [output] collection will contain its previous
 * contents along with the elements from the receiver. Returns the [output] collection.
 */
fun <E, C : MutableCollection<in E>> MutableCollection<E>.consumeElementsTo(
    output: C): C {
    // Consuming a collection into itself would add its own elements and then clear them, so it
    // would end up empty; the identity check rejects that case with IllegalArgumentException.
    require(output !== this)
    // All elements are copied before anything is removed, so if addAll throws, the receiver still
    // holds every element. A set as output drops duplicates, so the output may grow by fewer than
    // the receiver's size.
    output.addAll(this)
    // Clearing after the copy is what makes this a move. For an empty receiver, both steps do
    // nothing and the output comes back unchanged.
    clear()
    return output
}

/**
 * Wraps this [Set] in an [Collections.unmodifiableSet], preventing changes.
 */
fun <T> Set<T>.asUnmodifiable(): Set<T> = Collections.unmodifiableSet(this)

/**
 * Wraps this [SortedSet] in an [Collections.unmodifiableSortedSet], preventing changes
 */
fun <T> SortedSet<T>.asUnmodifiable(): SortedSet<T> = Collections.unmodifiableSortedSet(this)

/**
 * Wraps this [List] in an [Collections.unmodifiableList], preventing changes
 */
fun <T> List<T>.asUnmodifiable(): List<T> = Collections.unmodifiableList(this)

/**
 * Wraps this [Collection] in an [Collections.unmodifiableCollection], preventing changes
 */
fun <T> Collection<T>.asUnmodifiable(): Collection<T> = Collections.unmodifiableCollection(this)

/**
 * Wraps this [Map] in an [Collections.unmodifiableMap], preventing changes
 */
fun <K, V> Map<K, V>.asUnmodifiable(): Map<K, V> = Collections.unmodifiableMap(this)

/**
 * Wraps this [SortedMap] in an [Collections.unmodifiableSortedMap], preventing changes
 */
fun <K, V> SortedMap<K, V>.asUnmodifiable(): SortedMap<K, V> = Collections.unmodifiableSortedMap(this)

/**
 * Converts this [Iterable] to an unmodifiable [Set]
 */
fun <T> Iterable<T>.toUnmodifiableSet(): Set<T> = Collections.unmodifiableSet(toSet())

/**
 * Converts this [Iterable] to an unmodifiable [SortedSet]
 */
fun <T: Comparable<T>> Iterable<T>.toUnmodifiableSortedSet(): SortedSet<T> = Collections.unmodifiableSortedSet(toSortedSet())

/**
 * Converts this [Iterable] to an unmodifiable [SortedSet] using the provided [Comparator]
 */
fun <T> Iterable<T>.toUnmodifiableSortedSet(comparator: Comparator<T>): SortedSet<T> = Collections.unmodifiableSortedSet(toSortedSet(comparator))

/**
 * Converts this [Iterable] to an unmodifiable [List]
 */
fun <T> Iterable<T>.toUnmodifiableList(): List<T> = Collections.unmodifiableList(toList())

/**
 * Converts this [Map] to an unmodifiable [Map]
 */
fun <K, V> Map<out K, V>.toUnmodifiableMap(): Map<K, V> = Collections.unmodifiableMap(toMap())

/**
 * Converts this [Map] to an unmodifiable [SortedMap]
 */
fun <K: Comparable<K>, V> Map<out K, V>.toUnmodifiableSortedMap(): SortedMap<K, V> = Collections.unmodifiableSortedMap(toSortedMap())

/**
 * Converts this [Map] to an unmodifiable [SortedMap] using the provided [Comparator]
 */
fun <K, V> Map<out K, V>.toUnmodifiableSortedMap(comparator: Comparator<K>): SortedMap<K, V> = Collections.unmodifiableSortedMap(toSortedMap(comparator))

/**
 * Sorts the receiving collection into an ascending order by the given
 * [Comparator]'s. This sort is _guaranteed_ to be _stable_: it won't change the relative order
 * of elements which compare as equal. Comparison is performed using multiple comparators in the
 * order that they are given, where for each of them all other subsequent comparators will only be
 * used to compare elements if they are equal as defined by this method.
 *
 * @see com.melsanor.apputils.common.util.UnifiedComparator
 */
fun <T> MutableList<T>.sortWith(
    comparator1: Comparator<T>,
    comparator2: Comparator<T>,
    vararg otherComparators: Comparator<T>
) =
    sortWith(UnifiedComparator(
        comparator1, comparator2,
        *otherComparators
    ))

/**
 * Sorts the receiving collection into an ascending order by the given [Comparator]'s.
 * This sort is _guaranteed_ to be _stable_: it won't change the relative order of elements which
 * compare as equal. Comparison is performed using multiple comparators in the order that they are
 * given, where for each of them all other subsequent comparators will only be used to compare
 * elements if they are equal as defined by this method.
 *
 * @see com.melsanor.apputils.common.util.UnifiedComparator
 */
fun <T> MutableList<T>.sortWith(comparators: Collection<Comparator<T>>) =
    sortWith(UnifiedComparator(comparators))

/**
 * An overload for performance with [Iterable] implementations that also implement
 * [RandomAccess]; for those it uses a simple for loop instead of an iterator to maximize speed.
 *
 * **Does not change behavior!** For [Iterable] which does not implement [RandomAccess],
 * it's still ok to use [Iterable.forEach]
 */
fun <T> Iterable<T>.forEachOptimized(action: (T) -> Unit) =
    if (this is RandomAccess && this is List<T>) {
        // The range 0..size - 1 is empty when size is 0, so an empty list calls action zero times.
        // The size is read once when the range is built, so if action shrinks the list, a later
        // index throws IndexOutOfBoundsException instead of failing fast like an iterator would.
        for (i in 0..size - 1) action(this[i])
    }
    else {
        // Lists without RandomAccess, such as linked lists, would cost a walk from the head on
        // every index lookup, so they use the iterator instead.
        for (it in this) action(it)
    }

/**
 * Like [forEachOptimized], but also passes the index of each element to [action].
 */
inline fun <T> Iterable<T>.forEachOptimizedIndexed(action: (index: Int, T) -> Unit) =
    if (this is RandomAccess && this is List<T>) {
        // Indices come from the same 0-based loop counter, so the value passed matches what
        // forEachIndexed would give, for example 0, 1, 2 for a three-element list.
        for (i in 0..size - 1) action(i, this[i])
    }
    else {
        // Because this function is inline, this branch expands forEachIndexed at the call site,
        // and action is inlined there too.
        forEachIndexed(action)
    }

/**
 * An overload for performance with [Iterable] implementations that also implement
 * [RandomAccess]; for those it uses a simple for loop instead of an iterator to maximize speed.
 *
 * **Does not change behavior!** For [Iterable] which does not implement [RandomAccess],
 * it's still ok to use [Iterable.any]
 */
fun <T> Iterable<T>.anyOptimized(predicate: (T) -> Boolean): Boolean {
    return if (this is RandomAccess && this is List<T>) {
        // The result is only reached when no element matched, so an empty list gives false, the
        // same as any() on an empty iterable.
        var result = false
        for (i in 0..size - 1)
            // Returning at the first match stops the loop, so the predicate is not called for any
            // later element.
            if (predicate(this[i])) return true
        result
    }
    else any(predicate)
}

/**
 * An overload for performance with [Iterable] implementations that also implement
 * [RandomAccess]; for those it uses a simple for loop instead of an iterator to maximize speed.
 *
 * **Does not change behavior!** For [Iterable] which does not implement [RandomAccess],
 * it's still ok to use [Iterable.all]
 */
fun <T> Iterable<T>.allOptimized(predicate: (T) -> Boolean): Boolean {
    return if (this is RandomAccess && this is List<T>) {
        // The result is only reached when every element passed, so an empty list gives true, the
        // same as all() on an empty iterable.
        var result = true
        for (i in 0..size - 1)
            // The first failing element stops the loop, so the predicate is not called for any
            // later element.
            if (!predicate(this[i])) return false
        result
    }
    else all(predicate)
}

/**
 * An overload for performance with [Iterable] implementations that also implement
 * [RandomAccess]; for those it uses a simple for loop instead of an iterator to maximize speed.
 *
 * **Does not change behavior!** For [Iterable] which does not implement [RandomAccess],
 * it's still ok to use [Iterable.find]
 */
fun <T> Iterable<T>.findOptimized(predicate: (T) -> Boolean): T? {
    return when {
    // The cast to List is needed for indexed access, so both the RandomAccess check and the List
    // check must hold before taking the index path.
    this !is RandomAccess || this !is List<T> -> find(predicate)
    else -> {
        for (i in 0..size - 1) {
            val item = this[i]
            // The first matching element is returned. If that element is itself null, the result
            // cannot be told apart from finding no match at all.
            if (predicate(item)) return item
        }
        // Reached only when nothing matched, or when the list is empty.
        null
    }
}
}

/**
 * Like [Iterable.indexOfFirst], but uses an index loop for [RandomAccess] lists.
 */
fun <T> Iterable<T>.indexOfFirstOptimized(predicate: (T) -> Boolean): Int {
    return when {
    this !is RandomAccess || this !is List<T> -> indexOfFirst(predicate)
    else -> {
        for (i in 0..size - 1)
            // The lowest matching index is returned, or -1 when nothing matches, for example for
            // an empty list.
            if (predicate(this[i])) return i
        -1
    }
}
}

/**
 * Like [Iterable.indexOfLast], but walks [RandomAccess] lists backwards by index.
 */
fun <T> Iterable<T>.indexOfLastOptimized(predicate: (T) -> Boolean): Int {
    return when {
    this !is RandomAccess || this !is List<T> -> indexOfLast(predicate)
    else -> {
        // Counting down from size - 1 makes the first hit the last match. When size is 0, the
        // range 0 downTo 0 is not built; instead -1 downTo 0 is empty, so the result is -1.
        for (i in size - 1 downTo 0)
            if (predicate(this[i])) return i
        -1
    }
}
}

/**
 * Wraps this [Collection] in [Collections.synchronizedCollection], so that single operations
 * are guarded by one lock. Iteration must still be wrapped manually in a `synchronized` block
 * on the returned collection.
 */
fun <T> Collection<T>.asSynchronized(): Collection<T> = Collections.synchronizedCollection(this)

/**
 * Wraps this [List] in [Collections.synchronizedList], so that single operations are guarded
 * by one lock. Iteration must still be wrapped manually in a `synchronized` block on the
 * returned list.
 */
fun <T> List<T>.asSynchronized(): List<T> = Collections.synchronizedList(this)

/**
 * Wraps this [MutableList] in [Collections.synchronizedList], so that single operations are
 * guarded by one lock. Iteration must still be wrapped manually in a `synchronized` block on
 * the returned list.
 */
fun <T> MutableList<T>.asSynchronizedMutable(): MutableList<T> = Collections.synchronizedList(this)

/**
 * Wraps this [Set] in [Collections.synchronizedSet], so that single operations are guarded
 * by one lock. Iteration must still be wrapped manually in a `synchronized` block on the
 * returned set.
 */
fun <T> Set<T>.asSynchronized(): Set<T> = Collections.synchronizedSet(this)

/**
 * Wraps this [MutableSet] in [Collections.synchronizedSet], so that single operations are
 * guarded by one lock. Iteration must still be wrapped manually in a `synchronized` block on
 * the returned set.
 */
fun <T> MutableSet<T>.asSynchronizedMutable(): MutableSet<T> = Collections.synchronizedSet(this)

/**
 * Wraps this [SortedSet] in [Collections.synchronizedSortedSet], so that single operations are
 * guarded by one lock. Iteration must still be wrapped manually in a `synchronized` block on
 * the returned set.
 */
fun <T> SortedSet<T>.asSynchronized(): SortedSet<T> = Collections.synchronizedSortedSet(this)

/**
 * Wraps this [NavigableSet] in [Collections.synchronizedNavigableSet], so that single
 * operations are guarded by one lock. Iteration must still be wrapped manually in a
 * `synchronized` block on the returned set.
 */
fun <T> NavigableSet<T>.asSynchronized(): NavigableSet<T> = Collections.synchronizedNavigableSet(this)

/**
 * Wraps this [Map] in [Collections.synchronizedMap], so that single operations are guarded
 * by one lock. Iteration over its views must still be wrapped manually in a `synchronized`
 * block on the returned map.
 */
fun <K, V> Map<K, V>.asSynchronized(): Map<K, V> = Collections.synchronizedMap(this)

/**
 * Wraps this [MutableMap] in [Collections.synchronizedMap], so that single operations are
 * guarded by one lock. Iteration over its views must still be wrapped manually in a
 * `synchronized` block on the returned map.
 */
fun <K, V> MutableMap<K, V>.asSynchronizedMutable(): MutableMap<K, V> = Collections.synchronizedMap(this)

/**
 * Wraps this [SortedMap] in [Collections.synchronizedSortedMap], so that single operations are
 * guarded by one lock. Iteration over its views must still be wrapped manually in a
 * `synchronized` block on the returned map.
 */
fun <K, V> SortedMap<K, V>.asSynchronized(): SortedMap<K, V> = Collections.synchronizedSortedMap(this)

/**
 * Wraps this [NavigableMap] in [Collections.synchronizedNavigableMap], so that single
 * operations are guarded by one lock. Iteration over its views must still be wrapped manually
 * in a `synchronized` block on the returned map.
 */
fun <K, V> NavigableMap<K, V>.asSynchronized(): NavigableMap<K, V> = Collections.synchronizedNavigableMap(this)

/**
 * Returns `true` if any element matches [predicate], using [indexOfFirstOptimized].
 */
fun <T> Iterable<T>.containsOptimized(predicate: (T) -> Boolean): Boolean =
    indexOfFirstOptimized(predicate) >= 0
