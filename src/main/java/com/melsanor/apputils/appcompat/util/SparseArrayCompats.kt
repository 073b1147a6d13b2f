@file:JvmName("SparseArrayCompats")

package com.melsanor.apputils.appcompat.util

import androidx.collection.SparseArrayCompat

/**
 * Performs the given [action] for each [Int] key and value element.
 */
inline fun <T> SparseArrayCompat<T>.forEach(action: (key: Int, value: T) -> Unit) {
    // Visits entries in index order, which is ascending key order. Changing the array during
    // iteration may skip entries or go out of range.
    for (index in 0 until size()) {
        action(keyAt(index), valueAt(index))
    }
}

/**
 * An [Iterable] instance that iterates over the [SparseArrayCompat] values.
 */
val <T> SparseArrayCompat<T>.values: Iterable<T>
    get() = object : Iterable<T> {
        override fun iterator(): Iterator<T> = object : Iterator<T> {
            private var index = 0
            // Size is read again on each call, so removing entries during iteration changes what
            // is visited.
            override fun hasNext(): Boolean = index < size()
            override fun next(): T = valueAt(index++)
        }
    }

/**
 * An [Iterable] instance that iterates over the [SparseArrayCompat] keys.
 */
val SparseArrayCompat<*>.keys: Iterable<Int>
    get() = object : Iterable<Int> {
        override fun iterator(): Iterator<Int> = object : Iterator<Int> {
            private var index = 0
            // Yields the keys in ascending order, one per index.
            override fun hasNext(): Boolean = index < size()
            override fun next(): Int = keyAt(index++)
        }
    }
