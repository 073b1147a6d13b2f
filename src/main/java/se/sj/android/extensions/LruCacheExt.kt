/*
 * Adds an atomic get-or-create lookup to LruCache, locking on the cache.
 */
package se.sj.android.extensions

import androidx.collection.LruCache

inline fun <K : Any, V : Any> LruCache<K, V>.getOrPut(key: K, defaultValueSupplier: () -> V): V =
	synchronized(this) {
		get(key) ?: defaultValueSupplier().also { put(key, it) }
	}
