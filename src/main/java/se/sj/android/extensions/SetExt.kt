/*
 * Wraps sets in synchronized views; a separate JVM name keeps the two overloads apart.
 */
package se.sj.android.extensions

import java.util.Collections

fun <E> Set<E>.asSynchronized(): Set<E> = Collections.synchronizedSet(this)

@JvmName("asSynchronizedMutable")
fun <E> MutableSet<E>.asSynchronized(): MutableSet<E> = Collections.synchronizedSet(this)
