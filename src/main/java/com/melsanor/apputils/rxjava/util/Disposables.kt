/*
 * Disposal helpers; disposeAndNull returns null so one assignment both disposes and clears a
 * field.
 */
@file:JvmName("Disposables")

package com.melsanor.apputils.rxjava.util

import io.reactivex.disposables.Disposable

fun <T : Disposable> MutableCollection<T>.disposeAllAndClear() {
    forEach { it.dispose() }
    clear()
}

fun Disposable?.disposeAndNull(): Disposable? {
    this?.dispose()
    return null
}
