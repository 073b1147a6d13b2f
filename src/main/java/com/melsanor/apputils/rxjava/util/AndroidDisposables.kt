@file:JvmName("AndroidDisposables")

package com.melsanor.apputils.rxjava.util

import android.util.SparseArray
import io.reactivex.disposables.Disposable

/**
 * Dispose all of the disposables in the list and remove them. `this` will be empty after
 * calling this function.
 */
@Deprecated("Replace with a CompositeDisposable")
fun <T : Disposable> SparseArray<T>.disposeAllAndClear() = this.run {
    // Indexes run from 0 to size - 1; an empty array gives an empty range.
    for (position in 0..size() - 1) {
        keyAt(position)
            .also { valueAt(position).dispose() }
    }
    // Cleared only after every value is disposed.
    clear()
}
