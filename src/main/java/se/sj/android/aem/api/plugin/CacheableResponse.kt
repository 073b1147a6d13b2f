/*
 * Wraps an HTTP response and delegates every property to it except the headers. When the status is
 * a success and a Cache-Control value is given, the Cache-Control header is replaced by that
 * value; otherwise the wrapped response's headers are returned as they are.
 */
package se.sj.android.aem.api.plugin

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import io.ktor.util.InternalAPI
import io.ktor.util.date.GMTDate
import io.ktor.util.filter
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext

class CacheableResponse(private val original: HttpResponse, cacheControl: String?) :
    HttpResponse() {

    // Successful responses get the configured Cache-Control header in place of the original one
    private val newHeaders: Headers = if (original.status.isSuccess()) {
        if (cacheControl != null) {
            HeadersBuilder().run {
                // The key match ignores case, so a server header named "cache-control" or
                // "Cache-Control" is dropped before the new value is added, leaving exactly one
                // such header.
                appendAll(original.headers.filter { key, _ ->
                    !key.equals("cache-control", true)
                })
                append(HttpHeaders.CacheControl, cacheControl)
                build()
            }
        } else {
            // A null value keeps the server's headers, so a 2xx response still carries its
            // original caching rules.
            original.headers
        }
    } else {
        original.headers
    }

    override val call: HttpClientCall
        get() = original.call

    @InternalAPI
    override val content: ByteReadChannel
        get() = original.content

    override val coroutineContext: CoroutineContext
        get() = original.coroutineContext

    override val headers: Headers
        get() = newHeaders

    override val requestTime: GMTDate
        get() = original.requestTime

    override val responseTime: GMTDate
        get() = original.responseTime

    override val status: HttpStatusCode
        get() = original.status

    override val version: HttpProtocolVersion
        get() = original.version
}
