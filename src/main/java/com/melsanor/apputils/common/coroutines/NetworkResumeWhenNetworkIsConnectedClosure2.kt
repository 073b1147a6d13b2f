package com.melsanor.apputils.common.coroutines

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Calls [retry] immediately if the error is not a network failure.
 *
 * If the error is a network failure, two coroutines are launched: one that retries the operation
 * and one that waits for [networkFlow] to report that the network is connected again. This
 * returns as soon as the first one of them has finished.
 */
internal class NetworkResumeWhenNetworkIsConnectedClosure2(
    val retry: suspend (Int, Throwable) -> Unit,
    private val isNetworkError: (Throwable) -> Boolean,
    private val networkFlow: Flow<Boolean>,
) : suspend (Int, Throwable) -> Unit {

    /**
     * The attempt number and error go unchanged to both branches, so the retried call sees the
     * same arguments whether or not the failure was a network error.
     */
    override suspend fun invoke(attempt: Int, error: Throwable) {
        when {
            // coroutineScope does not return until every child it started has finished or been
            // cancelled, so the losing coroutine cannot outlive this call.
            isNetworkError.invoke(error) -> coroutineScope {
                awaitFirst(
                    async(
                        block = NetworkResumeWhenNetworkIsConnectedClosure2x1x1(
                            retry,
                            attempt,
                            error
                        )
                    ),
                    async { networkFlow.first(NetworkResumeWhenNetworkIsConnectedClosure2x1x2x1()) },
                )
            }

            else -> retry.invoke(attempt, error)
        }
    }
}
