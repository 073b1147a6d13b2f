/*
 * Maps each element and adds only the non-null results to an ImmutableCollection builder, then
 * returns that builder. mapNotNullTo is the same operation under another name.
 */
package com.melsanor.apputils.common.util

import com.melsanor.apputils.common.collect.ImmutableCollection

inline fun <T, R, B: ImmutableCollection.Builder<R>> Iterable<T>.mapTo(builder: B, block: (T) -> R?): B {
    for (i in this) {
        block(i)?.also(builder::add)
    }
    return builder
}

inline fun <T, R, B: ImmutableCollection.Builder<R>> Iterable<T>.mapNotNullTo(builder: B, block: (T) -> R?): B = mapTo(builder, block)
