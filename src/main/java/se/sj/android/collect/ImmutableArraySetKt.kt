/*
 * Top-level shortcuts to ImmutableArraySet's factories and Builder, exposed to Java as
 * ImmutableArraySetKt.
 */
@file:JvmName("ImmutableArraySetKt")

package se.sj.android.collect

fun <E> emptyImmutableArraySet(): ImmutableArraySet<E> = ImmutableArraySet.emptySet()
fun <E> immutableArraySetOf(element: E): ImmutableArraySet<E> = ImmutableArraySet.of(element)
/**
 * Goes through copyOf, so zero or one argument gets the empty or setOf backing.
 */
fun <E> immutableArraySetOf(vararg elements: E): ImmutableArraySet<E> {
    return ImmutableArraySet.copyOf(elements.asList())
}

fun <E> immutableArraySetBuilder(initialCapacity: Int = 0): ImmutableArraySet.Builder<E> {
    return ImmutableArraySet.Builder(initialCapacity)
}
