package se.sj.android.api

import java.util.Date
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Protocol

/**
 * One HTTP call as [CallLoggingInterceptor] keeps it; the bodies are kept in files named after
 * [id].
 */
data class LoggedHttpCall(
    val id: String,
    val request: Request,
    val response: Response,
    val sentRequestAt: Date,
    val receivedResponseAt: Date? = null,
    val requestCompleteAt: Date = receivedResponseAt ?: sentRequestAt,
) {
    /** Milliseconds from sending the request until the call completed. */
    val totalDuration: Long
        get() = requestCompleteAt.time - sentRequestAt.time

    class Request(request: okhttp3.Request) {
        val method: String = request.method
        val url: HttpUrl = request.url
        val headers: Headers = request.headers
        val contentType: MediaType? = request.body?.contentType()

        /** Size of the request headers in bytes. */
        val headersSize: Long = headers.byteCount()
    }

    sealed class Response {
        /** The call failed before any response came. */
        class Error(val message: String?) : Response()

        class Success(response: okhttp3.Response) : Response() {
            val status: Int = response.code
            val message: String = response.message
            val protocol: Protocol = response.protocol
            val headers: Headers = response.headers
            val contentType: MediaType? = response.body?.contentType()

            /** Size of the response headers in bytes. */
            val headersSize: Long = headers.byteCount()
        }
    }
}
