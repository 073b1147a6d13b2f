/*
 * Records HTTP calls passing through an OkHttp chain and writes them out as a HAR 1.2 JSON log.
 * intercept gives each call a random id, swaps the request and response bodies for mirrored bodies
 * tied to per-call files named by that id, and passes a callback that adds the call to a shared
 * priority queue; a failed call is added at once with an error record. logCall trims that queue by
 * count and age and deletes the trimmed calls' files, all under a lock on the queue.
 * writeHarArchive copies the queue under the same lock, then reads the body files back while
 * writing each entry. The companion adds a standalone scrubJson helper that replaces JSON values
 * by key.
 */
package se.sj.android.api

import android.util.Base64
import android.util.JsonReader
import android.util.JsonToken
import android.util.JsonWriter
import com.melsanor.apputils.common.io.deleteFile
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.io.StringWriter
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.PriorityQueue
import java.util.TimeZone
import kotlin.random.Random
import kotlin.text.Charsets
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.source
import se.sj.android.api.LoggedHttpCall.Response.Error
import se.sj.android.api.LoggedHttpCall.Response.Success

/**
 * OkHttp Interceptor for logging HTTP calls in HTTP Archive format (HAR)
 *
 * Logged calls are persisted to [cacheDirectory] until [maxCallCount] calls have been logged or
 * until [maxCallAgeSeconds] have passed, whichever comes first. Use [writeHarArchive] to generate a HAR containing the
 * most recently logged calls.
 *
 * @property creatorName App name that is included in generated HARs.
 * @property creatorVersion App version that is included in generated HARs.
 * @property shouldIntercept Optional function determining if a call should be intercepted or not. Accepts a [Request]
 * as input, returns a [Boolean] where `true` means "intercept the call" and `false` means "don't intercept".
 * @property maxCallCount The maximum number of HTTP calls to keep in the HAR.
 * @property maxCallAgeSeconds The maximum age, in seconds, a call's request can have before it's removed from the HAR.
 * @property requestScrubber Optional function to post-process request bodies before they're written to the HAR. Can be
 * useful to censor away passwords, tokens or other senstive information.
 * @property responseScrubber Optional function to post-process response bodies before they're written to the HAR. Can
 * be useful to censor away passwords, tokens or other senstive information.
 */
public class CallLoggingInterceptor(
        cacheDirectory: File,
        private val creatorName: String,
        private val creatorVersion: String,
        private val shouldIntercept: (Request) -> Boolean = CallLoggingInterceptorClosure,
        private val maxCallCount: Int = 500,
        private val maxCallAgeSeconds: Long = 30 * 60,
        private val requestScrubber: (call: LoggedHttpCall, body: String) -> String = CallLoggingInterceptorClosure2,
        private val responseScrubber: (call: LoggedHttpCall, body: String) -> String = CallLoggingInterceptorClosure3
) : Interceptor {

    /**
     * Built lazily from the constructor's directory through
     * CallLoggingInterceptorCacheDirectoryClosure2, so it is first evaluated when requestFile or
     * responseFile is first called, not at construction.
     */
    private val cacheDirectory by lazy(CallLoggingInterceptorCacheDirectoryClosure2(cacheDirectory))

    /**
     * Ordered by sentRequestAt, so peek and poll give the earliest-sent call. Capacity is
     * maxCallCount + 1 because logCall adds before trimming, so the queue briefly holds one call
     * over the limit. This initializer runs before the init block, so a negative maxCallCount
     * gives a capacity under 1 and PriorityQueue throws its own IllegalArgumentException before
     * the require check runs.
     */
    private val recentCalls = PriorityQueue<LoggedHttpCall>(maxCallCount + 1) {
        call1, call2 -> call1.sentRequestAt.compareTo(call2.sentRequestAt)
    }

    init {
        require(maxCallCount > 0) { "maxCallCount must be > 0" }
        require(maxCallAgeSeconds > 0) { "maxCallAgeSeconds must be > 0" }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Calls the predicate rejects pass straight through with no id, no files and no log entry.
        if (!shouldIntercept(request)) {
            return chain.proceed(request)
        }

        // The same id names the call's .req and .resp files and its log entry.
        val id = generateRandomId()

        // Only requests with a body get a mirrored body, so a bodyless request has no .req file;
        // writeRequest then omits postData and reports bodySize 0.
        request.body?.let {
            request = request.newBuilder()
                    .method(request.method, MirroredRequestBody(it, requestFile(id)))
                    .build()
        }
        // Taken just before proceeding and used only for the failure record; a success uses
        // OkHttp's own sentRequestAtMillis instead.
        val sentRequestAt = Date()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            // The failure is logged first and the same exception is rethrown, so callers see it
            // unchanged.
            logFailedCall(id, request, sentRequestAt, e)
            throw e
        }
        // If wrapping throws, for example when response.body is null and !! fails, the exception
        // is dropped and the original, unwrapped response is returned.
        try {
            return response.newBuilder()
                    .body(MirroredResponseBody(response.body!!, responseFile(id)) {
                        // Passed as a callback, so the call enters the log only when
                        // MirroredResponseBody invokes it, not when intercept returns.
                        logSuccessfulCall(id, response)
                    })
                    .build()
        } catch (e: Exception) {
            // Fall back to the unmirrored response
        }
        return response
    }

    private fun generateRandomId(): String {
        // %016x zero-pads each Long to 16 hex digits and prints negatives in two's complement, so
        // the id is always 32 characters; a nextLong of 255 gives 00000000000000ff for its half.
        return "%016x%016x".format(Random.nextLong(), Random.nextLong())
    }

    /**
     * Body files sit side by side in cacheDirectory as <id>.resp and <id>.req; logCall deletes
     * both when it trims a call.
     */
    private fun responseFile(id: String): File {
        return cacheDirectory.resolve("$id.resp")
    }

    private fun requestFile(id: String): File {
        return cacheDirectory.resolve("$id.req")
    }

    private fun logFailedCall(id: String, request: Request, requestAt: Date, error: Exception) {
        // A failed call carries only the request and the exception message, which may be null;
        // writeResponse turns it into a status -1 entry.
        logCall(LoggedHttpCall(
                id = id,
                request = LoggedHttpCall.Request(request),
                response = LoggedHttpCall.Response.Error(error.message),
                sentRequestAt = requestAt))
    }

    private fun logSuccessfulCall(id: String, response: Response) {
        // For requestCompleteAt, a response that has a cacheResponse reuses
        // receivedResponseAtMillis; otherwise the time the callback runs is used.
        logCall(LoggedHttpCall(
                id = id,
                request = LoggedHttpCall.Request(response.request),
                response = LoggedHttpCall.Response.Success(response),
                sentRequestAt = Date(response.sentRequestAtMillis),
                receivedResponseAt = Date(response.receivedResponseAtMillis),
                requestCompleteAt = if (response.cacheResponse == null) Date() else Date(response.receivedResponseAtMillis)))
    }

    private fun logCall(loggedCall: LoggedHttpCall) {
        // A cutoff timestamp, not an age: with the default 1800 seconds it is now minus 1,800,000
        // ms, and a head completed before it is dropped.
        val maxAgeMillis = System.currentTimeMillis() - maxCallAgeSeconds * 1000
        synchronized(recentCalls) {
            recentCalls.add(loggedCall)
            // Trims from the head, the earliest-sent call, while the queue exceeds maxCallCount or
            // the head completed before the cutoff. Only the head's age is checked, so trimming
            // stops at the first head still within the age limit. Example: with maxCallCount 500
            // and 500 recent calls, adding a 501st removes exactly one.
            while (recentCalls.size > maxCallCount || (recentCalls.peek()?.let { it.requestCompleteAt.time < maxAgeMillis } ?: false)) {
                val removedCall = recentCalls.poll()
                // Both body files are removed along with the queue entry.
                requestFile(removedCall.id).deleteFile()
                responseFile(removedCall.id).deleteFile()
            }
        }
    }

    /**
     * Writes the latest HTTP calls in HAR 1.2 format to [sink].
     */
    @Throws(IOException::class)
    public fun writeHarArchive(sink: BufferedSink) {
        return writeHarArchive(sink.outputStream())
    }

    /**
     * Writes the latest HTTP calls in HAR 1.2 format to [outputStream].
     */
    @Throws(IOException::class)
    public fun writeHarArchive(outputStream: OutputStream) {
        // TODO verify that this matches the HAR schema
        val snapshot = synchronized(recentCalls) {
            // The copy is taken under the lock so JSON writing and file reading run without
            // blocking logCall. It follows the heap's iteration order, which is not necessarily
            // sorted by sentRequestAt. logCall can still delete a copied call's files afterwards,
            // and readBody then returns null for them.
            recentCalls.toList() // Copy the current set of calls
        }
        // Kotlin's writer() encodes as UTF-8 by default; the JsonWriter is flushed but not closed,
        // so outputStream stays open for the caller.
        JsonWriter(outputStream.writer()).apply {
            withObject {
                name("log").withObject {
                    name("version").value("1.2")
                    name("creator").withObject {
                        name("name").value(creatorName)
                        name("version").value(creatorVersion)
                    }
                    name("entries").withArray {
                        for (call in snapshot) {
                            beginObject()
                            // The finally closes each entry object even when writing a field
                            // throws, keeping the nesting balanced; the exception still leaves
                            // writeHarArchive.
                            try {
                                name("startedDateTime").value(call.sentRequestAt.format())
                                name("time").value(call.totalDuration)
                                name("request").writeRequest(call)
                                name("response").writeResponse(call)
                                name("cache").withObject {
                                    // Noop for now
                                }
                                name("timings").withObject {
                                    // Noop for now
                                }
                            } finally {
                                endObject()
                            }
                        }
                    }
                }
            }
        }.flush()
    }

    private fun JsonWriter.writeRequest(call: LoggedHttpCall) {
        val request = call.request
        beginObject()
        try {
            name("method").value(request.method)
            name("url").value(request.url.toString())
            // The request has no protocol of its own, so it borrows the response's: OkHttp's
            // Protocol names such as http/1.1 or h2 are uppercased, and a failed call falls back
            // to HTTP/1.1.
            name("httpVersion").value((call.response as? Success)?.protocol?.toString()?.uppercase() ?: "HTTP/1.1")
            name("cookies").withArray {
                // Cookie header values are first flattened into single pieces by
                // CallLoggingInterceptorWriteRequestClosure1x1x1x1.
                for (cookie in request.headers.values("Cookie").asSequence().flatMap(CallLoggingInterceptorWriteRequestClosure1x1x1x1)) {
                    // Splits at the first = only: a=b=c gives name a and value b=c. A piece with
                    // no = yields a one-element list, and destructuring the second part then
                    // throws.
                    val (cookieName, cookieValue) = cookie.split("=", limit = 2)
                    beginObject()
                    try {
                        name("name").value(cookieName)
                        name("value").value(cookieValue)
                    } finally {
                        endObject()
                    }
                }
            }
            name("headers").withArray {
                for (i in 0 until request.headers.size) {
                    beginObject()
                    try {
                        name("name").value(request.headers.name(i) ?: "")
                        name("value").value(request.headers.value(i) ?: "")
                    } finally {
                        endObject()
                    }
                }
                // The request's contentType is held apart from its headers, so it is added as a
                // header only when no Content-Type header is already listed, which avoids a
                // duplicate.
                if (request.headers["Content-Type"] == null && request.contentType != null) {
                    beginObject()
                    try {
                        name("name").value("Content-Type")
                        name("value").value(request.contentType.toString())
                    } finally {
                        endObject()
                    }
                }
            }
            name("queryString").withArray {
                for (i in 0 until request.url.querySize) {
                    beginObject()
                    try {
                        name("name").value(request.url.queryParameterName(i) ?: "")
                        name("value").value(request.url.queryParameterValue(i) ?: "")
                    } finally {
                        endObject()
                    }
                }
            }
            val bodyFile = requestFile(call.id)
            // readBody returns null when no .req file exists, and postData is then left out
            // entirely.
            bodyFile.readBody()?.let { bodyData ->
                name("postData").withObject {
                    val mimeType = request.contentType?.toString() ?: "application/octet-stream"
                    name("mimeType").value(mimeType)
                    // Decoded with the charset named in the content type, for example text/plain;
                    // charset=ISO-8859-1, or UTF-8 when none is given or the type does not parse,
                    // then passed through requestScrubber.
                    name("text").value(requestScrubber(call, String(bodyData, mimeType.toMediaTypeOrNull()?.charset() ?: Charsets.UTF_8)))
                }
            }
            name("headersSize").value(request.headersSize)
            // File.length() is 0 for a missing file, so a bodyless request reports 0 here.
            name("bodySize").value(bodyFile.length())
        } finally {
            endObject()
        }
    }

    private fun JsonWriter.writeResponse(call: LoggedHttpCall) {
        val response = call.response
        beginObject()
        try {
            when (response) {
                is Error -> {
                    // A failed call has no status line, so it gets fixed values: status -1, empty
                    // cookies and headers, zero-size content and -1 sizes; the exception message,
                    // when present, goes into comment.
                    name("_charlesStatus").value("EXCEPTION")
                    name("status").value(-1)
                    name("statusText").value("Failed")
                    name("httpVersion").value(Protocol.HTTP_1_1.toString().uppercase())
                    name("cookies").withArray {}
                    name("headers").withArray {}
                    name("content").withObject {
                        name("size").value(0)
                        name("mimeType").value("application/octet-stream")
                    }
                    name("redirectURL").value("")
                    name("headersSize").value(-1)
                    name("bodySize").value(-1)
                    if (response.message != null) {
                        name("comment").value(response.message)
                    }
                }
                is Success -> {
                    name("_charlesStatus").value("COMPLETE")
                    name("status").value(response.status)
                    name("statusText").value(response.message)
                    name("httpVersion").value(response.protocol.toString().uppercase())
                    name("cookies").withArray {
                        // Each Set-Cookie value is mapped by
                        // CallLoggingInterceptorWriteResponseClosure1x5x1, which also receives the
                        // call; null results are dropped.
                        for (cookie in response.headers.values("Set-Cookie").asSequence().map(CallLoggingInterceptorWriteResponseClosure1x5x1(call)).filterNotNull()) {
                            beginObject()
                            try {
                                name("name").value(cookie.name)
                                name("value").value(cookie.value)
                                name("path").value(cookie.path)
                                name("domain").value(cookie.domain)
                                // An expiresAt equal to 253402300799999L is written as JSON null;
                                // any other value is formatted as a UTC timestamp.
                                name("expires").value(cookie.expiresAt.takeIf { it != 253402300799999L }?.let { Date(it).format() })
                                name("httpOnly").value(cookie.httpOnly)
                                name("secure").value(cookie.secure)
                            } finally {
                                endObject()
                            }
                        }
                    }
                    name("headers").withArray {
                        for (i in 0 until response.headers.size) {
                            beginObject()
                            try {
                                name("name").value(response.headers.name(i) ?: "")
                                name("value").value(response.headers.value(i) ?: "")
                            } finally {
                                endObject()
                            }
                        }
                    }
                    val bodyFile = responseFile(call.id)
                    val bodyData = bodyFile.readBody()
                    name("content").withObject {
                        // The body's byte count, or -1 when the .resp file is missing.
                        name("size").value(bodyData?.size ?: -1)
                        name("mimeType").value(response.contentType?.toString() ?: "application/octet-stream")
                        // Text types are decoded (charset from the type, else UTF-8) and passed
                        // through responseScrubber; every other type, and a missing content type,
                        // is Base64 without line breaks, as for image/png. Only text bodies reach
                        // the scrubber. A missing file gives null, and text is then omitted.
                        val text = response.contentType.let { responseMediaType ->
                            if (responseMediaType != null && isText(responseMediaType)) {
                                bodyData?.let { responseScrubber(call, String(it, responseMediaType.charset() ?: Charsets.UTF_8)) }
                            } else {
                                bodyData?.let { Base64.encodeToString(it, Base64.NO_WRAP) }
                            }
                        }
                        if (text != null) {
                            name("text").value(text)
                        }
                    }
                    // Taken from the Location header, or empty when there is none.
                    name("redirectURL").value(response.headers["Location"] ?: "")
                    name("headersSize").value(response.headersSize)
                    name("bodySize").value(bodyFile.length())
                }
            }
        } finally {
            endObject()
        }
    }

    /**
     * Writes an object whose members [block] writes; the object is closed even when [block] throws.
     */
    private inline fun JsonWriter.withObject(block: JsonWriter.() -> Unit) {
        beginObject()
        try {
            block()
        } finally {
            endObject()
        }
    }

    /**
     * Writes an array whose elements [block] writes; the array is closed even when [block] throws.
     */
    private inline fun JsonWriter.withArray(block: JsonWriter.() -> Unit) {
        beginArray()
        try {
            block()
        } finally {
            endArray()
        }
    }

    /**
     * Text bodies are text types and JSON, XML and form data; they are written as text, the rest as
     * Base64.
     */
    private fun isText(mediaType: MediaType): Boolean =
        mediaType.type == "text" ||
            mediaType.subtype == "json" || mediaType.subtype.endsWith("+json") ||
            mediaType.subtype == "xml" || mediaType.subtype.endsWith("+xml") ||
            mediaType.subtype == "x-www-form-urlencoded"

    private fun File.readBody(): ByteArray? {
        // Reads the whole file into memory, and use closes the source even if reading throws; a
        // missing file returns null without opening anything.
        return exists().takeIf { it }?.let { this.source().buffer().use(BufferedSource::readByteArray) }
    }

    companion object {

        /**
         * The Z pattern letter renders the zone offset, so with the UTC zone every timestamp ends
         * in +0000. One instance is shared by every format call.
         */
        private val DATE_FORMAT =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH).also {
                    it.timeZone = TimeZone.getTimeZone("UTC")
                }

        private fun Date.format(): String = DATE_FORMAT.format(this)

        /**
         * Scans the [json] string recursively for properties specified by [keys], and replaces them using [replacer].
         */
        @JvmStatic
        fun scrubJson(json: String, vararg keys: String, replacer: (String) -> String = CallLoggingInterceptorCompanionScrubJsonClosure) =
                scrubJson(json, keys.toSet(), replacer)

        /**
         * Scans the [json] string recursively for properties specified by [keys], and replaces them using [replacer].
         */
        @JvmStatic
        fun scrubJson(json: String, keys: Set<String>, replacer: (String) -> String = CallLoggingInterceptorCompanionScrubJsonClosure2): String {
            // Copies the document token by token from reader to writer, so the output is compact
            // and the input's whitespace is dropped. Malformed input makes JsonReader throw, and
            // the exception leaves this method.
            return JsonReader(json.reader()).use { reader ->
                StringWriter(json.length).use { stringWriter ->
                    val writer = JsonWriter(stringWriter)
                    while (true) {
                        when (requireNotNull(reader.peek())) {
                            // By END_DOCUMENT every token has been written, so the StringWriter
                            // holds the complete result.
                            JsonToken.END_DOCUMENT -> break
                            JsonToken.BEGIN_ARRAY -> {
                                reader.beginArray()
                                writer.beginArray()
                            }
                            JsonToken.BEGIN_OBJECT -> {
                                reader.beginObject()
                                writer.beginObject()
                            }
                            JsonToken.BOOLEAN -> {
                                writer.value(reader.nextBoolean())
                            }
                            JsonToken.NULL -> {
                                reader.nextNull()
                                writer.nullValue()
                            }
                            JsonToken.NUMBER -> {
                                // Numbers are read as strings to keep integer precision: "12"
                                // becomes a Long and "1.5" a Double. An exponent without a dot,
                                // like "1e5", or an integer beyond the Long range is kept as a
                                // BigDecimal.
                                val s = reader.nextString()!!
                                // 1.5e3 contains a dot and becomes the Double 1500.0; 1e5 has
                                // none, fails toLongOrNull and is written from BigDecimal as 1E+5.
                                if (s.contains(".")) {
                                    writer.value(s.toDouble())
                                } else {
                                    writer.value(s.toLongOrNull() ?: BigDecimal(s))
                                }
                            }
                            JsonToken.STRING -> {
                                writer.value(reader.nextString())
                            }
                            JsonToken.END_ARRAY -> {
                                reader.endArray()
                                writer.endArray()
                            }
                            JsonToken.NAME -> {
                                val name = reader.nextName()!!
                                writer.name(name)
                                // For a listed key the name is kept and its value replaced by
                                // replacer(name), always written as a string; replacer gets the
                                // key, not the old value. skipValue then drops the original,
                                // including a whole nested object or array. A null value is not
                                // replaced and is copied on the next pass. Example: with keys
                                // {password}, {"password":"x"} becomes {"password":
                                // replacer("password")}.
                                if (keys.contains(name) && reader.peek() !== JsonToken.NULL) {
                                    writer.value(replacer(name))
                                    reader.skipValue()
                                }
                            }
                            JsonToken.END_OBJECT -> {
                                reader.endObject()
                                writer.endObject()
                            }
                        }
                    }
                    stringWriter.buffer.toString()
                }
            }
        }
    }
}
