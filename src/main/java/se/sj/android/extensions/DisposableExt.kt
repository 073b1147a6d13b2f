/*
 * Disposes every element of a collection or sparse array and then empties the container.
 */
package se.sj.android.extensions

import androidx.collection.SparseArrayCompat
import io.reactivex.disposables.Disposable

internal inline fun <T : Disposable> MutableCollection<T>.disposeAllAndClear() {
    forEach { it.dispose() }
    clear()
}

internal inline fun <T : Disposable> SparseArrayCompat<T>.disposeAllAndClear() {
    (0 until size()).forEach {
        valueAt(it).dispose()
    }
    clear()
}

/**
 * Always returns null, so a field can be disposed and cleared in one assignment.
 */
fun Disposable.disposeAndNull(): Disposable? {
    dispose()
    return null
}
