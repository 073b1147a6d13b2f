/*
 * Overwrites each slot in place with filler(index), returning the same array retyped.
 */
package com.melsanor.apputils.common.util

fun <T, R : T> Array<T>.fill(filler: (Int) -> R): Array<R> {
    for (i in 0 until size) {
        this[i] = filler(i)
    }
    @Suppress("Unchecked_Cast")
    return this as Array<R>
}
