package com.melsanor.apputils.appcompat.util

import androidx.collection.ArrayMap

/**
 * Performs the given [action] on each entry.
 *
 * This method uses index-based access via [keyAt]/[valueAt], thereby avoiding the memory
 * overhead of creating [MutableMap.MutableEntry] objects for each iteration.
 */
public inline fun <K, V> ArrayMap<K, V>.forEachOptimized(action: (K, V) -> Unit) {
    // Size is read when the loop starts, so adding or removing entries inside action can skip
    // entries or index past the end.
    for (i in 0 until size) {
        action(keyAt(i), valueAt(i))
    }
}

/**
 * Performs the given [action] on each key.
 */
public inline fun <K, V> ArrayMap<K, V>.forEachKey(action: (K) -> Unit) {
    // Keys come in the map's internal hash order, not insertion order.
    for (i in 0 until size) {
        action(keyAt(i))
    }
}

/**
 * Performs the given [action] on each value.
 */
public inline fun <K, V> ArrayMap<K, V>.forEachValue(action: (V) -> Unit) {
    for (i in 0 until size) {
        action(valueAt(i))
    }
}
