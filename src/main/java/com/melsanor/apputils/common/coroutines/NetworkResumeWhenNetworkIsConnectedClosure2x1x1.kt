package com.melsanor.apputils.common.coroutines

import kotlinx.coroutines.CoroutineScope

/** Runs the wrapped backoff for the given attempt and error. */
internal class NetworkResumeWhenNetworkIsConnectedClosure2x1x1(
    private val backoff: suspend (Int, Throwable) -> Unit,
    private val attempt: Int,
    private val error: Throwable,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used. It only calls the wrapped backoff with the captured attempt and
     * error.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        backoff(attempt, error)
    }
}
