/*
 * Wraps maps in synchronized views, formats entries as text and collects non-null mapped entries
 * into a set.
 */
package se.sj.android.extensions

import java.util.Collections

@Suppress("NOTHING_TO_INLINE")
inline fun <K, V> Map<K, V>.asSynchronized(): Map<K, V> = Collections.synchronizedMap(this)

/**
 * JvmName avoids a JVM signature clash, as both overloads erase to java.util.Map.
 */
@Suppress("NOTHING_TO_INLINE")
@JvmName("asSynchronizedMutable")
inline fun <K, V> MutableMap<K, V>.asSynchronized(): MutableMap<K, V> = Collections.synchronizedMap(this)

val Map<*, *>.keyValueString
	get() = entries.joinToString(separator = ", ") { "${it.key}: ${it.value}" }

inline fun <K, V, R : Any> Map<K, V>.mapNotNullToSet(transform: (Map.Entry<K, V>) -> R?): Set<R> =
	mapNotNullTo(HashSet(), transform)
