/*
 * Iterates an ArrayMap by index through keyAt and valueAt, creating no iterator.
 */
package com.melsanor.apputils.common.util

import android.util.ArrayMap

inline fun <K, V> ArrayMap<K, V>.forEachOptimized(action: (K, V) -> Unit) {
    repeat(size) { index ->
        action(keyAt(index), valueAt(index))
    }
}
