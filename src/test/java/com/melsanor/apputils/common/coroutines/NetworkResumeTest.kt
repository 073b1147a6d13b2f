package com.melsanor.apputils.common.coroutines

import java.io.IOException
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A network failure: the wrapped backoff runs with the attempt and error it was given, also when
 * the network is back at once.
 */
class NetworkResumeTest {
    @Test
    fun networkErrorRunsTheWrappedBackoff() = runBlocking {
        val calls = mutableListOf<Pair<Int, Throwable>>()
        val error = IOException("offline")
        val backoff = NetworkResumeWhenNetworkIsConnectedClosure2(
            retry = { attempt, e -> calls += attempt to e },
            isNetworkError = { it is IOException },
            networkFlow = flowOf(true),
        )

        backoff(3, error)

        assertEquals(listOf(3 to error), calls)
    }
}
