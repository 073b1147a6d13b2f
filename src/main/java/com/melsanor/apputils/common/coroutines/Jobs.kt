package com.melsanor.apputils.common.coroutines

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.selects.select

/**
 * Rethrows a completed Deferred's failure; running, successful or cancelled ones return silently.
 */
public fun Deferred<*>.throwIfFailed() {
    // Checked first because getCompletionExceptionOrNull throws while the Deferred is still
    // active.
    if (!isCompleted) return
    val exception = getCompletionExceptionOrNull() ?: return
    if (exception !is CancellationException) throw exception
}

/**
 * Waits until the first of [deferreds] completes, then cancels the others and returns the result
 * of the first one. A failure of the first one is thrown.
 */
public suspend fun awaitFirst(vararg deferreds: Deferred<*>): Any? {
    val result = try {
        select<Any?> {
            deferreds.forEach { deferred -> deferred.onAwait { it } }
        }
    } finally {
        deferreds.forEach { it.cancel() }
    }
    return result
}
