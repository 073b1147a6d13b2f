/*
 * Kotlin extensions for platform SparseArray and androidx SparseArrayCompat that walk entries by
 * index from 0 up to size(), offer Iterable views of keys and values, and read then delete an
 * entry in one call.
 */
@file:JvmName("SparseArrays")

package com.melsanor.apputils.common.util

import android.util.SparseArray
import androidx.collection.SparseArrayCompat
import androidx.core.util.keyIterator
import androidx.core.util.valueIterator

/**
 * The Iterable calls valueIterator() each time it is iterated, so every for loop starts a fresh
 * pass.
 */
val <T> SparseArray<T>.values get() = Iterable { valueIterator() }
val SparseArray<*>.keys get() = Iterable { keyIterator() }

/**
 * Returns null when the key is absent; remove on that missing key changes nothing.
 */
fun <T> SparseArray<T>.getAndRemove(key: Int): T? {
    val o = get(key)
    remove(key)
    return o
}

inline fun SparseArray<*>.forEachKey(action: (key: Int) -> Unit) {
    // The size is read once before the loop, so action must not add or remove entries.
    val size = size()
    for (index in 0 until size) action(keyAt(index))
}

inline fun <T> SparseArray<T>.forEachValue(action: (value: T) -> Unit) {
    val size = size()
    for (index in 0 until size) action(valueAt(index))
}

inline fun SparseArrayCompat<*>.forEachKey(action: (key: Int) -> Unit) {
    val size = size()
    for (index in 0 until size) action(keyAt(index))
}

inline fun <T> SparseArrayCompat<T>.forEachValue(action: (value: T) -> Unit) {
    val size = size()
    for (index in 0 until size) action(valueAt(index))
}

@Deprecated(
    message = "Use android-ktx",
    replaceWith = ReplaceWith("forEach(block)", "androidx.core.util.forEach"),
    level = DeprecationLevel.ERROR
)
inline fun <T> SparseArray<T>.forEach(block: (key: Int, value: T) -> Unit) {
    val size = size()
    for (index in 0 until size) block(keyAt(index), valueAt(index))
}
