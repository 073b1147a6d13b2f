package se.sj.android.extensions

import com.melsanor.apputils.common.collect.ImmutableCollection

/** Adds all elements to the builder and returns it. */
fun <T, B : ImmutableCollection.Builder<T>> Sequence<T>.toBuilder(builder: B): B {
    forEach { builder.add(it) }
    return builder
}
