package com.melsanor.apputils.common.coroutines

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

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
