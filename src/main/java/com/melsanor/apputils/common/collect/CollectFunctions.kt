package com.melsanor.apputils.common.collect

import java.util.EnumSet

/**
 * Returns an empty immutable list.
 */
fun <E> emptyImmutableList(): ImmutableList<E> = ImmutableList.of()

/**
 * Returns an empty immutable list.
 */
fun <E> immutableListOf(): ImmutableList<E> = ImmutableList.of()

/**
 * Returns an immutable list containing the given elements, in order. If an element is null,
 * a NullPointerException is thrown.
 *
 * @param element the element that the list should contain.
 * @throws NullPointerException if [element] is null.
 */
fun <E : Any> immutableListOf(element: E): ImmutableList<E> = ImmutableList.of(element)

/**
 * Returns an immutable list containing the given elements, in order. If any element is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null.
 */
fun <E : Any> immutableListOf(e1: E, e2: E): ImmutableList<E> = ImmutableList.of(e1, e2)

/**
 * Returns an immutable list containing the given elements, in order. If any element is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null.
 */
fun <E : Any> immutableListOf(e1: E, e2: E, e3: E): ImmutableList<E> = ImmutableList.of(e1, e2, e3)

/**
 * Returns an immutable list containing the given elements, in order. If any element is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null.
 */
fun <E : Any> immutableListOf(e1: E, e2: E, e3: E, e4: E): ImmutableList<E> = ImmutableList.of(e1, e2, e3, e4)

/**
 * Returns an immutable list containing the given elements, in order. If any element is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null.
 */
fun <E : Any> immutableListOf(e1: E, e2: E, e3: E, e4: E, e5: E): ImmutableList<E> = ImmutableList.of(e1, e2, e3, e4, e5)

/**
 * Returns an immutable list containing the given elements, in order. If any element is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null.
 */
fun <E : Any> immutableListOf(e1: E, e2: E, e3: E, e4: E, e5: E, e6: E): ImmutableList<E>
        = ImmutableList.of(e1, e2, e3, e4, e5, e6)

/**
 * Returns an immutable list containing the given elements, in order. If any element is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null.
 */
fun <E : Any> immutableListOf(e1: E, e2: E, e3: E, e4: E, e5: E, e6: E, e7: E): ImmutableList<E>
        = ImmutableList.of(e1, e2, e3, e4, e5, e6, e7)

/**
 * Returns an immutable list containing the given elements, in order. If any element is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null.
 */
fun <E : Any> immutableListOf(e1: E, e2: E, e3: E, e4: E, e5: E, e6: E, e7: E, e8: E): ImmutableList<E>
        = ImmutableList.of(e1, e2, e3, e4, e5, e6, e7, e8)

/**
 * Returns an immutable list containing the given elements, in order. If any element is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null.
 */
fun <E : Any> immutableListOf(e1: E, e2: E, e3: E, e4: E, e5: E, e6: E, e7: E, e8: E, e9: E): ImmutableList<E>
        = ImmutableList.of(e1, e2, e3, e4, e5, e6, e7, e8, e9)

/**
 * Returns an immutable list containing the given elements, in order. If any element is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null.
 */
fun <E : Any> immutableListOf(e1: E, e2: E, e3: E, e4: E, e5: E, e6: E, e7: E, e8: E, e9: E, e10: E): ImmutableList<E>
        = ImmutableList.of(e1, e2, e3, e4, e5, e6, e7, e8, e9, e10)

/**
 * Returns an immutable list containing the given elements, in order. If any element is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null.
 */
fun <E : Any> immutableListOf(e1: E, e2: E, e3: E, e4: E, e5: E, e6: E, e7: E, e8: E, e9: E, e10: E, e11: E): ImmutableList<E>
        = ImmutableList.of(e1, e2, e3, e4, e5, e6, e7, e8, e9, e10, e11)

/**
 * Returns an immutable list containing the given elements, in order. If any element is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null.
 */
fun <E : Any> immutableListOf(e1: E, e2: E, e3: E, e4: E, e5: E, e6: E, e7: E, e8: E, e9: E, e10: E, e11: E, e12: E, vararg others: E): ImmutableList<E>
        = ImmutableList.of(e1, e2, e3, e4, e5, e6, e7, e8, e9, e10, e11, e12, *others)

/**
 * Returns an empty immutable set.
 */
fun <E> emptyImmutableSet(): ImmutableSet<E> = ImmutableSet.of()

/**
 * Returns an empty immutable set.
 */
fun <E> immutableSetOf(): ImmutableSet<E> = ImmutableSet.of()

/**
 * Returns an immutable set containing the given elements. If any element is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null.
 */
fun <E : Any> immutableSetOf(element: E): ImmutableSet<E> = ImmutableSet.of(element)

/**
 * Returns an immutable set containing the given elements. If any element is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null.
 */
fun <E : Any> immutableSetOf(e1: E, e2: E): ImmutableSet<E> = ImmutableSet.of(e1, e2)

/**
 * Returns an immutable set containing the given elements. If any element is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null.
 */
fun <E : Any> immutableSetOf(e1: E, e2: E, e3: E): ImmutableSet<E> = ImmutableSet.of(e1, e2, e3)

/**
 * Returns an immutable set containing the given elements. If any element is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null.
 */
fun <E : Any> immutableSetOf(e1: E, e2: E, e3: E, e4: E): ImmutableSet<E> = ImmutableSet.of(e1, e2, e3, e4)

/**
 * Returns an immutable set containing the given elements. If any element is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null.
 */
fun <E : Any> immutableSetOf(e1: E, e2: E, e3: E, e4: E, e5: E): ImmutableSet<E> = ImmutableSet.of(e1, e2, e3, e4, e5)

/**
 * Returns an immutable set containing the given elements. If any element is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null.
 */
fun <E : Any> immutableSetOf(e1: E, e2: E, e3: E, e4: E, e5: E, e6: E, vararg others: E): ImmutableSet<E>
        = ImmutableSet.of(e1, e2, e3, e4, e5, e6, *others)

/**
 * Returns an empty immutable map.
 */
fun <K, V> emptyImmutableMap(): ImmutableMap<K, V> = ImmutableMap.of()

/**
 * Returns an immutable map containing a single entry.
 */
fun <K : Any, V : Any> immutableMapOf(k1: K, v1: V): ImmutableMap<K, V> = ImmutableMap.of(k1, v1)

/**
 * Returns an immutable map containing the given entries, in order. If any key or value is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any key or value is null
 */
fun <K : Any, V : Any> immutableMapOf(k1: K, v1: V, k2: K, v2: V): ImmutableMap<K, V> = ImmutableMap.of(k1, v1, k2, v2)

/**
 * Returns an immutable map containing the given entries, in order. If any key or value is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any key or value is null
 */
fun <K : Any, V : Any> immutableMapOf(k1: K, v1: V, k2: K, v2: V, k3: K, v3: V): ImmutableMap<K, V> = ImmutableMap.of(k1, v1, k2, v2, k3, v3)

/**
 * Returns an immutable map containing the given entries, in order. If any key or value is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any key or value is null
 */
fun <K : Any, V : Any> immutableMapOf(k1: K, v1: V, k2: K, v2: V, k3: K, v3: V, k4: K, v4: V): ImmutableMap<K, V> = ImmutableMap.of(k1, v1, k2, v2, k3, v3, k4, v4)

/**
 * Returns an immutable map containing the given entries, in order. If any key or value is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any key or value is null
 */
fun <K : Any, V : Any> immutableMapOf(k1: K, v1: V, k2: K, v2: V, k3: K, v3: V, k4: K, v4: V, k5: K, v5: V): ImmutableMap<K, V> = ImmutableMap.of(k1, v1, k2, v2, k3, v3, k4, v4, k5, v5)

/**
 * Returns an immutable map containing the given entries, in order. If any key or value is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any key or value is null
 */
fun <K, V> immutableMapOf(vararg pairs: Pair<K, V>): ImmutableMap<K, V> {
    // Presizes the builder to pairs.size so adding every pair needs no regrowth. An empty vararg
    // gives a builder of capacity zero and build() returns an empty map. Nullable K and V are
    // accepted by the signature, so a null key or value only fails if put rejects it at run time,
    // not at compile time.
    var builder = ImmutableMap.Builder<K, V>(pairs.size)
    // The result of put is reassigned rather than ignored, so this loop keeps working whether put
    // returns the same builder or a new one. Pairs are added in argument order; what happens when
    // two pairs share a key is left to the builder.
    pairs.forEach { builder = builder.put(it.first, it.second) }
    return builder.build()
}

/**
 * Returns an immutable sorted set containing the given elements. If any element is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null.
 */
fun <T : Comparable<T>> immutableSortedSetOf(vararg elements: T): ImmutableSortedSet<out T> {
    // The vararg array is passed straight to copyOf, which orders elements by their natural
    // Comparable ordering. For example, immutableSortedSetOf(3, 1, 2) iterates as 1, 2, 3. The
    // return type is ImmutableSortedSet<out T> because that is the element type copyOf yields for
    // an array of T.
    return ImmutableSortedSet.copyOf(elements)
}

/**
 * Returns an immutable sorted set containing the given elements. If any element is null,
 * a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null.
 */
fun <T> immutableSortedSetOf(comparator: Comparator<T>, vararg elements: T): ImmutableSortedSet<T> = ImmutableSortedSet.copyOf(comparator, elements.asList())

/**
 * Returns an empty ImmutableEnumSet.
 */
fun <E : Enum<E>> emptyImmutableEnumSet(): ImmutableEnumSet<E> = ImmutableEnumSet.of()

/**
 * The function is inline with a reified E, so E::class.java can be read at run time without
 * passing the class as an argument. The result holds every constant of E.
 */
inline fun <reified E : Enum<E>> completeImmutableEnumSet(): ImmutableEnumSet<E> {
    // EnumSet.allOf builds a set holding every constant of E, in declaration order. For an enum
    // with no constants the set is empty.
    val set = EnumSet.allOf(E::class.java)
    // The mutable EnumSet is local to this function and never leaks out. Only the copy made here
    // is returned.
    return ImmutableEnumSet.copyOf(set)
}

/**
 * Returns an immutable set instance containing a single element.
 * If any element is null, a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null
 */
fun <E : Enum<E>> immutableEnumSetOf(element: E): ImmutableEnumSet<E> = ImmutableEnumSet.of(element)

/**
 * Returns an immutable set instance containing 2 elements.
 * If any element is null, a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null
 */
fun <E : Enum<E>> immutableEnumSetOf(e1: E, e2: E) = ImmutableEnumSet.of(e1, e2)

/**
 * Returns an immutable set instance containing 3 elements.
 * If any element is null, a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null
 */
fun <E : Enum<E>> immutableEnumSetOf(e1: E, e2: E, e3: E) = ImmutableEnumSet.of(e1, e2, e3)

/**
 * Returns an immutable set instance containing 4 elements.
 * If any element is null, a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null
 */
fun <E : Enum<E>> immutableEnumSetOf(e1: E, e2: E, e3: E, e4: E) = ImmutableEnumSet.of(e1, e2, e3, e4)

/**
 * Returns an immutable set instance containing 5 elements.
 * If any element is null, a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null
 */
fun <E : Enum<E>> immutableEnumSetOf(e1: E, e2: E, e3: E, e4: E, e5: E) = ImmutableEnumSet.of(e1, e2, e3, e4, e5)

/**
 * Returns an immutable set instance containing 1 or more elements.
 * If any element is null, a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null
 */
fun <E : Enum<E>> immutableEnumSetOf(e1: E, vararg others: E): ImmutableEnumSet<E> = ImmutableEnumSet.of(e1, *others)

/**
 * Returns an immutable set instance containing elements from [from] to [to] (inclusive).
 * If any element is null, a NullPointerException is thrown.
 *
 * @throws NullPointerException if any element is null
 */
fun <E : Enum<E>> immutableEnumSetOfRange(from: E, to: E): ImmutableEnumSet<E> = ImmutableEnumSet.range(from, to)

/**
 * Returns an empty ImmutableEnumSet instance.
 */
fun <E : Enum<E>> immutableEnumSetOf(): ImmutableEnumSet<E> = ImmutableEnumSet.of()
