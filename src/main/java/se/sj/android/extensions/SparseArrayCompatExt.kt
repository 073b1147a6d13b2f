package se.sj.android.extensions

import androidx.collection.SparseArrayCompat

/**
 * Returns the value for the given [key], or, if a value is not present, puts the
 * result of the [defaultValue] function into the map and returns it.
 */
inline fun <E> SparseArrayCompat<E>.getOrPut(key: Int, defaultValue: () -> E): E {
    val value = get(key)
    // A stored null counts as absent, so the default is computed and stored again.
    return when (value) {
        null -> defaultValue().also { put(key, it) }
        else -> value
    }
}
