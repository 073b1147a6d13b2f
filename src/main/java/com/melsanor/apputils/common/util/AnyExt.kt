package com.melsanor.apputils.common.util

inline fun <T, R> T.tryFinallyIfSuccessful(tryBlock: T.() -> R, finallyBlock: T.() -> Unit): R {
    // finallyBlock runs only if tryBlock returns normally; on an exception it is skipped, unlike a
    // real finally.
    return run(tryBlock).also { run(finallyBlock) }
}

inline fun <T> T.applyIf(predicate: Boolean, block: T.() -> Unit): T {
    return apply {
        if (predicate) {
            block()
        }
    }
}

inline fun <T> T.applyUnless(predicate: Boolean, block: T.() -> Unit): T {
    return apply {
        if (!predicate) {
            block()
        }
    }
}

/**
 * Because R is reified, the check tests the real type; null is returned instead of a
 * ClassCastException.
 */
inline fun <reified R> Any.castOrNull(): R? {
    return this as? R
}

inline fun <reified R> Any.cast(): R {
    return this as R
}

inline fun <T, E> T.applyEach(iterable: Iterable<E>, block: T.(E) -> Unit) = apply {
    iterable.forEach {
        block(it)
    }
}

inline fun <T, E> T.applyEach(array: Array<E>, block: T.(E) -> Unit) = apply {
    array.forEach {
        block(it)
    }
}

/**
 * Runs block only when the receiver is null; gives back the receiver either way, so a following
 * `?.let` runs only for a non-null one.
 */
inline fun <T> T?.ifNull(block: () -> Unit): T? {
    if (this == null) block()
    return this
}
