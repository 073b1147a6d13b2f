/*
 * Copies successful network responses into the file named by the X-CacheFile header while the
 * caller reads them. intercept strips the header, gets that file's FileInfo from the FileLocker,
 * and swaps the body for a WrappingResponseBody that reads through a CachingWritingSource. Each
 * read also writes the new bytes to the download sink. The download is marked successful only once
 * the body reaches its end, either through the caller's reads or through the drain on close.
 */
package se.sj.android.api

import com.melsanor.apputils.common.io.closeSilently
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.discard
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.Source
import okio.Timeout
import se.sj.android.util.FileInfo
import se.sj.android.util.FileLocker

@Singleton
internal class CacheInterceptorImpl @Inject constructor(private val fileLocker: FileLocker) : CacheInterceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()

        val cacheFile: String? = request.header("X-CacheFile")
        // Requests without the header, or with an empty value, pass straight through with no file
        // lookup.
        if (cacheFile.isNullOrEmpty()) {
            return chain.proceed(request)
        } else {
            // The header is removed so that it is not sent on with the request.
            request = request.newBuilder().removeHeader("X-CacheFile").build()
        }

        val fileInfo: FileInfo = fileLocker.get(File(cacheFile))
        var response: Response = chain.proceed(request)

        var responseBody: ResponseBody? = response.body
        // Only a 200 that came over the network, has a body and isn't marked no-store gets cached;
        // any other response comes back unchanged.
        if (response.networkResponse != null && response.code == 200 && responseBody != null && !request.cacheControl.noStore) {
            val source = responseBody.source()
            // If startDownload gives null, the response keeps its original body and nothing is
            // written.
            val downloadSink = fileInfo.startDownload() ?: return response
            responseBody = WrappingResponseBody(responseBody, CachingWritingSource(source, downloadSink).buffer())
            response = response.newBuilder().body(responseBody).build()
        }

        return response
    }

    private class WrappingResponseBody(private val wrapped: ResponseBody, private val source: BufferedSource) : ResponseBody() {

        override fun contentType(): MediaType? {
            return wrapped.contentType()
        }

        override fun contentLength(): Long {
            return wrapped.contentLength()
        }

        override fun source(): BufferedSource {
            return source
        }
    }

    private class CachingWritingSource(private val source: Source, private val downloadSink: FileInfo.DownloadSink) : Source {

        private val cacheSink: BufferedSink = downloadSink.buffer()
        private var isDone = false

        @Throws(IOException::class)
        override fun read(sink: Buffer, byteCount: Long): Long {
            var bytesRead: Long
            try {
                bytesRead = source.read(sink, byteCount)
            } catch (e: IOException) {
                // A failed read sets isDone, so close won't drain the source or mark the download
                // successful.
                isDone = true
                throw e
            }

            if (bytesRead == -1L) {
                downloadSink.markSuccessful()
                bytesRead = -1
                isDone = true
            } else {
                // Copy the bytes just read into the cache file as well
                val offset = sink.size - bytesRead
                // For example, with 100 bytes already in sink and 50 just read, size is 150, so
                // bytes 100 to 149 are copied.
                sink.copyTo(cacheSink.buffer, offset, bytesRead)
                cacheSink.emitCompleteSegments()
            }

            return bytesRead
        }

        override fun timeout(): Timeout {
            return source.timeout()
        }

        @Throws(IOException::class)
        override fun close() {
            // If the body is closed before its end, the rest is drained for up to 200 ms, and the
            // download is marked successful only if the source was exhausted.
            if (!isDone && this.discard(200, TimeUnit.MILLISECONDS)) {
                downloadSink.markSuccessful()
            }
            downloadSink.closeSilently()
            source.close()
        }
    }
}
