/*
 * Treats a throwable as a timeout when it or its direct cause is a Ktor request, connect or socket
 * timeout exception. Deeper causes are not checked.
 */
package se.sj.android.sjmg.api

import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException

internal fun Throwable.isTimeoutException() =
  this is HttpRequestTimeoutException ||
    this is ConnectTimeoutException ||
    this is SocketTimeoutException ||
    cause is HttpRequestTimeoutException ||
    cause is ConnectTimeoutException ||
    cause is SocketTimeoutException
